// Stand-in for the LT ad SDK (an ad service, not rebuilt): an ad request (ad id, size, count).
package com.ltmb.ltsdk.core.load.slot;

public final class LTAdSlot {

    private final String adId;

    private LTAdSlot(Builder builder) {
        adId = builder.adId;
    }

    public String getAdId() {
        return adId;
    }

    /** The size and count are accepted; the stand-in serves one ad that fills its container. */
    public static final class Builder {
        private String adId;

        public Builder setAdId(String adId) { this.adId = adId; return this; }
        public Builder setRequestAdSize(int width, int height) { return this; }
        public Builder setAdCount(int count) { return this; }

        public LTAdSlot build() {
            return new LTAdSlot(this);
        }
    }
}
