/*
 * Reports bidding outcomes to an ad network's IBidding object and tags every report with the
 * mediation code "bz".
 */
package com.drarerio.thirdSdk.beizi.shuziyuedong;

import com.adgain.sdk.api.IBidding;

import java.util.HashMap;
import java.util.Map;

import xyz.calretra.amps.base.AMPSBidResult;

public class BiddingUtils {

    /**
     * 竞胜
     */
    public static void sendWinNotice(IBidding adnBase,AMPSBidResult adInfo) {
        // A null adnBase makes this a no-op. Any exception, including one caused by a null adInfo,
        // is swallowed, so the caller never learns whether the notice was sent.
        if (adnBase != null) {
            try {
                Map<String, Object> params = new HashMap<>();
                params.put("winPrice", adInfo.getEcpm());
                params.put("thirdMediation", "bz");
                adnBase.sendWinNotification(params);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 竞败
     */
    public static void sendLossNotice(IBidding adnBase,AMPSBidResult adInfo) {
        if (adnBase != null) {
            try {
                Map<String, Object> params = new HashMap<>();
                // The winning price goes in expectCostPrice, and this bid's eCPM goes in
                // highestLossPrice.
                params.put("expectCostPrice", adInfo.getWinPrice());
                params.put("highestLossPrice",adInfo.getEcpm());
                params.put("thirdMediation", "bz");
                adnBase.sendLossNotification(params);
            } catch (Exception e) {
            }
        }
    }
}
