// Stand-in for the YoMore ad SDK (an ad service, not rebuilt): what a loaded splash or interstitial ad shares.
package com.zongliang.sdk.core.scene;

import adserver.AdServer;

public abstract class YoAd {

    protected final String adId;
    protected final int price;
    protected boolean canShow = true;

    protected YoAd(String adId, int price) {
        this.adId = adId;
        this.price = price;
    }

    /** False once a splash is destroyed, or once an interstitial is shown: it is shown once. */
    public boolean isCanShow() {
        return canShow;
    }

    public int getPrice() {
        return price;
    }

    public void bidWin(String adnName, int price) {
        AdServer.notice(adId, "bidWin " + adnName + " " + price);
    }

    public void bidLoss(int reason, String adnName, int winPrice) {
        AdServer.notice(adId, "bidLoss " + reason + " " + adnName + " " + winPrice);
    }
}
