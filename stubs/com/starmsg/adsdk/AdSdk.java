// Stand-in for the Starmsg ad SDK (an ad service, not rebuilt): init and the ad manager that creates ad natives.
package com.starmsg.adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.starmsg.adsdk.starmsginter.StarmsgAdNative;

public final class AdSdk {

    public static final int ERROR_INIT = 40001;
    public static final int ERROR_NO_AD = 40020;

    private static final AdManager adManager = new AdManager();

    public interface InitCallback {
        void onSuccess();

        void onFail(int code, String msg);
    }

    /** Answers on the main thread once done, as an SDK that initialises in the background does. */
    public static void init(Context context, String appId, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appId)) {
                callback.onFail(ERROR_INIT, "empty app id");
            } else {
                callback.onSuccess();
            }
        });
    }

    public static AdManager getAdManager() {
        return adManager;
    }

    public static final class AdManager {
        public StarmsgAdNative createAdNative(Context context) {
            return new StarmsgAdNative();
        }
    }
}
