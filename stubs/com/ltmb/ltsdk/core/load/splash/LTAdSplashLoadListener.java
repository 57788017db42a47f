// Stand-in for the LT ad SDK (an ad service, not rebuilt): the answer to a splash load.
package com.ltmb.ltsdk.core.load.splash;

public interface LTAdSplashLoadListener {
    void onLoaded(LTSplashAd ad);

    void onAdLoadFailed(int code, String msg);
}
