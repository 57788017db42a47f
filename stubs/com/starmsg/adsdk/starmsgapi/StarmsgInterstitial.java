// Stand-in for the Starmsg ad SDK (an ad service, not rebuilt): a loaded interstitial ad.
package com.starmsg.adsdk.starmsgapi;

import adserver.AdServer;
import android.app.Activity;
import android.view.ViewGroup;

public class StarmsgInterstitial extends StarmsgAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClose();
    }

    private AdInteractionListener listener;

    public StarmsgInterstitial(String codeId, int ecpm) {
        super(codeId, ecpm);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (!isValid()) return;
        activity.addContentView(AdServer.adView(activity, codeId, ecpm,
                () -> listener.onAdClicked(), "close", () -> listener.onAdClose()),
                new ViewGroup.LayoutParams(-1, -1));
        listener.onAdShow();
    }
}
