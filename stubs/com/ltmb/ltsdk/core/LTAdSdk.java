// Stand-in for the LT ad SDK (an ad service, not rebuilt): init and the splash and interstitial loaders.
package com.ltmb.ltsdk.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ltmb.ltsdk.core.load.interstitial.LTAdInterstitialLoadListener;
import com.ltmb.ltsdk.core.load.interstitial.LTInterstitialAd;
import com.ltmb.ltsdk.core.load.slot.LTAdSlot;
import com.ltmb.ltsdk.core.load.splash.LTAdSplashLoadListener;
import com.ltmb.ltsdk.core.load.splash.LTSplashAd;
import com.ltmb.ltsdk.interfaces.listener.SdkDeviceInfoListener;
import com.ltmb.ltsdk.interfaces.listener.SdkInitListener;

import adserver.AdServer;

public final class LTAdSdk {

    /** Init was given no app id. */
    public static final int ERROR_INIT_APP_ID = 1001;
    /** The ad id did not fill. */
    public static final int ERROR_NO_AD = 2001;
    /** A destroyed ad was asked to show. */
    public static final int ERROR_AD_DESTROYED = 3001;

    private static final LTAdSdk INSTANCE = new LTAdSdk();
    private static boolean privacyEnable;

    private LTAdSdk() {
    }

    public static LTAdSdk getInstance() {
        return INSTANCE;
    }

    public static void setPrivacyEnable(boolean enable) {
        privacyEnable = enable;
    }

    /** oaid: the app's own OAID, or null to leave it to the device-info listener. */
    public void init(Context context, String appId, String oaid, SdkDeviceInfoListener deviceInfo,
            SdkInitListener listener) {
        Log.i("LTAdSdk", "init appId=" + appId + " privacy=" + privacyEnable);
        if (TextUtils.isEmpty(appId)) {
            listener.onSdkInitFailed(ERROR_INIT_APP_ID, "appId is empty");
            return;
        }
        listener.onSdkInitSuccess();
    }

    public void getLTAdSplashLoader(LTAdSlot slot, LTAdSplashLoadListener listener) {
        Integer ecpm = AdServer.request(slot.getAdId());
        if (ecpm == null) {
            listener.onAdLoadFailed(ERROR_NO_AD, "no ad for " + slot.getAdId());
            return;
        }
        listener.onLoaded(new LTSplashAd(slot.getAdId(), ecpm));
    }

    public void getLTAdInterstitialLoader(Activity activity, LTAdSlot slot,
            LTAdInterstitialLoadListener listener) {
        Integer ecpm = AdServer.request(slot.getAdId());
        if (ecpm == null) {
            listener.onAdLoadFailed(ERROR_NO_AD, "no ad for " + slot.getAdId());
            return;
        }
        listener.onLoaded(new LTInterstitialAd(slot.getAdId(), ecpm));
    }
}
