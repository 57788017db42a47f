// Stand-in for the AMPS mediation SDK: the base of each network's init mediator.
package xyz.calretra.amps.init.inter;

import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.init.AMPSInitAdapterConfig;

public abstract class AMPSChannelInitMediation {

    public abstract void initSDK(AMPSInitAdapterConfig params, IAMPSChannelInitCallBack callback);

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    protected void initSDKSuccess(IAMPSChannelInitCallBack callback) {
        if (callback != null) {
            callback.successCallBack();
        }
    }

    protected void initSDKFail(IAMPSChannelInitCallBack callback, AMPSError error) {
        if (callback != null) {
            callback.failCallBack(error);
        }
    }
}
