// Stand-in for the AdGain ad SDK (an ad service, not rebuilt): the init config and its builder.
package com.adgain.sdk.api;

public class AdGainSdkConfig {

    private final String appId;
    private final InitCallback initCallback;

    private AdGainSdkConfig(Builder b) {
        appId = b.appId;
        initCallback = b.initCallback;
    }

    public String getAppId() {
        return appId;
    }

    public InitCallback getInitCallback() {
        return initCallback;
    }

    /** The user, log and privacy answers do not change the stand-in's ads. */
    public static class Builder {
        private String appId;
        private InitCallback initCallback;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder userId(String userId) {
            return this;
        }

        public Builder showLog(boolean showLog) {
            return this;
        }

        public Builder customController(CustomController customController) {
            return this;
        }

        public Builder setInitCallback(InitCallback initCallback) {
            this.initCallback = initCallback;
            return this;
        }

        public AdGainSdkConfig build() {
            return new AdGainSdkConfig(this);
        }
    }
}
