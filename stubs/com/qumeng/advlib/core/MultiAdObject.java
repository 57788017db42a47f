// Stand-in for the QM ad SDK (an ad service, not rebuilt): the ad the server filled, at its eCPM.
package com.qumeng.advlib.core;

import android.app.Activity;
import android.view.ViewGroup;

import adserver.AdServer;

class MultiAdObject implements IMultiAdObject {

    private final String slotId;
    private final int ecpm;
    private boolean valid = true;

    MultiAdObject(String slotId, int ecpm) {
        this.slotId = slotId;
        this.ecpm = ecpm;
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public int getEcpm() {
        return ecpm;
    }

    /** The stand-in's ads have no download dialog, so there is no state to report. */
    @Override
    public void setADStateListener(ADStateListener listener) {
    }

    @Override
    public void showSplashView(ViewGroup container, SplashEventListener listener) {
        container.addView(AdServer.adView(container.getContext(), slotId, ecpm,
                listener::onObClicked, "skip", listener::onObSkip));
        listener.onObShow();
    }

    @Override
    public void showInteractionAd(Activity activity, AdRequestParam.ADInteractionListener listener) {
        activity.addContentView(AdServer.adView(activity, slotId, ecpm,
                listener::onAdClick, "close", () -> listener.onAdClose(null)),
                new ViewGroup.LayoutParams(-1, -1));
        listener.onADExposed();
    }

    @Override
    public void winNotice(int price) {
        AdServer.notice(slotId, "winNotice " + price);
    }

    @Override
    public void lossNotice(int winPrice, String reason, String winner) {
        AdServer.notice(slotId, "lossNotice " + winPrice + " " + reason + " " + winner);
    }

    @Override
    public void destroy() {
        valid = false;
    }
}
