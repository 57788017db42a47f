// Stand-in for the YoMore ad SDK (an ad service, not rebuilt): what a shown interstitial reports (override what you need).
package com.zongliang.sdk.core.scene;

public class InterstitialInteractionListenerSimple {
    public void onAdShowed() {
    }

    public void onAdShowFail(int code, String msg) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
