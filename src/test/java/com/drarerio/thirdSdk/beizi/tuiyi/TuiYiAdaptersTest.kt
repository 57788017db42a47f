package com.drarerio.thirdSdk.beizi.tuiyi

import adserver.AdServer
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.drarerio.Host
import com.drarerio.thirdSdk.beizi.tuiyi.TuiYiConfig.INTERSTITIAL_AD_SLOT_ID as INTER
import com.drarerio.thirdSdk.beizi.tuiyi.TuiYiConfig.SPLASH_AD_SLOT_ID as SPLASH
import com.zenvero.advista.sdk.AdvistaSdk
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdapter
import xyz.calretra.amps.base.AMPSBaseAdapter
import xyz.calretra.amps.base.AMPSBidResult
import xyz.calretra.amps.init.AMPSInitAdapterConfig

@RunWith(RobolectricTestRunner::class)
class TuiYiAdaptersTest {
    private val host = Host()
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }
    private val model = Host.model("space", "app")
    private fun both() = listOf(TuiYiSplashAdapter() to SPLASH, TuiYiInterstitialAdapter() to INTER)

    /** The mediator is a shared singleton: start each case from a new one (hasInit false). */
    @Before
    fun setUp() {
        AdServer.reset()
        TuiYiInitMediator::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** The SDK answers init on the main looper, loads at once. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun load(a: AMPSBaseAdapter, bid: Boolean = false) {
        when {
            bid -> a.startBid(activity, model, host)
            a is AMPSSplashAdapter -> a.loadNetworkAd(activity, model, host)
            a is AMPSInterstitialAdapter -> a.loadNetworkAd(activity, model, host)
        }
        idle()
    }

    @Test
    fun splashShowsClicksAndSkips() {
        val adapter = TuiYiSplashAdapter()
        Host.fill(SPLASH, 150); load(adapter)
        val container = FrameLayout(activity)
        adapter.showAd(container)
        assertNotNull(container.findViewWithTag<View>("ad"))
        Host.tap(container, "ad"); Host.tap(container, "skip")
        assertEquals(0, container.childCount)
        assertEquals(listOf("onAdLoad", "onAdShow", "onAdClicked", "onAdDismiss"), host.events)
    }

    @Test
    fun interstitialShowsClicksAndCloses() {
        val adapter = TuiYiInterstitialAdapter()
        Host.fill(INTER, 150); load(adapter)
        adapter.showAd(activity)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        assertNotNull(content.findViewWithTag<View>("ad"))
        Host.tap(content, "ad"); Host.tap(content, "close")
        assertNull(content.findViewWithTag<View>("ad"))
        assertEquals(listOf("onAdLoad", "onAdShow", "onAdClicked", "onAdDismiss"), host.events)
    }

    @Test
    fun noFillFailsWithTheSdkCode() {
        both().forEach { load(it.first) }
        assertEquals(List(2) { "onAdFailed ${AdvistaSdk.ERROR_NO_AD}" }, host.events)
    }

    @Test
    fun bidReportsEcpmAndLoadReusesTheAd() {
        for ((adapter, slot) in both()) {
            host.events.clear()
            Host.fill(slot, 150); load(adapter, bid = true)
            Host.fill(slot, 300); load(adapter) // a new request would bid 300 again
            assertEquals(listOf("onC2SBiddingSuccess 150", "onAdLoad"), host.events)
        }
    }

    /** The adapters only log the auction's outcome: no notice reaches the SDK. */
    @Test
    fun winAndLossNoticesSendNothing() {
        for ((adapter, slot) in both()) {
            Host.fill(slot, 150); load(adapter)
            adapter.sendWinNotice(AMPSBidResult(150, 200, 1, "other"))
            adapter.sendLossNotice(AMPSBidResult(150, 200, 1, "other"))
        }
        assertEquals(emptyList<String>(), AdServer.notices())
    }

    @Test
    fun destroyClosesAndInvalidatesTheAd() {
        val adapter = TuiYiInterstitialAdapter()
        Host.fill(INTER, 150); load(adapter)
        adapter.showAd(activity)
        assertTrue(adapter.isValid())
        adapter.destroy()
        assertFalse(adapter.isValid())
        assertNull(activity.findViewById<ViewGroup>(android.R.id.content).findViewWithTag<View>("ad"))
    }

    @Test
    fun mediatorInitsOnceAndNeedsAnAppId() {
        val mediator = TuiYiInitMediator.getInstance()!!
        val callback = Host.InitAnswers()
        val got = callback.answers
        mediator.initSDK(null, callback)
        mediator.initSDK(AMPSInitAdapterConfig(""), callback)
        mediator.initSDK(model.initAdapterConfig, callback)
        assertEquals(listOf("fail -10000", "fail -10000"), got)
        idle()
        mediator.initSDK(model.initAdapterConfig, callback) // answered at once, with no SDK init
        assertEquals(listOf("fail -10000", "fail -10000", "ok", "ok"), got)
    }
}
