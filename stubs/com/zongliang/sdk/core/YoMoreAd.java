// Stand-in for the YoMore ad SDK (an ad service, not rebuilt): init, start and the splash and interstitial loads.
package com.zongliang.sdk.core;

import adserver.AdServer;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zongliang.sdk.core.scene.InterstitialAd;
import com.zongliang.sdk.core.scene.InterstitialLoadListener;
import com.zongliang.sdk.core.scene.SplashAd;
import com.zongliang.sdk.core.scene.SplashLoadListener;

import java.util.Collections;

public final class YoMoreAd {

    public static final int ERROR_INIT = 1001;
    public static final int ERROR_NOT_STARTED = 1002;
    public static final int ERROR_NO_AD = 4001;

    private static boolean started;

    /** Answers on the main thread once done, as an SDK that initialises in the background does. */
    public static void init(Context context, YMConfig config, YMInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(config.getAppId())) {
                callback.onFailure(ERROR_INIT, "empty app id");
            } else {
                callback.onSuccess();
            }
        });
    }

    /** Ads load only once the SDK is started. */
    public static void start(Runnable onStarted) {
        started = true;
        if (onStarted != null) onStarted.run();
    }

    /** Reports the list, then each ad ready once its material is prepared. */
    public static void loadSplashAd(Context context, AdParams params, SplashLoadListener listener) {
        if (!started) {
            listener.onFail(ERROR_NOT_STARTED, "not started");
            return;
        }
        Integer price = AdServer.request(params.getAdId());
        if (price == null) {
            listener.onFail(ERROR_NO_AD, "no ad");
            return;
        }
        SplashAd ad = new SplashAd(params.getAdId(), price);
        listener.onLoaded(Collections.singletonList(ad));
        listener.onAdReady(ad);
    }

    public static void loadInterstitialAd(Context context, AdParams params, InterstitialLoadListener listener) {
        if (!started) {
            listener.onFail(ERROR_NOT_STARTED, "not started");
            return;
        }
        Integer price = AdServer.request(params.getAdId());
        if (price == null) {
            listener.onFail(ERROR_NO_AD, "no ad");
            return;
        }
        InterstitialAd ad = new InterstitialAd(params.getAdId(), price);
        listener.onLoaded(Collections.singletonList(ad));
        listener.onAdReady(ad);
    }
}
