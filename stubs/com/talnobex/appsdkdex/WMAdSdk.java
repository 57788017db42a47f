// Stand-in for the WM ad SDK (an ad service, not rebuilt): the SDK's builder and its init.
package com.talnobex.appsdkdex;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class WMAdSdk {

    public interface IInitCallback {
        void onSuccess();

        void onFail(String error);
    }

    private final String token;
    private final String key;
    private final boolean debug;

    private WMAdSdk(Builder builder) {
        token = builder.token;
        key = builder.key;
        debug = builder.debug;
    }

    /** Fails when the token or key is empty; in debug mode each init is logged. */
    public void init(IInitCallback callback) {
        if (debug) {
            Log.d("WMAdSdk", "init token=" + token);
        }
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(key)) {
            callback.onFail("WMAdSdk init: empty token or key");
        } else {
            callback.onSuccess();
        }
    }

    /** The WeChat id, personalisation, privacy controller and sensors do not change the stand-in's ads. */
    public static class Builder {
        private String token;
        private String key;
        private boolean debug;

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setkey(String key) {
            this.key = key;
            return this;
        }

        public Builder setWXAppId(String wxAppId) {
            return this;
        }

        public Builder enablePersonalized(boolean enable) {
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setPrivateController(WMCustomPrivateController controller) {
            return this;
        }

        public Builder enableSensor(boolean enable) {
            return this;
        }

        public WMAdSdk build(Context context) {
            return new WMAdSdk(this);
        }
    }
}
