// Stand-in for the WM ad SDK (an ad service, not rebuilt): an interstitial ad.
package com.talnobex.appsdkdex.ads;

import android.app.Activity;
import android.view.ViewGroup;

import adserver.AdServer;
import com.talnobex.common.Ilistener.XAdInterstitialListener;
import com.talnobex.common.bean.WMAdSlot;

public class WMAdInterstitial extends WMAd {

    private XAdInterstitialListener listener;

    public WMAdInterstitial(WMAdSlot slot) {
        super(slot);
    }

    public void load(XAdInterstitialListener listener) {
        this.listener = listener;
        if (request()) {
            listener.onAdRequest();
        } else {
            listener.onNoAd(NO_AD);
        }
    }

    public void show(Activity activity) {
        if (!isReady()) {
            listener.onExposureFailed(NOT_READY);
            return;
        }
        activity.addContentView(AdServer.adView(activity, slotId, eCPM,
                listener::onClick, "close", listener::onAdClose), new ViewGroup.LayoutParams(-1, -1));
        listener.onExposure();
    }
}
