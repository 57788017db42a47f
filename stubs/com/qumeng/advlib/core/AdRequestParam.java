// Stand-in for the QM ad SDK (an ad service, not rebuilt): what a request asks for, and its listeners.
package com.qumeng.advlib.core;

import android.os.Bundle;

public class AdRequestParam {

    public interface ADLoadListener {
        void onADLoaded(IMultiAdObject ad);

        void onAdFailed(String errorMsg);
    }

    public interface ADInteractionListener {
        void onAdClick();

        void onADExposed();

        void onAdFailed(String message);

        void onAdClose(Bundle bundle);
    }

    final String slotId;
    final ADLoadListener loadListener;

    private AdRequestParam(Builder builder) {
        slotId = builder.slotId;
        loadListener = builder.loadListener;
    }

    /** The ad type and extras do not change the stand-in's plain ad. */
    public static class Builder {
        private String slotId;
        private ADLoadListener loadListener;

        public Builder adslotID(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder adType(int adType) {
            return this;
        }

        public Builder extraBundle(Bundle extra) {
            return this;
        }

        public Builder adLoadListener(ADLoadListener listener) {
            loadListener = listener;
            return this;
        }

        public AdRequestParam build() {
            return new AdRequestParam(this);
        }
    }
}
