/*
 * Runs the shared AdapterJobs cases against the LaiTeMB splash and interstitial adapters. It
 * supplies their slots, the SDK's no-ad code and an empty notice list, and adds one check of the
 * init mediator.
 */
package com.drarerio.thirdSdk.beizi.laitebi

import com.drarerio.AdapterJobs
import com.drarerio.Host
import com.ltmb.ltsdk.core.LTAdSdk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import xyz.calretra.amps.init.AMPSInitAdapterConfig

@RunWith(RobolectricTestRunner::class)
class LaiTeMBAdaptersTest : AdapterJobs() {

    override val splashSlot = LaiTeMBConfig.SPLASH_AD_ID
    override val interstitialSlot = LaiTeMBConfig.INTERSTITIAL_AD_ID
    override fun splash() = LaiTeMBSplashAdapter()
    override fun interstitial() = LaiTeMBInterstitialAdapter()
    /**
     * The SDK's no-ad constant as a string, so it can be compared with the codes the shared cases
     * record.
     */
    override val noFillCode = "${LTAdSdk.ERROR_NO_AD}"

    /** The adapters only log their notices: the SDK receives none. */
    override fun notices(slot: String) = emptyList<String>()

    @Test
    fun initMediatorInitialisesOnceAndRejectsAMissingAppId() {
        val callback = Host.InitAnswers()
        val mediator = LaiTeMBInitMediator()
        mediator.initSDK(AMPSInitAdapterConfig("app"), callback)
        mediator.initSDK(AMPSInitAdapterConfig("app"), callback)
        mediator.initSDK(null, callback)
        mediator.initSDK(AMPSInitAdapterConfig(""), callback)

        // Two inits with an app id both answer ok, but the SDK logs under its tag only once, so
        // the second call does not init again. A null config or an empty app id fails with -10000.
        assertEquals(listOf("ok", "ok", "fail -10000", "fail -10000"), callback.answers)
        assertEquals(1, ShadowLog.getLogsForTag("LTAdSdk").size)
    }
}
