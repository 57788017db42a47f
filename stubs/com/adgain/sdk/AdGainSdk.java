// Stand-in for the AdGain ad SDK (an ad service, not rebuilt): the SDK entry, which inits with the app context and a config.
package com.adgain.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.adgain.sdk.api.AdError;
import com.adgain.sdk.api.AdGainSdkConfig;
import com.adgain.sdk.api.InitCallback;

public class AdGainSdk {

    private static final AdGainSdk INSTANCE = new AdGainSdk();

    public static AdGainSdk getInstance() {
        return INSTANCE;
    }

    public static String getVersionName() {
        return "1.0.0";
    }

    /** Personalisation does not change the stand-in's ads. */
    public void setPersonalizedAdvertisingOn(boolean on) {
    }

    /** Answers the config's callback later on the main thread: fails without a context or an app id. */
    public void init(Context context, AdGainSdkConfig config) {
        String appId = config.getAppId();
        boolean ok = context != null && appId != null && !appId.isEmpty();
        InitCallback callback = config.getInitCallback();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (ok) {
                callback.onSuccess();
            } else {
                callback.onFail(AdError.ERROR_INIT, "no context or app id");
            }
        });
    }
}
