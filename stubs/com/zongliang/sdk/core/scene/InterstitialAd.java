// Stand-in for the YoMore ad SDK (an ad service, not rebuilt): a loaded interstitial ad.
package com.zongliang.sdk.core.scene;

import adserver.AdServer;
import android.app.Activity;
import android.view.ViewGroup;

public class InterstitialAd {

    private final String adId;
    private final int price;
    private boolean canShow = true;
    private InterstitialInteractionListenerSimple listener = new InterstitialInteractionListenerSimple();

    public InterstitialAd(String adId, int price) {
        this.adId = adId;
        this.price = price;
    }

    /** An interstitial is shown once. */
    public boolean isCanShow() {
        return canShow;
    }

    public int getPrice() {
        return price;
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

    public void bidWin(String adnName, int price) {
        AdServer.notice(adId, "bidWin " + adnName + " " + price);
    }

    public void bidLoss(int reason, String adnName, int winPrice) {
        AdServer.notice(adId, "bidLoss " + reason + " " + adnName + " " + winPrice);
    }
}
