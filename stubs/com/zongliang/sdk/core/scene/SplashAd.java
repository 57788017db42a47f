// Stand-in for the YoMore ad SDK (an ad service, not rebuilt): a loaded splash ad.
package com.zongliang.sdk.core.scene;

import adserver.AdServer;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd extends YoAd {

    private SplashInteractionListenerSimple listener = new SplashInteractionListenerSimple();

    public SplashAd(String adId, int price) {
        super(adId, price);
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

    public void destroy() {
        canShow = false;
    }
}
