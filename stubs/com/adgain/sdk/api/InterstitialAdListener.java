// Stand-in for the AdGain ad SDK (an ad service, not rebuilt): what an interstitial ad reports.
package com.adgain.sdk.api;

public interface InterstitialAdListener {

    void onInterstitialAdLoadError(AdError error);

    void onInterstitialAdLoadSuccess();

    void onInterstitialAdLoadCached();

    void onInterstitialAdShow();

    void onInterstitialAdPlayEnd();

    void onInterstitialAdClick();

    void onInterstitialAdClosed();

    void onInterstitialAdShowError(AdError error);
}
