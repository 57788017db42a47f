// Stand-in for the AdGain ad SDK (an ad service, not rebuilt): an interstitial ad: loads from the ad server, shows over the activity.
package com.adgain.sdk.api;

import android.app.Activity;
import android.view.ViewGroup;

import adserver.AdServer;

public class InterstitialAd extends AdGainAd {

    private final InterstitialAdListener listener;

    public InterstitialAd(AdRequest request, InterstitialAdListener listener) {
        super(request);
        this.listener = listener;
    }

    public AdRequest getAdRequest() {
        return request;
    }

    public void loadAd() {
        if (!fill()) {
            listener.onInterstitialAdLoadError(new AdError(AdError.ERROR_NO_AD, "no ad"));
            return;
        }
        listener.onInterstitialAdLoadSuccess();
        listener.onInterstitialAdLoadCached();
    }

    /** The plain creative has no video: its play ends when it is closed. */
    public void showAd(Activity activity) {
        if (!ready) {
            listener.onInterstitialAdShowError(new AdError(AdError.ERROR_NOT_READY, "ad not ready"));
            return;
        }
        activity.addContentView(AdServer.adView(activity, request.getCodeId(), bidPrice,
                listener::onInterstitialAdClick, "close", () -> {
                    listener.onInterstitialAdPlayEnd();
                    listener.onInterstitialAdClosed();
                }), new ViewGroup.LayoutParams(-1, -1));
        listener.onInterstitialAdShow();
    }
}
