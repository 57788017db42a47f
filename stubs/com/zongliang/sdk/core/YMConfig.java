// Stand-in for the YoMore ad SDK (an ad service, not rebuilt): what init is given.
package com.zongliang.sdk.core;

public class YMConfig {

    private final String appId;

    private YMConfig(String appId) {
        this.appId = appId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getAppId() {
        return appId;
    }

    /** Only the app id matters here: the stand-in keeps no log, no mediation prices, no device data. */
    public static class Builder {
        private String appId;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setUseMediation(boolean useMediation) {
            return this;
        }

        public Builder setCustomController(YoCustomControllerSimple controller) {
            return this;
        }

        public YMConfig build() {
            return new YMConfig(appId);
        }
    }
}
