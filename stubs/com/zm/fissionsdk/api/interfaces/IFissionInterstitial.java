// Stand-in for the Fission ad SDK (an ad service, not rebuilt): a loaded interstitial ad.
package com.zm.fissionsdk.api.interfaces;

import android.app.Activity;
import android.view.View;

public interface IFissionInterstitial {

    int getECpm();

    void setInterstitialInteractionListener(InterstitialInteractionListener listener);

    /** Puts the ad over the activity's content and reports onShow; its "close" control reports onClose. */
    void showInterstitial(Activity activity);

    void onBidSuccess(String price);

    void onBidFail(String reason, String winPrice);

    void destroy();

    interface InterstitialInteractionListener {
        void onClick(View view);

        void onShow();

        void onShowFailed(int code, String msg);

        void onClose();
    }
}
