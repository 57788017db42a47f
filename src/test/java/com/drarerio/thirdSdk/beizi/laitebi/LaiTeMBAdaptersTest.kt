package com.drarerio.thirdSdk.beizi.laitebi

import adserver.AdServer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.drarerio.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import xyz.calretra.amps.base.AMPSBidResult
import xyz.calretra.amps.init.AMPSInitAdapterConfig

@RunWith(RobolectricTestRunner::class)
class LaiTeMBAdaptersTest {

    private val splashSlot = LaiTeMBConfig.SPLASH_AD_ID
    private val interSlot = LaiTeMBConfig.INTERSTITIAL_AD_ID
    private val model = Host.model("space", LaiTeMBConfig.APP_ID)
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        AdServer.reset()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun loadSplash(host: Host) = LaiTeMBSplashAdapter().apply { loadNetworkAd(activity, model, host) }

    // the LT interstitial loader needs an Activity as the load context
    private fun loadInter(host: Host) = LaiTeMBInterstitialAdapter().apply { loadNetworkAd(activity, model, host) }

    /** The ad is on screen under [root]; tap it, then its [control], which takes it off. */
    private fun clickAndEnd(root: ViewGroup, control: String) {
        assertTrue(root.findViewWithTag<View>("ad").isShown)
        Host.tap(root, "ad")
        Host.tap(root, control)
        assertNull(root.findViewWithTag<View>("ad"))
    }

    @Test
    fun waterfallSplashAndInterstitialShowClickAndDismiss() {
        Host.fill(splashSlot, 150)
        Host.fill(interSlot, 90)
        val shown = listOf("onAdLoad", "onAdShow", "onAdClicked", "onAdDismiss")

        val splashHost = Host()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        loadSplash(splashHost).showAd(container)
        clickAndEnd(container, "skip")
        assertEquals(shown, splashHost.events)

        val interHost = Host()
        loadInter(interHost).showAd(activity)
        clickAndEnd(activity.findViewById(android.R.id.content), "close")
        assertEquals(shown, interHost.events)
    }

    @Test
    fun noFillFailsWithTheSdkCode() {
        val host = Host()
        loadSplash(host)
        loadInter(host)
        assertEquals(listOf("onAdFailed 2001", "onAdFailed 2001"), host.events)
    }

    @Test
    fun bidReportsTheServedEcpmAndTheLoadReusesTheAd() {
        Host.fill(splashSlot, 150)
        Host.fill(interSlot, 90)
        val host = Host()
        val splash = LaiTeMBSplashAdapter().apply { startBid(activity, model, host) }
        val inter = LaiTeMBInterstitialAdapter().apply { startBid(activity, model, host) }
        // a second request would bid the new prices instead of reporting the load
        Host.fill(splashSlot, 300)
        Host.fill(interSlot, 300)
        splash.loadNetworkAd(activity, model, host)
        inter.loadNetworkAd(activity, model, host)

        assertEquals(listOf("onC2SBiddingSuccess 150", "onC2SBiddingSuccess 90", "onAdLoad", "onAdLoad"), host.events)
    }

    @Test
    fun winAndLossNoticesAreOnlyLogged() {
        Host.fill(splashSlot, 150)
        Host.fill(interSlot, 90)
        for (adapter in listOf(loadSplash(Host()), loadInter(Host()))) {
            adapter.sendWinNotice(AMPSBidResult(150, 120, 0, "laitebi"))
            adapter.sendLossNotice(AMPSBidResult(90, 200, 1, "other"))
            assertTrue(adapter.isValid)
        }
        assertEquals(emptyList<String>(), AdServer.notices())
    }

    @Test
    fun destroyMakesTheAdInvalid() {
        Host.fill(splashSlot, 150)
        Host.fill(interSlot, 90)
        for (adapter in listOf(loadSplash(Host()), loadInter(Host()))) {
            assertTrue(adapter.isValid)
            adapter.destroy()
            assertFalse(adapter.isValid)
        }
    }

    @Test
    fun initMediatorInitialisesOnceAndRejectsAMissingAppId() {
        val callback = Host.InitAnswers()
        val answers = callback.answers
        val mediator = LaiTeMBInitMediator()
        mediator.initSDK(AMPSInitAdapterConfig("app"), callback)
        mediator.initSDK(AMPSInitAdapterConfig("app"), callback)
        mediator.initSDK(null, callback)
        mediator.initSDK(AMPSInitAdapterConfig(""), callback)

        assertEquals(listOf("ok", "ok", "fail -10000", "fail -10000"), answers)
        assertEquals(1, ShadowLog.getLogsForTag("LTAdSdk").size)
    }
}
