// Stand-in for the Advista ad SDK (an ad service, not rebuilt): a loaded ad's controller: its eCPM, show and close.
package com.zenvero.advista.mob.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zenvero.advista.mob.ad.listener.AdListener;

import adserver.AdServer;

public class AdControllerProxy {

    private final Activity activity;
    private final String slotId;
    private final int ecpm;
    private final String control;
    private final AdListener listener;
    private View view;
    private boolean closed;

    public AdControllerProxy(Activity activity, String slotId, int ecpm, String control,
            AdListener listener) {
        this.activity = activity;
        this.slotId = slotId;
        this.ecpm = ecpm;
        this.control = control;
        this.listener = listener;
    }

    public int getEcpm() {
        return ecpm;
    }

    /** Interstitial: over the load activity's content. */
    public void showAd() {
        activity.addContentView(newView(), new ViewGroup.LayoutParams(-1, -1));
        listener.onAdExposure();
    }

    /** Splash: into the container. */
    public void showAd(ViewGroup container) {
        container.addView(newView());
        listener.onAdExposure();
    }

    /** Takes the ad off the screen and releases it. */
    public void closeAd() {
        closed = true;
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    boolean isClosed() {
        return closed;
    }

    private View newView() {
        view = AdServer.adView(activity, slotId, ecpm, listener::onAdClicked, control,
                "skip".equals(control) ? listener::onAdSkipped : listener::onAdClosed);
        return view;
    }
}
