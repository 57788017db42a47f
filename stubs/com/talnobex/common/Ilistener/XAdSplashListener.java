// Stand-in for the WM ad SDK (an ad service, not rebuilt): what a splash ad reports.
package com.talnobex.common.Ilistener;

public interface XAdSplashListener {
    void onAdRequest();

    void onExposure();

    void onExposureFailed(String error);

    void onClick();

    void onAdDownloadSuccess();

    void onAdDownloadFail(String error);

    void onNoAd(String error);

    void onAdDismissed();

    void onAdZoomOut();

    void onAdZoomOutClick();

    void onAdZoomOutDismissed();
}
