// Stand-in for the WM ad SDK (an ad service, not rebuilt): what the splash and interstitial ads share.
package com.talnobex.appsdkdex.ads;

import java.util.Map;

import adserver.AdServer;
import com.talnobex.common.bean.WMAdSlot;

public abstract class WMAd {

    public static final String NO_AD = "WM 40001: no ad";
    public static final String NOT_READY = "WM 40002: ad not ready";

    protected final String slotId;
    /** The eCPM the server filled the ad at (0 before a fill). */
    public int eCPM;
    protected boolean ready;

    protected WMAd(WMAdSlot slot) {
        slotId = slot.getSlotId();
    }

    /** Asks the ad server for the slot; true when it fills (the ad is then ready at its eCPM). */
    protected boolean request() {
        Integer served = AdServer.request(slotId);
        ready = served != null;
        eCPM = ready ? served : 0;
        return ready;
    }

    public boolean isReady() {
        return ready;
    }

    public void sendWinNotificationWithInfo(Map<String, Object> info) {
        AdServer.notice(slotId, "sendWinNotificationWithInfo " + info);
    }

    public void sendLossNotificationWithInfo(Map<String, Object> info) {
        AdServer.notice(slotId, "sendLossNotificationWithInfo " + info);
    }

    public void destroy() {
        ready = false;
    }
}
