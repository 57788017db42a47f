// Stand-in for the YoMore ad SDK (an ad service, not rebuilt): what a shown splash reports (override what you need).
package com.zongliang.sdk.core.scene;

public class SplashInteractionListenerSimple {
    public void onAdShowed() {
    }

    public void onAdShowFail(int code, String msg) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
