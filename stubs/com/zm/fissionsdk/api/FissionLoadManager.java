// Stand-in for the Fission ad SDK (an ad service, not rebuilt): the load manager and its splash and interstitial ads.
package com.zm.fissionsdk.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zm.fissionsdk.api.interfaces.IFissionInterstitial;
import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;
import com.zm.fissionsdk.api.interfaces.IFissionSplash;

import java.util.ArrayList;
import java.util.List;

import adserver.AdServer;

final class FissionLoadManager implements IFissionLoadManager {

    @Override
    public void loadSplash(FissionSlot slot, AsyncSplashLoadListener listener) {
        Integer ecpm = AdServer.request(slot.getSlotId());
        if (ecpm == null) {
            listener.onError(FissionSdk.ERROR_NO_AD, "no ad for slot " + slot.getSlotId());
            return;
        }
        List<IFissionSplash> ads = new ArrayList<>();
        for (int i = 0; i < slot.getCount(); i++) {
            ads.add(new Splash(slot.getSlotId(), ecpm));
        }
        listener.onLoad(ads);
        listener.onMaterialCached();
    }

    @Override
    public void loadInterstitial(FissionSlot slot, InterstitialLoadListener listener) {
        Integer ecpm = AdServer.request(slot.getSlotId());
        if (ecpm == null) {
            listener.onError(FissionSdk.ERROR_NO_AD, "no ad for slot " + slot.getSlotId());
            return;
        }
        List<IFissionInterstitial> ads = new ArrayList<>();
        for (int i = 0; i < slot.getCount(); i++) {
            ads.add(new Interstitial(slot.getSlotId(), ecpm));
        }
        listener.onLoad(ads);
        listener.onMaterialCached();
    }

    /** What both kinds of ad share: the served eCPM, the bid notices, and release. */
    private abstract static class Ad {
        final String slotId;
        final int ecpm;
        boolean destroyed;

        Ad(String slotId, int ecpm) {
            this.slotId = slotId;
            this.ecpm = ecpm;
        }

        public int getECpm() {
            return ecpm;
        }

        public void onBidSuccess(String price) {
            AdServer.notice(slotId, "onBidSuccess " + price);
        }

        public void onBidFail(String reason, String winPrice) {
            AdServer.notice(slotId, "onBidFail " + reason + " " + winPrice);
        }

        public void destroy() {
            destroyed = true;
        }
    }

    private static final class Splash extends Ad implements IFissionSplash {
        private SplashInteractionListener listener;

        Splash(String slotId, int ecpm) {
            super(slotId, ecpm);
        }

        @Override
        public void setSplashInteractionListener(SplashInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showSplash(ViewGroup container) {
            if (destroyed) {
                listener.onShowFailed(FissionSdk.ERROR_AD_DESTROYED, "ad destroyed");
                return;
            }
            View[] view = new View[1];
            view[0] = AdServer.adView(container.getContext(), slotId, ecpm,
                    () -> listener.onClick(view[0]), "skip", () -> listener.onSkip());
            container.addView(view[0]);
            listener.onShow();
        }
    }

    private static final class Interstitial extends Ad implements IFissionInterstitial {
        private InterstitialInteractionListener listener;

        Interstitial(String slotId, int ecpm) {
            super(slotId, ecpm);
        }

        @Override
        public void setInterstitialInteractionListener(InterstitialInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showInterstitial(Activity activity) {
            if (destroyed) {
                listener.onShowFailed(FissionSdk.ERROR_AD_DESTROYED, "ad destroyed");
                return;
            }
            View[] view = new View[1];
            view[0] = AdServer.adView(activity, slotId, ecpm,
                    () -> listener.onClick(view[0]), "close", () -> listener.onClose());
            activity.addContentView(view[0], new ViewGroup.LayoutParams(-1, -1));
            listener.onShow();
        }
    }
}
