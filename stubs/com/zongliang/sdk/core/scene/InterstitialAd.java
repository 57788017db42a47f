// Stand-in for the YoMore ad SDK (an ad service, not rebuilt): a loaded interstitial ad.
package com.zongliang.sdk.core.scene;

import adserver.AdServer;
import android.app.Activity;
import android.view.ViewGroup;

public class InterstitialAd extends YoAd {

    private InterstitialInteractionListenerSimple listener = new InterstitialInteractionListenerSimple();

    public InterstitialAd(String adId, int price) {
        super(adId, price);
    }

    public void setInteractionListener(InterstitialInteractionListenerSimple listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        canShow = false;
        activity.addContentView(AdServer.adView(activity, adId, price,
                () -> listener.onAdClicked(), "close", () -> listener.onAdClosed()),
                new ViewGroup.LayoutParams(-1, -1));
        listener.onAdShowed();
    }
}
