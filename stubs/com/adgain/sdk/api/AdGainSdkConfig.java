// Stand-in for the AdGain ad SDK (an ad service, not rebuilt): the init config and its builder.
package com.adgain.sdk.api;

public class AdGainSdkConfig {

    private final String appId;
    private final String userId;
    private final boolean showLog;
    private final CustomController customController;
    private final InitCallback initCallback;

    private AdGainSdkConfig(Builder b) {
        appId = b.appId;
        userId = b.userId;
        showLog = b.showLog;
        customController = b.customController;
        initCallback = b.initCallback;
    }

    public String getAppId() {
        return appId;
    }

    public InitCallback getInitCallback() {
        return initCallback;
    }

    public static class Builder {
        private String appId;
        private String userId;
        private boolean showLog;
        private CustomController customController;
        private InitCallback initCallback;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder showLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        public Builder customController(CustomController customController) {
            this.customController = customController;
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
