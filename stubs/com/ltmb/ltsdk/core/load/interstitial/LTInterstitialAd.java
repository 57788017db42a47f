// Stand-in for the LT ad SDK (an ad service, not rebuilt): a loaded interstitial ad.
package com.ltmb.ltsdk.core.load.interstitial;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ltmb.ltsdk.core.LTAdSdk;
import com.ltmb.ltsdk.core.load.LTAd;

import adserver.AdServer;

public class LTInterstitialAd extends LTAd {

    private LTAdInterstitialEventListener listener;

    public LTInterstitialAd(String adId, double ecpm) {
        super(adId, ecpm);
    }

    public void setLTAdEventListener(LTAdInterstitialEventListener listener) {
        this.listener = listener;
    }

    /** Puts the ad over the activity's content and reports onAdShow; its "close" control reports onClosed. */
    public void showAd(Activity activity) {
        if (!ready) {
            listener.onAdRenderFail(LTAdSdk.ERROR_AD_DESTROYED, "ad destroyed");
            return;
        }
        View view = AdServer.adView(activity, adId, (int) ecpm,
                () -> listener.onAdClicked(), "close", () -> listener.onClosed());
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdShow();
    }
}
