// Stand-in for the YoMore ad SDK (an ad service, not rebuilt): what a splash load reports.
package com.zongliang.sdk.core.scene;

import java.util.List;

public interface SplashLoadListener {
    void onFail(int code, String msg);

    void onLoaded(List<SplashAd> ads);

    void onAdReady(SplashAd ad);

    void onAdPrepareFail(SplashAd ad, int code, String msg);
}
