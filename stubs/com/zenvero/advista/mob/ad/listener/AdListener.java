// Stand-in for the Advista ad SDK (an ad service, not rebuilt): what a loaded splash or interstitial ad reports.
package com.zenvero.advista.mob.ad.listener;

import com.zenvero.advista.mob.ad.TemplateAd;

public interface AdListener {

    void onLoadError(int code, String msg);

    void onShowError(int code, String msg);

    void onAdLoaded(TemplateAd ad);

    void onResourceReady();

    void onAdExposure();

    void onAdExposureFailed(int code, String msg);

    void onAdClicked();

    void onAdSkipped();

    void onAdClosed();
}
