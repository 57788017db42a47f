// Stand-in for the Fission ad SDK (an ad service, not rebuilt): splash and interstitial loads and their callbacks.
package com.zm.fissionsdk.api.interfaces;

import com.zm.fissionsdk.api.FissionSlot;

import java.util.List;

public interface IFissionLoadManager {

    void loadSplash(FissionSlot slot, AsyncSplashLoadListener listener);

    void loadInterstitial(FissionSlot slot, InterstitialLoadListener listener);

    /** On a fill: onLoad, then onMaterialCached; on no fill: onError. */
    interface AsyncSplashLoadListener {
        void onLoad(List<IFissionSplash> list);

        void onError(int code, String msg);

        void onMaterialCached();

        void onMaterialCacheFailed(int code, String msg);
    }

    /** On a fill: onLoad, then onMaterialCached; on no fill: onError. */
    interface InterstitialLoadListener {
        void onLoad(List<IFissionInterstitial> list);

        void onError(int code, String msg);

        void onMaterialCached();

        void onMaterialCacheFailed(int code, String msg);
    }
}
