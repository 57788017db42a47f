package com.drarerio

import adserver.AdServer
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdapter
import xyz.calretra.amps.base.AMPSBaseAdapter
import xyz.calretra.amps.base.AMPSBidResult

/**
 * The jobs every network's splash and interstitial adapters do as the mediation host drives them.
 * Each network's test names its adapters and slots and what its SDK answers.
 */
abstract class AdapterJobs {

    protected abstract val splashSlot: String
    protected abstract val interstitialSlot: String
    protected abstract fun splash(): AMPSSplashAdapter
    protected abstract fun interstitial(): AMPSInterstitialAdapter

    /** The code onAdFailed carries when nothing fills. */
    protected abstract val noFillCode: String

    /** What the SDK receives for the ad of [slot] when it is sent [WIN], then [LOSS]. */
    protected abstract fun notices(slot: String): List<String>

    /** What the SDK receives when a bid loads the ad of [slot] at [ecpm]. */
    protected open fun bidNotices(slot: String, ecpm: Int): List<String> = emptyList()

    protected open val interstitialEvents = listOf("onAdLoad", "onAdShow", "onAdClicked", "onAdDismiss")

    protected val model = Host.model("space", "app")
    protected val host = Host()
    protected lateinit var activity: AppCompatActivity

    @Before
    fun openScreen() {
        AdServer.reset()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /** Some SDKs answer on the main thread: it runs after each request. */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Loads [adapter] (waterfall), or asks it for a bid when [bid]. */
    protected fun <A : AMPSBaseAdapter> load(adapter: A, bid: Boolean = false): A {
        when {
            bid -> adapter.startBid(activity, model, host)
            adapter is AMPSSplashAdapter -> adapter.loadNetworkAd(activity, model, host)
            adapter is AMPSInterstitialAdapter -> adapter.loadNetworkAd(activity, model, host)
        }
        idle()
        return adapter
    }

    /** The ad is on screen under [root]: tap it, then its [control], which takes it off. */
    private fun tapAndEnd(root: ViewGroup, control: String) {
        assertTrue(root.findViewWithTag<View>("ad").isShown)
        Host.tap(root, "ad")
        Host.tap(root, control)
        assertNull(root.findViewWithTag<View>("ad"))
    }

    @Test
    fun waterfallSplashShowsClicksAndSkips() {
        AdServer.fill(splashSlot, 150)
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        load(splash()).showAd(container)
        idle()
        tapAndEnd(container, "skip")
        assertEquals(listOf("onAdLoad", "onAdShow", "onAdClicked", "onAdDismiss"), host.events)
    }

    @Test
    fun waterfallInterstitialShowsClicksAndCloses() {
        AdServer.fill(interstitialSlot, 90)
        load(interstitial()).showAd(activity)
        idle()
        tapAndEnd(activity.findViewById(android.R.id.content), "close")
        assertEquals(interstitialEvents, host.events)
    }

    @Test
    fun noFillFailsWithTheCodeTheAdapterPasses() {
        load(splash())
        load(interstitial())
        assertEquals(List(2) { "onAdFailed $noFillCode" }, host.events)
    }

    @Test
    fun bidReportsTheServedEcpmAndTheLoadReusesTheAd() {
        AdServer.fill(splashSlot, 150)
        AdServer.fill(interstitialSlot, 90)
        val splashAd = load(splash(), bid = true)
        val interstitialAd = load(interstitial(), bid = true)
        // a second request would bid these prices instead of reporting the load
        AdServer.fill(splashSlot, 300)
        AdServer.fill(interstitialSlot, 300)
        load(splashAd)
        load(interstitialAd)

        assertEquals(listOf("onC2SBiddingSuccess 150", "onC2SBiddingSuccess 90", "onAdLoad", "onAdLoad"),
            host.events)
        assertEquals(bidNotices(splashSlot, 150) + bidNotices(interstitialSlot, 90), AdServer.notices())
    }

    @Test
    fun winAndLossNoticesReachTheSdkWithTheValuesTheAdapterPasses() {
        AdServer.fill(splashSlot, 150)
        AdServer.fill(interstitialSlot, 90)
        for (adapter in listOf(load(splash()), load(interstitial()))) {
            adapter.sendWinNotice(WIN)
            adapter.sendLossNotice(LOSS)
        }
        assertEquals(notices(splashSlot) + notices(interstitialSlot), AdServer.notices())
    }

    @Test
    fun destroyMakesTheAdInvalid() {
        AdServer.fill(splashSlot, 150)
        AdServer.fill(interstitialSlot, 90)
        for (adapter in listOf(load(splash()), load(interstitial()))) {
            assertTrue(adapter.isValid)
            adapter.destroy()
            assertFalse(adapter.isValid)
        }
    }

    companion object {
        val WIN = AMPSBidResult(150, 120, 0, "winner")
        val LOSS = AMPSBidResult(90, 200, 1, "other")
    }
}
