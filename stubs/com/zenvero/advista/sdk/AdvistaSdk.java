// Stand-in for the Advista ad SDK (an ad service, not rebuilt): the SDK entry: init, and splash and interstitial loads from the ad server.
package com.zenvero.advista.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenvero.advista.mob.ad.AdControllerProxy;
import com.zenvero.advista.mob.ad.TemplateAd;
import com.zenvero.advista.mob.ad.listener.AdListener;

import adserver.AdServer;

public class AdvistaSdk {

    public static final int ERROR_INIT = 1001;
    public static final int ERROR_NO_AD = 4001;

    private static final AdvistaSdk INSTANCE = new AdvistaSdk();

    public static AdvistaSdk getInstance() {
        return INSTANCE;
    }

    public static String geVersion() {
        return "1.0.0";
    }

    /** Answers the listener later on the main thread: fails without an app id or a context. */
    public void init(String appId, Context context, AdConfig config, InitListener listener) {
        boolean ok = appId != null && !appId.isEmpty() && context != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                listener.onInitSuccess();
            } else {
                listener.onInitFailed(ERROR_INIT, "no app id or context");
            }
        });
    }

    public void loadSplashAd(Activity activity, AdLoadParams params, AdListener listener) {
        load(activity, params, listener, "skip");
    }

    public void loadInterstitialAd(Activity activity, AdLoadParams params, AdListener listener) {
        load(activity, params, listener, "close");
    }

    private void load(Activity activity, AdLoadParams params, AdListener listener, String control) {
        Integer ecpm = AdServer.request(params.getSposId());
        if (ecpm == null) {
            listener.onLoadError(ERROR_NO_AD, "no ad");
            return;
        }
        listener.onAdLoaded(new TemplateAd(
                new AdControllerProxy(activity, params.getSposId(), ecpm, control, listener)));
        listener.onResourceReady();
    }
}
