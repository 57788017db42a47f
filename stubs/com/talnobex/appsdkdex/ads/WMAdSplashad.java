// Stand-in for the WM ad SDK (an ad service, not rebuilt): a splash ad.
package com.talnobex.appsdkdex.ads;

import android.view.ViewGroup;

import adserver.AdServer;
import com.talnobex.common.Ilistener.XAdSplashListener;
import com.talnobex.common.bean.WMAdSlot;

public class WMAdSplashad extends WMAd {

    private XAdSplashListener listener;

    public WMAdSplashad(WMAdSlot slot) {
        super(slot);
    }

    public void load(XAdSplashListener listener) {
        this.listener = listener;
        if (request()) {
            listener.onAdRequest();
        } else {
            listener.onNoAd(NO_AD);
        }
    }

    public void show(ViewGroup container) {
        if (!isReady()) {
            listener.onExposureFailed(NOT_READY);
            return;
        }
        container.addView(AdServer.adView(container.getContext(), slotId, eCPM,
                listener::onClick, "skip", listener::onAdDismissed));
        listener.onExposure();
    }
}
