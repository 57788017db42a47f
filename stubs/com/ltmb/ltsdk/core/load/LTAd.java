// Stand-in for the LT ad SDK (an ad service, not rebuilt): what a loaded splash or interstitial ad shares.
package com.ltmb.ltsdk.core.load;

public abstract class LTAd {

    protected final String adId;
    protected final double ecpm;
    protected boolean ready = true;

    protected LTAd(String adId, double ecpm) {
        this.adId = adId;
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }

    /** True from the load until destroy. */
    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
    }
}
