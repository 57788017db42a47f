// Stand-in for the Starmsg ad SDK (an ad service, not rebuilt): a loaded interstitial ad.
package com.starmsg.adsdk.starmsgapi;

import adserver.AdServer;
import android.app.Activity;
import android.view.ViewGroup;

import java.util.Map;

public class StarmsgInterstitial {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClose();
    }

    private final String codeId;
    private final int ecpm;
    private boolean valid = true;
    private AdInteractionListener listener;

    public StarmsgInterstitial(String codeId, int ecpm) {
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

    public void showAd(Activity activity) {
        if (!valid) return;
        activity.addContentView(AdServer.adView(activity, codeId, ecpm,
                () -> listener.onAdClicked(), "close", () -> listener.onAdClose()),
                new ViewGroup.LayoutParams(-1, -1));
        listener.onAdShow();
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
