// Stand-in for the AMPS mediation SDK: what the host hears from an adapter it loads.
package xyz.calretra.amps.base;

import xyz.calretra.amps.common.AMPSError;

public interface AMPSAdAdapterListener {

    void onAdLoad();

    void onAdFailed(AMPSError error);

    void onAdShow();

    void onAdClicked();

    void onAdDismiss();

    void onAdShowFailed(AMPSError error);

    void onVideoPlayEnd();
}
