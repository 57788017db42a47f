// Stand-in for the Starmsg ad SDK (an ad service, not rebuilt): loads splash and interstitial ads from the ad server.
package com.starmsg.adsdk.starmsginter;

import adserver.AdServer;
import com.starmsg.adsdk.AdSdk;
import com.starmsg.adsdk.starmsgapi.StarmsgInterstitial;
import com.starmsg.adsdk.starmsgapi.StarmsgSplash;
import com.starmsg.adsdk.starmsgcfg.AdCode;

public class StarmsgAdNative {

    public interface SplashAdLoadListener {
        void onSplashAdLoad(StarmsgSplash ad);

        void onError(int code, String msg);
    }

    public interface InterstitialAdLoadListener {
        void onInterstitialAdLoad(StarmsgInterstitial ad);

        void onError(int code, String msg);
    }

    private StarmsgSplash splash;
    private StarmsgInterstitial interstitial;

    public void loadSplashAd(AdCode code, SplashAdLoadListener listener) {
        Integer ecpm = AdServer.request(code.getCodeId());
        if (ecpm == null) {
            listener.onError(AdSdk.ERROR_NO_AD, "no ad");
        } else {
            splash = new StarmsgSplash(code.getCodeId(), ecpm);
            listener.onSplashAdLoad(splash);
        }
    }

    public void loadInterstitialAd(AdCode code, InterstitialAdLoadListener listener) {
        Integer ecpm = AdServer.request(code.getCodeId());
        if (ecpm == null) {
            listener.onError(AdSdk.ERROR_NO_AD, "no ad");
        } else {
            interstitial = new StarmsgInterstitial(code.getCodeId(), ecpm);
            listener.onInterstitialAdLoad(interstitial);
        }
    }

    /** Releases the ads this native loaded. */
    public void destroy() {
        if (splash != null) splash.destroy();
        if (interstitial != null) interstitial.destroy();
    }
}
