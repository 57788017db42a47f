// Stand-in for the LT ad SDK (an ad service, not rebuilt): the answer to an interstitial load.
package com.ltmb.ltsdk.core.load.interstitial;

public interface LTAdInterstitialLoadListener {
    void onLoaded(LTInterstitialAd ad);

    void onAdLoadFailed(int code, String msg);
}
