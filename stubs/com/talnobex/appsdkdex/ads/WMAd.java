// Stand-in for the WM ad SDK (an ad service, not rebuilt): what the splash and interstitial ads share.
package com.talnobex.appsdkdex.ads;

import android.os.SystemClock;

import java.util.Map;

import adserver.AdServer;
import com.talnobex.common.bean.WMAdSlot;

public abstract class WMAd {

    public static final String NO_AD = "WM 40001: no ad";
    public static final String NOT_READY = "WM 40002: ad not ready";
    /** How long a served ad stays ready: then it has expired. */
    public static final long EXPIRY_MS = 30 * 60 * 1000L;

    protected final String slotId;
    /** The eCPM the server filled the ad at (0 before a fill). */
    public int eCPM;
    protected boolean ready;
    private long servedAt;

    protected WMAd(WMAdSlot slot) {
        slotId = slot.getSlotId();
    }

    /** Asks the ad server for the slot; true when it fills (the ad is then ready at its eCPM until it expires). */
    protected boolean request() {
        Integer served = AdServer.request(slotId);
        ready = served != null;
        eCPM = ready ? served : 0;
        servedAt = SystemClock.uptimeMillis();
        return ready;
    }

    public boolean isReady() {
        return ready && SystemClock.uptimeMillis() - servedAt < EXPIRY_MS;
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
