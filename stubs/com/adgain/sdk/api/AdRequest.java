// Stand-in for the AdGain ad SDK (an ad service, not rebuilt): an ad request (slot, app, size, extra options) and its builder.
package com.adgain.sdk.api;

import java.util.Map;

public class AdRequest {

    private final String codeId;
    private final Map<String, Object> extOption;

    private AdRequest(Builder b) {
        codeId = b.codeId;
        extOption = b.extOption;
    }

    public String getCodeId() {
        return codeId;
    }

    public Map<String, Object> getExtOption() {
        return extOption;
    }

    /** The app id and size do not change the stand-in's plain ad view. */
    public static class Builder {
        private String codeId;
        private Map<String, Object> extOption;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder setExtOption(Map<String, Object> extOption) {
            this.extOption = extOption;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
