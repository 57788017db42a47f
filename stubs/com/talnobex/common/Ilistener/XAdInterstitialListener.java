// Stand-in for the WM ad SDK (an ad service, not rebuilt): what an interstitial ad reports.
package com.talnobex.common.Ilistener;

public interface XAdInterstitialListener {
    void onAdRequest();

    void onExposure();

    void onExposureFailed(String error);

    void onClick();

    void onAdDownloadSuccess();

    void onAdDownloadFail(String error);

    void onNoAd(String error);

    void onAdClose();
}
