// Stand-in for the YoMore ad SDK (an ad service, not rebuilt): what an interstitial load reports.
package com.zongliang.sdk.core.scene;

import java.util.List;

public interface InterstitialLoadListener {
    void onFail(int code, String msg);

    void onLoaded(List<InterstitialAd> ads);

    void onAdReady(InterstitialAd ad);

    void onAdPrepareFail(InterstitialAd ad, int code, String msg);
}
