// Stand-in for the LT ad SDK (an ad service, not rebuilt): what a shown splash reports.
package com.ltmb.ltsdk.core.load.splash;

public interface LTAdSplashEventListener {
    void onAdShow();

    void onAdClicked();

    void onAdSkip();

    void onAdRenderFail(int code, String msg);

    void onClosed();
}
