// Stand-in for the QM ad SDK (an ad service, not rebuilt): a loaded ad, shown as a splash or an interstitial.
package com.qumeng.advlib.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

public interface IMultiAdObject {

    interface SplashEventListener {
        void onObClicked();

        void onObShow();

        void onObSkip();

        void onObTimeOver();
    }

    interface ADStateListener {
        void onADStateChanged(int state, Bundle extra);
    }

    boolean isValid();

    int getEcpm();

    void setADStateListener(ADStateListener listener);

    void showSplashView(ViewGroup container, SplashEventListener listener);

    void showInteractionAd(Activity activity, AdRequestParam.ADInteractionListener listener);

    void winNotice(int price);

    void lossNotice(int winPrice, String reason, String winner);

    void destroy();
}
