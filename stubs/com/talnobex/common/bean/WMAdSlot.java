// Stand-in for the WM ad SDK (an ad service, not rebuilt): the ad slot a request is for.
package com.talnobex.common.bean;

public class WMAdSlot {

    private final String slotId;

    private WMAdSlot(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }

    /** Muting and the ad size do not change the stand-in's plain ad view. */
    public static class Builder {
        private String slotId;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setAdSize(int width, int height) {
            return this;
        }

        public WMAdSlot builder() {
            return new WMAdSlot(slotId);
        }
    }
}
