// Stand-in for the Starmsg ad SDK (an ad service, not rebuilt): the request for one ad slot.
package com.starmsg.adsdk.starmsgcfg;

public class AdCode {

    private final String codeId;

    private AdCode(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /** The stand-in's plain ad view has no sound to mute. */
        public Builder setMute(boolean mute) {
            return this;
        }

        /** The stand-in's plain ad view fills its container whatever the size. */
        public Builder setImgAcceptedSize(int width, int height) {
            return this;
        }

        public AdCode build() {
            return new AdCode(codeId);
        }
    }
}
