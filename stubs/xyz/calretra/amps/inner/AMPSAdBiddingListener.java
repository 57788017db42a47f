// Stand-in for the AMPS mediation SDK: what the host hears from an adapter it asks for a bid.
package xyz.calretra.amps.inner;

import xyz.calretra.amps.common.AMPSError;

public interface AMPSAdBiddingListener {

    void onC2SBiddingSuccess(int ecpm);

    void onC2SBiddingFailed(AMPSError error);
}
