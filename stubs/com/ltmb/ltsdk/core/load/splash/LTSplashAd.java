// Stand-in for the LT ad SDK (an ad service, not rebuilt): a loaded splash ad.
package com.ltmb.ltsdk.core.load.splash;

import android.view.View;
import android.view.ViewGroup;

import com.ltmb.ltsdk.core.LTAdSdk;

import adserver.AdServer;

public class LTSplashAd {

    private final String adId;
    private final double ecpm;
    private boolean ready = true;
    private LTAdSplashEventListener listener;

    public LTSplashAd(String adId, double ecpm) {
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

    public void setLTAdEventListener(LTAdSplashEventListener listener) {
        this.listener = listener;
    }

    /** Puts the ad into the container and reports onAdShow; its "skip" control reports onAdSkip. */
    public void showAd(ViewGroup container) {
        if (!ready) {
            listener.onAdRenderFail(LTAdSdk.ERROR_AD_DESTROYED, "ad destroyed");
            return;
        }
        View view = AdServer.adView(container.getContext(), adId, (int) ecpm,
                () -> listener.onAdClicked(), "skip", () -> listener.onAdSkip());
        container.addView(view);
        listener.onAdShow();
    }

    public void destroy() {
        ready = false;
    }
}
