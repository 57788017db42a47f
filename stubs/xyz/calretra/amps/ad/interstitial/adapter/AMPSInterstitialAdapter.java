// Stand-in for the AMPS mediation SDK: the base of a network's interstitial adapter.
package xyz.calretra.amps.ad.interstitial.adapter;

import android.app.Activity;
import android.content.Context;

import xyz.calretra.amps.base.AMPSBaseAdapter;
import xyz.calretra.amps.model.AMPSAdapterModel;

public abstract class AMPSInterstitialAdapter extends AMPSBaseAdapter {

    public void loadNetworkAd(Context context, AMPSAdapterModel model,
            AMPSInterstitialAdAdapterListener<?> listener) {
        load(context, model, listener);
    }

    public abstract void showAd(Activity activity);
}
