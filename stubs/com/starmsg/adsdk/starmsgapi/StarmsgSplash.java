// Stand-in for the Starmsg ad SDK (an ad service, not rebuilt): a loaded splash ad.
package com.starmsg.adsdk.starmsgapi;

import adserver.AdServer;
import android.view.ViewGroup;

public class StarmsgSplash extends StarmsgAd {

    public interface AdInteractionListener {
        void onAdShow();

        void onAdExposure();

        void onAdClicked();

        void onAdClose();
    }

    private AdInteractionListener listener;

    public StarmsgSplash(String codeId, int ecpm) {
        super(codeId, ecpm);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        if (!isValid()) return;
        container.addView(AdServer.adView(container.getContext(), codeId, ecpm,
                () -> listener.onAdClicked(), "skip", () -> listener.onAdClose()));
        listener.onAdShow();
        listener.onAdExposure();
    }
}
