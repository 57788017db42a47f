// Stand-in for the LT ad SDK (an ad service, not rebuilt): what a shown interstitial reports.
package com.ltmb.ltsdk.core.load.interstitial;

public interface LTAdInterstitialEventListener {
    void onAdClicked();

    void onAdRenderFail(int code, String msg);

    void onAdShow();

    void onClosed();
}
