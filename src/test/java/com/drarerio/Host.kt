package com.drarerio

import android.view.View
import android.view.ViewGroup
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdAdapterListener
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdAdapterListener
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.AMPSInitAdapterConfig
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack
import xyz.calretra.amps.inner.AMPSAdBiddingListener
import xyz.calretra.amps.model.AMPSAdapterModel

/**
 * Plays the mediation host's part for the tests and the example: it is the listener the host hands
 * to an adapter, and records what the adapter reports, in order.
 */
class Host : AMPSSplashAdAdapterListener<Any>, AMPSInterstitialAdAdapterListener<Any>,
    AMPSAdBiddingListener {

    val events = mutableListOf<String>()

    override fun onAdLoad() = record("onAdLoad")
    override fun onAdFailed(error: AMPSError) = record("onAdFailed ${error.code}")
    override fun onAdShow() = record("onAdShow")
    override fun onAdClicked() = record("onAdClicked")
    override fun onAdDismiss() = record("onAdDismiss")
    override fun onAdShowFailed(error: AMPSError) = record("onAdShowFailed ${error.code}")
    override fun onVideoPlayEnd() = record("onVideoPlayEnd")
    override fun onC2SBiddingSuccess(ecpm: Int) = record("onC2SBiddingSuccess $ecpm")
    override fun onC2SBiddingFailed(error: AMPSError) = record("onC2SBiddingFailed ${error.code}")

    private fun record(event: String) {
        events += event
    }

    /** The callback the adapters hand an init mediator: records "ok" or "fail <code>". */
    class InitAnswers : IAMPSChannelInitCallBack {
        val answers = mutableListOf<String>()
        override fun successCallBack() {
            answers += "ok"
        }

        override fun failCallBack(error: AMPSError?) {
            answers += "fail ${error?.code}"
        }
    }

    companion object {
        /** The model the host loads an adapter with: the slot and the network's app id. */
        fun model(spaceId: String, appId: String?) =
            AMPSAdapterModel(spaceId, appId?.let { AMPSInitAdapterConfig(it) })

        /** Taps the ad's creative ("ad") or its control ("skip", "close") inside [root]. */
        fun tap(root: View, tag: String) {
            (root as ViewGroup).findViewWithTag<View>(tag).performClick()
        }

        /**
         * Runs the app's start-up as the device does: androidx.startup's provider runs the
         * Initializers. Its AppInitializer outlives each test's app, so it is dropped first.
         */
        fun startApp() {
            AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }
                .set(null, null)
            Robolectric.setupContentProvider(InitializationProvider::class.java)
        }
    }
}
