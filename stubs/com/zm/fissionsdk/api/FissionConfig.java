// Stand-in for the Fission ad SDK (an ad service, not rebuilt): the config init is given.
package com.zm.fissionsdk.api;

import com.zm.fissionsdk.api.interfaces.IFissionRuntime;

public final class FissionConfig {

    private final String token;
    private final String appId;

    private FissionConfig(Builder builder) {
        token = builder.token;
        appId = builder.appId;
    }

    public String getToken() {
        return token;
    }

    public String getAppId() {
        return appId;
    }

    /** Only the token and app id matter to the stand-in; the other settings are accepted. */
    public static final class Builder {
        private String token;
        private String appId;

        public Builder setToken(String token) { this.token = token; return this; }
        public Builder setAppId(String appId) { this.appId = appId; return this; }
        public Builder setAppName(String appName) { return this; }
        public Builder setChannel(String channel) { return this; }
        public Builder setDebug(boolean debug) { return this; }
        public Builder setAllowShowNotification(boolean allow) { return this; }
        public Builder setShowDownloadToast(boolean show) { return this; }
        public Builder setFissionRuntime(IFissionRuntime runtime) { return this; }
        public Builder setSensitivityController(FissionSensitivityController controller) { return this; }
        public Builder setSupportMultiProcess(boolean support) { return this; }
        public Builder addGlobalConfig(String key, Object value) { return this; }

        public FissionConfig build() {
            return new FissionConfig(this);
        }
    }
}
