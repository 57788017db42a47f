// Stand-in for the AMPS mediation SDK: the base of a network's splash adapter; the splash view's
// size is the screen of the context the host loads it with.
package xyz.calretra.amps.ad.splash.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import xyz.calretra.amps.base.AMPSBaseAdapter;
import xyz.calretra.amps.model.AMPSAdapterModel;

public abstract class AMPSSplashAdapter extends AMPSBaseAdapter {

    protected int viewWidthPx;
    protected int viewHeightPx;
    protected int viewWidthDp;
    protected int viewHeightDp;

    public void loadNetworkAd(Context context, AMPSAdapterModel model,
            AMPSSplashAdAdapterListener<?> listener) {
        load(context, model, listener);
    }

    public abstract void showAd(ViewGroup adContainer);

    @Override
    protected void record(Context context, AMPSAdapterModel model) {
        super.record(context, model);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        viewWidthPx = metrics.widthPixels;
        viewHeightPx = metrics.heightPixels;
        viewWidthDp = (int) (viewWidthPx / metrics.density);
        viewHeightDp = (int) (viewHeightPx / metrics.density);
    }
}
