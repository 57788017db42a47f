// Stand-in for the LT ad SDK (an ad service, not rebuilt): a loaded splash ad.
package com.ltmb.ltsdk.core.load.splash;

import android.view.View;
import android.view.ViewGroup;

import com.ltmb.ltsdk.core.LTAdSdk;
import com.ltmb.ltsdk.core.load.LTAd;

import adserver.AdServer;

public class LTSplashAd extends LTAd {

    private LTAdSplashEventListener listener;

    public LTSplashAd(String adId, double ecpm) {
        super(adId, ecpm);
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
}
