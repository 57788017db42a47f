// Stand-in for the AMPS mediation SDK: the host's listener for an interstitial adapter (T: the host's ad).
package xyz.calretra.amps.ad.interstitial.adapter;

import xyz.calretra.amps.base.AMPSAdAdapterListener;

public interface AMPSInterstitialAdAdapterListener<T> extends AMPSAdAdapterListener {
}
