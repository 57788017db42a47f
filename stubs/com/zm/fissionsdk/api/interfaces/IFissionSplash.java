// Stand-in for the Fission ad SDK (an ad service, not rebuilt): a loaded splash ad.
package com.zm.fissionsdk.api.interfaces;

import android.view.View;
import android.view.ViewGroup;

public interface IFissionSplash {

    int getECpm();

    void setSplashInteractionListener(SplashInteractionListener listener);

    /** Puts the ad into the container and reports onShow; its "skip" control reports onSkip. */
    void showSplash(ViewGroup container);

    void onBidSuccess(String price);

    void onBidFail(String reason, String winPrice);

    void destroy();

    interface SplashInteractionListener {
        void onClick(View view);

        void onShow();

        void onShowFailed(int code, String msg);

        void onPresent();

        void onSkip();

        void onClose();
    }
}
