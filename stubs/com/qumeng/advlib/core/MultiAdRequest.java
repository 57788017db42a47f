// Stand-in for the QM ad SDK (an ad service, not rebuilt): one ad request to the ad server.
package com.qumeng.advlib.core;

import adserver.AdServer;

public class MultiAdRequest {

    public static final String NO_AD = "QM 20001: no ad";

    public void invokeADV(AdRequestParam param) {
        Integer ecpm = AdServer.request(param.slotId);
        if (ecpm == null) {
            param.loadListener.onAdFailed(NO_AD);
        } else {
            param.loadListener.onADLoaded(new MultiAdObject(param.slotId, ecpm));
        }
    }
}
