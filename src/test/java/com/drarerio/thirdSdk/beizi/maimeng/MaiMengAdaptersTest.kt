/*
 * Runs the shared AdapterJobs cases against the MaiMeng splash and interstitial adapters, whose
 * win and loss notices carry null info. It also checks that a bid ad which has expired is replaced
 * on the next load, and that the init mediator inits only once.
 */
package com.drarerio.thirdSdk.beizi.maimeng

import adserver.AdServer
import com.drarerio.AdapterJobs
import android.os.Looper
import com.drarerio.Host
import com.talnobex.appsdkdex.ads.WMAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import xyz.calretra.amps.init.AMPSInitAdapterConfig
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MaiMengAdaptersTest : AdapterJobs() {

    override val splashSlot = MaiMengConfig.SPLASH_AD_SLOT_ID
    override val interstitialSlot = MaiMengConfig.INTERSTITIAL_AD_SLOT_ID
    override fun splash() = MaiMengSplashAdapter()
    override fun interstitial() = MaiMengInterstitialAdapter()
    override val noFillCode = "-10000"
    override fun notices(slot: String) =
        listOf("$slot sendWinNotificationWithInfo null", "$slot sendLossNotificationWithInfo null")

    @Test
    fun aBidAdThatExpiredBeforeTheLoadIsLoadedAfresh() {
        // The bid load fills at 90. The main looper then advances by the SDK's expiry time, so
        // that ad lapses. The slot now fills at 300, and loading the same adapter again reports
        // only onAdLoad: no second bid success. The adapter ends valid, holding the new ad.
        AdServer.fill(interstitialSlot, 90)
        val adapter = load(interstitial(), bid = true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WMAd.EXPIRY_MS))
        AdServer.fill(interstitialSlot, 300)
        load(adapter)
        assertEquals(listOf("onC2SBiddingSuccess 90", "onAdLoad"), host.events)
        assertTrue(adapter.isValid)
    }

    @Test
    fun initMediatorInitialisesOnceAndNeedsAnAppId() {
        val callback = Host.InitAnswers()
        val mediator = MaiMengInitMediator()
        // The same app id twice, then null, then an empty id: both ids answer ok, and both missing
        // ids fail with -10000.
        listOf(AMPSInitAdapterConfig("app"), AMPSInitAdapterConfig("app"), null, AMPSInitAdapterConfig(""))
            .forEach { mediator.initSDK(it, callback) }
        assertEquals(listOf("ok", "ok", "fail -10000", "fail -10000"), callback.answers)
        assertEquals(1, ShadowLog.getLogsForTag("WMAdSdk").size) // the SDK (debug) logs each init
    }
}
