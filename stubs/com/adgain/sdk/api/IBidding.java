// Stand-in for the AdGain ad SDK (an ad service, not rebuilt): an ad that takes win and loss notices.
package com.adgain.sdk.api;

import java.util.Map;

public interface IBidding {

    void sendWinNotification(Map<String, Object> params);

    void sendLossNotification(Map<String, Object> params);
}
