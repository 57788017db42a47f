package com.drarerio.thirdSdk.beizi.maimeng

import com.drarerio.AdapterJobs
import com.drarerio.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import xyz.calretra.amps.init.AMPSInitAdapterConfig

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
    fun initMediatorInitialisesOnceAndNeedsAnAppId() {
        val callback = Host.InitAnswers()
        val mediator = MaiMengInitMediator()
        listOf(AMPSInitAdapterConfig("app"), AMPSInitAdapterConfig("app"), null, AMPSInitAdapterConfig(""))
            .forEach { mediator.initSDK(it, callback) }
        assertEquals(listOf("ok", "ok", "fail -10000", "fail -10000"), callback.answers)
        assertEquals(1, ShadowLog.getLogsForTag("WMAdSdk").size) // the SDK (debug) logs each init
    }
}
