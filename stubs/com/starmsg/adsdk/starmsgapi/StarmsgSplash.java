// Stand-in for the Starmsg ad SDK (an ad service, not rebuilt): a loaded splash ad.
package com.starmsg.adsdk.starmsgapi;

import adserver.AdServer;
import android.view.ViewGroup;

import java.util.Map;

public class StarmsgSplash {

    public interface AdInteractionListener {
        void onAdShow();

        void onAdExposure();

        void onAdClicked();

        void onAdClose();
    }

    private final String codeId;
    private final int ecpm;
    private boolean valid = true;
    private AdInteractionListener listener;

    public StarmsgSplash(String codeId, int ecpm) {
        this.codeId = codeId;
        this.ecpm = ecpm;
    }

    public boolean isValid() {
        return valid;
    }

    public int getEcpm() {
        return ecpm;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        if (!valid) return;
        container.addView(AdServer.adView(container.getContext(), codeId, ecpm,
                () -> listener.onAdClicked(), "skip", () -> listener.onAdClose()));
        listener.onAdShow();
        listener.onAdExposure();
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
