package com.drarerio.thirdSdk.beizi.feisuo

import adserver.AdServer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.drarerio.Host
import com.drarerio.R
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
class FeiSuoAdaptersTest {

    private val splashSlot = FeiSuoConfig.SPLASH_AD_SLOT_ID
    private val interSlot = FeiSuoConfig.INTERSTITIAL_AD_SLOT_ID
    private val model = Host.model("space", FeiSuoConfig.APP_ID)
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        AdServer.reset()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun loadSplash(host: Host) = FeiSuoSplashAdapter().apply { loadNetworkAd(activity, model, host) }

    private fun loadInter(host: Host) = FeiSuoInterstitialAdapter().apply { loadNetworkAd(activity, model, host) }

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
        assertEquals(listOf("onAdFailed 20001", "onAdFailed 20001"), host.events)
    }

    @Test
    fun bidReportsTheServedEcpmAndTheLoadReusesTheAd() {
        Host.fill(splashSlot, 150)
        Host.fill(interSlot, 90)
        val host = Host()
        val splash = FeiSuoSplashAdapter().apply { startBid(activity, model, host) }
        val inter = FeiSuoInterstitialAdapter().apply { startBid(activity, model, host) }
        // a second request would bid the new prices instead of reporting the load
        Host.fill(splashSlot, 300)
        Host.fill(interSlot, 300)
        splash.loadNetworkAd(activity, model, host)
        inter.loadNetworkAd(activity, model, host)

        assertEquals(listOf("onC2SBiddingSuccess 150", "onC2SBiddingSuccess 90", "onAdLoad", "onAdLoad"), host.events)
        assertEquals(listOf("$splashSlot onBidSuccess 150", "$interSlot onBidSuccess 90"), AdServer.notices())
    }

    @Test
    fun winAndLossNoticesReachTheSdk() {
        Host.fill(splashSlot, 150)
        Host.fill(interSlot, 90)
        for (adapter in listOf(loadSplash(Host()), loadInter(Host()))) {
            adapter.sendWinNotice(AMPSBidResult(150, 120, 0, "feisuo"))
            adapter.sendLossNotice(AMPSBidResult(90, 200, 1, "other"))
        }
        assertEquals(listOf(
            "$splashSlot onBidSuccess 120", "$splashSlot onBidFail 胜出广告实时价格 200",
            "$interSlot onBidSuccess 120", "$interSlot onBidFail 胜出广告实时价格 200"), AdServer.notices())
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
        val mediator = FeiSuoInitMediator()
        mediator.initSDK(AMPSInitAdapterConfig("app"), callback)
        mediator.initSDK(AMPSInitAdapterConfig("app"), callback)
        mediator.initSDK(null, callback)
        mediator.initSDK(AMPSInitAdapterConfig(""), callback)

        assertEquals(listOf("ok", "ok", "fail -10000", "fail -10000"), answers)
        assertEquals(1, ShadowLog.getLogsForTag("FissionSdk").size)
    }

    @Test
    fun splashActivityShowsTheAdBidsItsEcpmIgnoresBackAndFinishesOnSkip() {
        Host.fill(splashSlot, 150)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val container = splash.findViewById<ViewGroup>(R.id.splash_container)
        assertTrue(container.findViewWithTag<View>("ad").isShown)
        assertEquals(listOf("$splashSlot onBidSuccess 150"), AdServer.notices())

        splash.onBackPressed()
        assertFalse(splash.isFinishing)
        Host.tap(container, "skip")
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashActivityFinishesWhenNothingFills() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.isFinishing)
    }
}
