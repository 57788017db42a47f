// Stand-in for the AdGain ad SDK (an ad service, not rebuilt): a splash ad: loads from the ad server, shows in a container.
package com.adgain.sdk.api;

import android.view.ViewGroup;

import java.util.Map;
import java.util.TreeMap;

import adserver.AdServer;

public class SplashAd implements IBidding {

    private final AdRequest request;
    private final SplashAdListener listener;
    private int bidPrice;
    private boolean ready;

    /** Loads answer at once, so the time-out never runs out. */
    public SplashAd(AdRequest request, SplashAdListener listener, long timeoutMs) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        Integer ecpm = AdServer.request(request.getCodeId());
        if (ecpm == null) {
            listener.onSplashAdLoadFail(new AdError(AdError.ERROR_NO_AD, "no ad"));
            return;
        }
        bidPrice = ecpm;
        ready = true;
        listener.onAdLoadSuccess();
        listener.onAdCacheSuccess();
    }

    public boolean isReady() {
        return ready;
    }

    public int getBidPrice() {
        return bidPrice;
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
