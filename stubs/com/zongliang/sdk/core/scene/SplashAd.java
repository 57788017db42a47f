// Stand-in for the YoMore ad SDK (an ad service, not rebuilt): a loaded splash ad.
package com.zongliang.sdk.core.scene;

import adserver.AdServer;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {

    private final String adId;
    private final int price;
    private boolean canShow = true;
    private SplashInteractionListenerSimple listener = new SplashInteractionListenerSimple();

    public SplashAd(String adId, int price) {
        this.adId = adId;
        this.price = price;
    }

    public boolean isCanShow() {
        return canShow;
    }

    public int getPrice() {
        return price;
    }

    public void setInteractionListener(SplashInteractionListenerSimple listener) {
        this.listener = listener;
    }

    /** The ad view for the app to add to the container; it reports the show once on screen. */
    public View getAdView(Activity activity, ViewGroup container) {
        View view = AdServer.adView(activity, adId, price,
                () -> listener.onAdClicked(), "skip", () -> listener.onAdClosed());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShowed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public void bidWin(String adnName, int price) {
        AdServer.notice(adId, "bidWin " + adnName + " " + price);
    }

    public void bidLoss(int reason, String adnName, int winPrice) {
        AdServer.notice(adId, "bidLoss " + reason + " " + adnName + " " + winPrice);
    }

    public void destroy() {
        canShow = false;
    }
}
