// Stand-in for the Starmsg ad SDK (an ad service, not rebuilt): what a loaded splash or interstitial ad shares.
package com.starmsg.adsdk.starmsgapi;

import adserver.AdServer;

import java.util.Map;

public abstract class StarmsgAd {

    protected final String codeId;
    protected final int ecpm;
    private boolean valid = true;

    protected StarmsgAd(String codeId, int ecpm) {
        this.codeId = codeId;
        this.ecpm = ecpm;
    }

    public boolean isValid() {
        return valid;
    }

    public int getEcpm() {
        return ecpm;
    }

    public void reportBiddingSuccess(Map<String, ?> info) {
        AdServer.notice(codeId, "reportBiddingSuccess " + info);
    }

    public void reportBiddingFail(Map<String, ?> info) {
        AdServer.notice(codeId, "reportBiddingFail " + info);
    }

    public void destroy() {
        valid = false;
    }
}
