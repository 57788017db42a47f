package com.drarerio.thirdSdk.beizi.xingxun

import adserver.AdServer
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.drarerio.Host
import com.drarerio.thirdSdk.beizi.xingxun.XingXunConfig.INTERSTITIAL_AD_CODE_ID as INTER
import com.drarerio.thirdSdk.beizi.xingxun.XingXunConfig.SPLASH_AD_CODE_ID as SPLASH
import com.starmsg.adsdk.AdSdk
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import xyz.calretra.amps.base.AMPSBidResult
import xyz.calretra.amps.init.AMPSInitAdapterConfig

@RunWith(RobolectricTestRunner::class)
class XingXunAdaptersTest {

    private lateinit var activity: AppCompatActivity
    private lateinit var container: FrameLayout
    private val model = Host.model("space", "app")
    private val splash = XingXunSplashAdapter()
    private val inter = XingXunInterstitialAdapter()
    private val splashHost = Host()
    private val interHost = Host()

    @Before
    fun setUp() {
        AdServer.reset()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        container = FrameLayout(activity).also { activity.setContentView(it) }
    }

    /** The SDK answers init on the main thread. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun load() {
        splash.loadNetworkAd(activity, model, splashHost)
        inter.loadNetworkAd(activity, model, interHost)
        idle()
    }

    private fun bid() {
        Host.fill(SPLASH, 150)
        Host.fill(INTER, 90)
        splash.startBid(activity, model, splashHost)
        inter.startBid(activity, model, interHost)
        idle()
    }

    /** Shows the ad into [parent], taps its creative, then its control. */
    private fun showAndTap(parent: ViewGroup, control: String, show: () -> Unit) {
        show()
        val ad = parent.getChildAt(parent.childCount - 1)
        assertTrue(ad.isAttachedToWindow)
        Host.tap(ad, "ad")
        Host.tap(ad, control)
        assertFalse(ad.isAttachedToWindow)
    }

    @Test
    fun waterfallLoadsShowsAndReportsClickAndDismiss() {
        Host.fill(SPLASH, 150)
        Host.fill(INTER, 90)
        load()
        showAndTap(container, "skip") { splash.showAd(container) }
        showAndTap(activity.findViewById(android.R.id.content)!!, "close") { inter.showAd(activity) }
        val shown = listOf("onAdLoad", "onAdShow", "onAdClicked", "onAdDismiss")
        assertEquals(shown, splashHost.events)
        assertEquals(shown, interHost.events)
    }

    @Test
    fun noFillFailsWithTheSdkCode() {
        load()
        val failed = listOf("onAdFailed ${AdSdk.ERROR_NO_AD}")
        assertEquals(failed, splashHost.events)
        assertEquals(failed, interHost.events)
    }

    @Test
    fun bidReportsTheEcpmAndTheLoadReusesTheAd() {
        bid()
        AdServer.reset() // nothing fills now: a second request would fail
        load()
        assertEquals(listOf("onC2SBiddingSuccess 150", "onAdLoad"), splashHost.events)
        assertEquals(listOf("onC2SBiddingSuccess 90", "onAdLoad"), interHost.events)
    }

    @Test
    fun winAndLossNoticesReachTheSdk() {
        bid()
        val result = AMPSBidResult(150, 200, 2, "gdt")
        splash.sendWinNotice(result); splash.sendLossNotice(result)
        inter.sendWinNotice(result); inter.sendLossNotice(result)
        val win = "reportBiddingSuccess {winPrice=150}"
        val loss = "reportBiddingFail {winPrice=200, lossReason=2, adnId=200}"
        assertEquals(listOf("$SPLASH $win", "$SPLASH $loss", "$INTER $win", "$INTER $loss"), AdServer.notices())
    }

    @Test
    fun destroyMakesTheAdInvalid() {
        bid()
        assertTrue(splash.isValid && inter.isValid)
        splash.destroy()
        inter.destroy()
        assertFalse(splash.isValid || inter.isValid)
    }

    @Test
    fun mediatorInitialisesOnceAndNeedsAnAppId() {
        val callback = Host.InitAnswers()
        val answers = callback.answers
        val mediator = XingXunInitMediator.getInstance()!!
        mediator.initSDK(AMPSInitAdapterConfig("app"), callback)
        idle()
        mediator.initSDK(AMPSInitAdapterConfig("app"), callback)
        assertEquals(listOf("ok", "ok"), answers) // the second answers at once
        idle()
        assertEquals(listOf("ok", "ok"), answers) // and no second SDK init answers later
        mediator.initSDK(null, callback)
        mediator.initSDK(AMPSInitAdapterConfig(""), callback)
        assertEquals(listOf("ok", "ok", "fail -10000", "fail -10000"), answers)
    }
}
