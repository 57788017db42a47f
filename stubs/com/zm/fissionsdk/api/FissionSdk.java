// Stand-in for the Fission ad SDK (an ad service, not rebuilt): init and the load manager.
package com.zm.fissionsdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;

public final class FissionSdk {

    /** Init was given no token or no app id. */
    public static final int ERROR_INIT_CONFIG = 10001;
    /** The slot did not fill. */
    public static final int ERROR_NO_AD = 20001;
    /** A destroyed ad was asked to show. */
    public static final int ERROR_AD_DESTROYED = 30001;

    private static final IFissionLoadManager loadManager = new FissionLoadManager();

    private FissionSdk() {
    }

    public interface InitCallback {
        void onSuccess();

        void onFailed(int code, String msg);
    }

    public static void init(Context context, FissionConfig config, InitCallback callback) {
        Log.i("FissionSdk", "init appId=" + config.getAppId());
        if (TextUtils.isEmpty(config.getToken()) || TextUtils.isEmpty(config.getAppId())) {
            callback.onFailed(ERROR_INIT_CONFIG, "token or appId is empty");
            return;
        }
        callback.onSuccess();
    }

    /** Loads do not need init: the slot carries what a request needs. */
    public static IFissionLoadManager getLoadManager() {
        return loadManager;
    }
}
