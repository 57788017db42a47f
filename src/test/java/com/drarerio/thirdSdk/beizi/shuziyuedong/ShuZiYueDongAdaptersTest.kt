package com.drarerio.thirdSdk.beizi.shuziyuedong

import adserver.AdServer
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.adgain.sdk.api.AdError
import com.adgain.sdk.api.InterstitialAd
import com.drarerio.Host
import com.drarerio.thirdSdk.beizi.shuziyuedong.ShuZiYueDongConfig.INTERSTITIAL_AD_SLOT_ID as INTER
import com.drarerio.thirdSdk.beizi.shuziyuedong.ShuZiYueDongConfig.SPLASH_AD_SLOT_ID as SPLASH
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdapter
import xyz.calretra.amps.base.AMPSBaseAdapter
import xyz.calretra.amps.base.AMPSBidResult
import xyz.calretra.amps.init.AMPSInitAdapterConfig
import xyz.calretra.amps.init.AMPSPrivacyConfig

@RunWith(RobolectricTestRunner::class)
class ShuZiYueDongAdaptersTest {
    private val host = Host()
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }
    private val model = Host.model("space", "app")
    private fun both() = listOf(ShuZiYueDongSplashAdapter() to SPLASH, ShuZiYueDongInterstitialAdapter() to INTER)

    @Before
    fun setUp() {
        Host.startApp()
        AdServer.reset()
        freshMediator()
    }

    private fun field(c: Class<*>, name: String) = c.getDeclaredField(name).apply { isAccessible = true }

    /** A new mediator (hasInit false) and isCanShake at its start value, whatever ran before. */
    private fun freshMediator() {
        field(ShuZiYueDongInitMediator::class.java, "instance").set(null, null)
        ShuZiYueDongInitMediator.isCanShake = true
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
        val adapter = ShuZiYueDongSplashAdapter()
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
        val adapter = ShuZiYueDongInterstitialAdapter()
        Host.fill(INTER, 150); load(adapter)
        adapter.showAd(activity)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        assertNotNull(content.findViewWithTag<View>("ad"))
        Host.tap(content, "ad"); Host.tap(content, "close")
        assertNull(content.findViewWithTag<View>("ad"))
        assertEquals(listOf("onAdLoad", "onAdShow", "onAdClicked", "onVideoPlayEnd", "onAdDismiss"), host.events)
    }

    @Test
    fun noFillFailsWithTheSdkCode() {
        both().forEach { load(it.first) }
        assertEquals(List(2) { "onAdFailed ${AdError.ERROR_NO_AD}" }, host.events)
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

    @Test
    fun winAndLossNoticesReachTheAd() {
        for ((adapter, slot) in both()) {
            Host.fill(slot, 150); load(adapter)
            AMPSBidResult(150, 200, 1, "other").let { adapter.sendWinNotice(it); adapter.sendLossNotice(it) }
        }
        assertEquals(listOf(SPLASH, INTER).flatMap {
            listOf("$it win {thirdMediation=bz, winPrice=150}",
                "$it loss {expectCostPrice=200, highestLossPrice=150, thirdMediation=bz}")
        }, AdServer.notices())
    }

    @Test
    fun destroyInvalidatesTheAd() {
        for ((adapter, slot) in both()) {
            Host.fill(slot, 150); load(adapter)
            assertTrue(adapter.isValid())
            adapter.destroy()
            assertFalse(adapter.isValid())
        }
    }

    @Test
    fun mediatorInitsOnceAndNeedsAnAppId() {
        val mediator = ShuZiYueDongInitMediator.getInstance()!!
        val cb = Host.InitAnswers()
        val got = cb.answers
        for (config in listOf(null, AMPSInitAdapterConfig(""), model.initAdapterConfig)) mediator.initSDK(config, cb)
        assertEquals(listOf("fail -10000", "fail -10000"), got)
        idle()
        mediator.initSDK(model.initAdapterConfig, cb) // answers at once: no SDK init
        assertEquals(listOf("fail -10000", "fail -10000", "ok", "ok"), got)
    }

    @Test
    fun interstitialShakeFollowsThePrivacyConfig() {
        Host.fill(INTER, 150)
        for (shake in listOf(false, true)) {
            freshMediator()
            val adapter = ShuZiYueDongInterstitialAdapter()
            model.initAdapterConfig.privacyConfig = AMPSPrivacyConfig().apply { setCanUseShakeAd(shake) }
            load(adapter)
            val ad = field(adapter.javaClass, "interstitialAd").get(adapter) as InterstitialAd
            assertEquals(!shake, ad.adRequest.extOption["disableShake"])
        }
    }
}
