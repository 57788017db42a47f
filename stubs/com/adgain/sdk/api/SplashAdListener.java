// Stand-in for the AdGain ad SDK (an ad service, not rebuilt): what a splash ad reports.
package com.adgain.sdk.api;

public interface SplashAdListener {

    void onAdLoadSuccess();

    void onAdCacheSuccess();

    void onSplashAdLoadFail(AdError error);

    void onSplashAdShow();

    void onSplashAdClick();

    void onSplashAdShowError(AdError error);

    void onSplashAdClose(boolean isClickDownload);
}
