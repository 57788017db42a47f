// Stand-in for the AdGain ad SDK (an ad service, not rebuilt): an interstitial ad: loads from the ad server, shows over the activity.
package com.adgain.sdk.api;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Map;
import java.util.TreeMap;

import adserver.AdServer;

public class InterstitialAd implements IBidding {

    private final AdRequest request;
    private final InterstitialAdListener listener;
    private int bidPrice;
    private boolean ready;

    public InterstitialAd(AdRequest request, InterstitialAdListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public AdRequest getAdRequest() {
        return request;
    }

    public void loadAd() {
        Integer ecpm = AdServer.request(request.getCodeId());
        if (ecpm == null) {
            listener.onInterstitialAdLoadError(new AdError(AdError.ERROR_NO_AD, "no ad"));
            return;
        }
        bidPrice = ecpm;
        ready = true;
        listener.onInterstitialAdLoadSuccess();
        listener.onInterstitialAdLoadCached();
    }

    public boolean isReady() {
        return ready;
    }

    public int getBidPrice() {
        return bidPrice;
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

    public void destroyAd() {
        ready = false;
    }

    @Override
    public void sendWinNotification(Map<String, Object> params) {
        AdServer.notice(request.getCodeId(), "win " + new TreeMap<>(params));
    }

    @Override
    public void sendLossNotification(Map<String, Object> params) {
        AdServer.notice(request.getCodeId(), "loss " + new TreeMap<>(params));
    }
}
