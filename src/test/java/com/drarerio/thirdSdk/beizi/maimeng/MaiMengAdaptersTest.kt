package com.drarerio.thirdSdk.beizi.maimeng

import adserver.AdServer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.drarerio.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import xyz.calretra.amps.base.AMPSBidResult
import xyz.calretra.amps.init.AMPSInitAdapterConfig

@RunWith(RobolectricTestRunner::class)
class MaiMengAdaptersTest {

    private val splashSlot = MaiMengConfig.SPLASH_AD_SLOT_ID
    private val interSlot = MaiMengConfig.INTERSTITIAL_AD_SLOT_ID
    private val app = RuntimeEnvironment.getApplication()
    private val host = Host()

    @Before
    fun reset() = AdServer.reset()

    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** Loads both adapters (waterfall, or bids when [bid]); the interstitial on [activity]. */
    private fun loadBoth(activity: AppCompatActivity, bid: Boolean = false): Pair<MaiMengSplashAdapter, MaiMengInterstitialAdapter> {
        val splash = MaiMengSplashAdapter()
        val inter = MaiMengInterstitialAdapter()
        if (bid) {
            splash.startBid(app, Host.model(splashSlot, "app"), host)
            inter.startBid(activity, Host.model(interSlot, "app"), host)
        } else {
            splash.loadNetworkAd(app, Host.model(splashSlot, "app"), host)
            inter.loadNetworkAd(activity, Host.model(interSlot, "app"), host)
        }
        return splash to inter
    }

    @Test
    fun splashLoadsShowsClicksAndSkips() {
        Host.fill(splashSlot, 120)
        val splash = MaiMengSplashAdapter()
        splash.loadNetworkAd(app, Host.model(splashSlot, "app"), host)
        val container = FrameLayout(app)
        splash.showAd(container)
        assertNotNull(container.findViewWithTag<View>("ad"))
        Host.tap(container, "ad")
        Host.tap(container, "skip")
        assertEquals(0, container.childCount)
        assertEquals(listOf("onAdLoad", "onAdShow", "onAdClicked", "onAdDismiss"), host.events)
    }

    @Test
    fun interstitialLoadsShowsClicksAndCloses() {
        Host.fill(interSlot, 130)
        val activity = activity()
        val inter = MaiMengInterstitialAdapter()
        inter.loadNetworkAd(activity, Host.model(interSlot, "app"), host)
        inter.showAd(activity)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        assertNotNull(content.findViewWithTag<View>("ad"))
        Host.tap(content, "ad")
        Host.tap(content, "close")
        assertNull(content.findViewWithTag<View>("ad"))
        assertEquals(listOf("onAdLoad", "onAdShow", "onAdClicked", "onAdDismiss"), host.events)
    }

    @Test
    fun noFillFailsWithTheAdaptersCode() {
        loadBoth(activity())
        assertEquals(listOf("onAdFailed -10000", "onAdFailed -10000"), host.events)
    }

    @Test
    fun bidReportsTheServedEcpmAndTheLoadReusesTheAd() {
        Host.fill(splashSlot, 150)
        Host.fill(interSlot, 170)
        val activity = activity()
        val (splash, inter) = loadBoth(activity, bid = true)
        AdServer.reset() // a second request would now find no fill
        splash.loadNetworkAd(app, Host.model(splashSlot, "app"), host)
        inter.loadNetworkAd(activity, Host.model(interSlot, "app"), host)
        assertEquals(listOf("onC2SBiddingSuccess 150", "onC2SBiddingSuccess 170", "onAdLoad", "onAdLoad"), host.events)
    }

    @Test
    fun winAndLossNoticesReachTheSdk() {
        Host.fill(splashSlot, 150)
        Host.fill(interSlot, 170)
        val (splash, inter) = loadBoth(activity())
        splash.sendWinNotice(AMPSBidResult(150, 140, 0, "maimeng"))
        inter.sendLossNotice(AMPSBidResult(170, 200, 1, "other"))
        assertEquals(listOf("$splashSlot sendWinNotificationWithInfo null",
            "$interSlot sendLossNotificationWithInfo null"), AdServer.notices())
    }

    @Test
    fun destroyInvalidatesTheAds() {
        Host.fill(splashSlot, 150)
        Host.fill(interSlot, 170)
        val (splash, inter) = loadBoth(activity())
        assertTrue(splash.isValid && inter.isValid)
        splash.destroy()
        inter.destroy()
        assertFalse(splash.isValid || inter.isValid)
    }

    @Test
    fun initMediatorInitialisesOnceAndNeedsAnAppId() {
        val callback = Host.InitAnswers()
        val answers = callback.answers
        val mediator = MaiMengInitMediator()
        listOf(AMPSInitAdapterConfig("app"), AMPSInitAdapterConfig("app"), null, AMPSInitAdapterConfig(""))
            .forEach { mediator.initSDK(it, callback) }
        assertEquals(listOf("ok", "ok", "fail -10000", "fail -10000"), answers)
        assertEquals(1, ShadowLog.getLogsForTag("WMAdSdk").size) // the SDK (debug) logs each init
    }
}
