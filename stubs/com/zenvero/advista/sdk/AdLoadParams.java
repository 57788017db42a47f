// Stand-in for the Advista ad SDK (an ad service, not rebuilt): what a load asks for (slot, sound, shake button, time-out) and its builder.
package com.zenvero.advista.sdk;

public class AdLoadParams {

    private final String sposId;
    private final boolean mute;
    private final boolean shakeButton;
    private final int loadTimeOut;

    private AdLoadParams(Builder b) {
        sposId = b.sposId;
        mute = b.mute;
        shakeButton = b.shakeButton;
        loadTimeOut = b.loadTimeOut;
    }

    public String getSposId() {
        return sposId;
    }

    public static class Builder {
        private String sposId;
        private boolean mute;
        private boolean shakeButton;
        private int loadTimeOut;

        public Builder setSposId(String sposId) {
            this.sposId = sposId;
            return this;
        }

        public Builder setMute(boolean mute) {
            this.mute = mute;
            return this;
        }

        public Builder setShakeButton(boolean shakeButton) {
            this.shakeButton = shakeButton;
            return this;
        }

        public Builder setLoadTimeOut(int loadTimeOut) {
            this.loadTimeOut = loadTimeOut;
            return this;
        }

        public AdLoadParams build() {
            return new AdLoadParams(this);
        }
    }
}
