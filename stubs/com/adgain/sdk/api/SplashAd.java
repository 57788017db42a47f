// Stand-in for the AdGain ad SDK (an ad service, not rebuilt): a splash ad: loads from the ad server, shows in a container.
package com.adgain.sdk.api;

import android.view.ViewGroup;

import adserver.AdServer;

public class SplashAd extends AdGainAd {

    private final SplashAdListener listener;

    /** Loads answer at once, so the time-out never runs out. */
    public SplashAd(AdRequest request, SplashAdListener listener, long timeoutMs) {
        super(request);
        this.listener = listener;
    }

    public void loadAd() {
        if (!fill()) {
            listener.onSplashAdLoadFail(new AdError(AdError.ERROR_NO_AD, "no ad"));
            return;
        }
        listener.onAdLoadSuccess();
        listener.onAdCacheSuccess();
    }

    public void showAd(ViewGroup container) {
        if (!ready) {
            listener.onSplashAdShowError(new AdError(AdError.ERROR_NOT_READY, "ad not ready"));
            return;
        }
        container.addView(AdServer.adView(container.getContext(), request.getCodeId(), bidPrice,
                listener::onSplashAdClick, "skip", () -> listener.onSplashAdClose(false)));
        listener.onSplashAdShow();
    }
}
