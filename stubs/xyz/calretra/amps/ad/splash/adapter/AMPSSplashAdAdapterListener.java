// Stand-in for the AMPS mediation SDK: the host's listener for a splash adapter (T: the host's ad).
package xyz.calretra.amps.ad.splash.adapter;

import xyz.calretra.amps.base.AMPSAdAdapterListener;

public interface AMPSSplashAdAdapterListener<T> extends AMPSAdAdapterListener {
}
