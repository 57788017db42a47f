// Stand-in for the AMPS mediation SDK: what splash and interstitial adapters share. The host
// loads (waterfall) or bids then loads; a failure goes to the load listener, or while only a bid
// was asked for, to the bidding listener.
package xyz.calretra.amps.base;

import android.content.Context;

import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.init.AMPSInitAdapterConfig;
import xyz.calretra.amps.inner.AMPSAdBiddingListener;
import xyz.calretra.amps.model.AMPSAdapterModel;

public abstract class AMPSBaseAdapter {

    protected Context mContext;
    protected String mSpaceId;
    protected AMPSInitAdapterConfig mInitAdapterConfig;
    protected boolean isBidding;
    private AMPSAdAdapterListener listener;
    private AMPSAdBiddingListener biddingListener;

    protected void load(Context context, AMPSAdapterModel model, AMPSAdAdapterListener listener) {
        record(context, model);
        this.listener = listener;
    }

    public void startBid(Context context, AMPSAdapterModel model, AMPSAdBiddingListener listener) {
        record(context, model);
        biddingListener = listener;
        isBidding = true;
    }

    protected void record(Context context, AMPSAdapterModel model) {
        mContext = context;
        mSpaceId = model == null ? null : model.getSpaceId();
        mInitAdapterConfig = model == null ? null : model.getInitAdapterConfig();
    }

    public abstract boolean isValid();

    public void sendWinNotice(AMPSBidResult result) {
    }

    public void sendLossNotice(AMPSBidResult result) {
    }

    public void destroy() {
    }

    protected void onAdLoad() {
        if (listener != null) listener.onAdLoad();
    }

    protected void onAdFailed(String code, String message) {
        AMPSError error = new AMPSError(code, message);
        if (listener != null) {
            listener.onAdFailed(error);
        } else if (biddingListener != null) {
            biddingListener.onC2SBiddingFailed(error);
        }
    }

    protected void onC2SBiddingSuccess(int ecpm) {
        if (biddingListener != null) biddingListener.onC2SBiddingSuccess(ecpm);
    }

    protected void onAdShow() {
        if (listener != null) listener.onAdShow();
    }

    protected void onAdClicked() {
        if (listener != null) listener.onAdClicked();
    }

    protected void onAdDismiss() {
        if (listener != null) listener.onAdDismiss();
    }

    protected void onAdShowFailed(String code, String message) {
        if (listener != null) listener.onAdShowFailed(new AMPSError(code, message));
    }

    protected void onVideoPlayEnd() {
        if (listener != null) listener.onVideoPlayEnd();
    }
}
