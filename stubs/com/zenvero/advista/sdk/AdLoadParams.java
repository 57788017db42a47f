// Stand-in for the Advista ad SDK (an ad service, not rebuilt): what a load asks for (slot, sound, shake button, time-out) and its builder.
package com.zenvero.advista.sdk;

public class AdLoadParams {

    private final String sposId;

    private AdLoadParams(String sposId) {
        this.sposId = sposId;
    }

    public String getSposId() {
        return sposId;
    }

    /** Sound, the shake button and the time-out do not change the stand-in's plain, at-once ads. */
    public static class Builder {
        private String sposId;

        public Builder setSposId(String sposId) {
            this.sposId = sposId;
            return this;
        }

        public Builder setMute(boolean mute) {
            return this;
        }

        public Builder setShakeButton(boolean shakeButton) {
            return this;
        }

        public Builder setLoadTimeOut(int loadTimeOut) {
            return this;
        }

        public AdLoadParams build() {
            return new AdLoadParams(sposId);
        }
    }
}
