// Stand-in for the Fission ad SDK (an ad service, not rebuilt): an ad request (slot id and ad count).
package com.zm.fissionsdk.api;

import android.content.Context;

public final class FissionSlot {

    private final String slotId;
    private final int count;

    private FissionSlot(Builder builder) {
        slotId = builder.slotId;
        count = builder.count;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getCount() {
        return count;
    }

    /** The context, request id and ad type are accepted; the server only needs slot and count. */
    public static final class Builder {
        private String slotId;
        private int count = 1;

        public Builder setContext(Context context) { return this; }
        public Builder setRequestId(String requestId) { return this; }
        public Builder setExpressType(int type) { return this; }
        public Builder setSlotType(int type) { return this; }
        public Builder setSlotId(String slotId) { this.slotId = slotId; return this; }
        public Builder setCount(int count) { this.count = count; return this; }

        public FissionSlot build() {
            return new FissionSlot(this);
        }
    }
}
