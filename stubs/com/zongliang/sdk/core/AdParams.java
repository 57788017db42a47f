// Stand-in for the YoMore ad SDK (an ad service, not rebuilt): the request for one ad slot.
package com.zongliang.sdk.core;

public class AdParams {

    private final String adId;

    private AdParams(String adId) {
        this.adId = adId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getAdId() {
        return adId;
    }

    /** The stand-in's plain ad view fills its container whatever the size. */
    public static class Builder {
        private String adId;

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setAcceptedWidth(int width) {
            return this;
        }

        public Builder setAcceptedHeight(int height) {
            return this;
        }

        public AdParams build() {
            return new AdParams(adId);
        }
    }
}
