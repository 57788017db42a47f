// Stand-in for the AdGain ad SDK (an ad service, not rebuilt): what a splash or interstitial ad shares: the load from the ad server and the notices.
package com.adgain.sdk.api;

import java.util.Map;
import java.util.TreeMap;

import adserver.AdServer;

public abstract class AdGainAd implements IBidding {

    protected final AdRequest request;
    protected int bidPrice;
    protected boolean ready;

    protected AdGainAd(AdRequest request) {
        this.request = request;
    }

    /** Asks the ad server for the code id; true when it fills (the ad is then ready at its price). */
    protected boolean fill() {
        Integer ecpm = AdServer.request(request.getCodeId());
        if (ecpm == null) return false;
        bidPrice = ecpm;
        ready = true;
        return true;
    }

    public boolean isReady() {
        return ready;
    }

    public int getBidPrice() {
        return bidPrice;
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
