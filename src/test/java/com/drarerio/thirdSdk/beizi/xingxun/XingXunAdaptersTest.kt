/*
 * Runs the shared AdapterJobs cases against the XingXun splash and interstitial adapters,
 * expecting a win report at 150 and a fail report at 200 with reason 1. It also checks that the
 * singleton init mediator inits only once.
 */
package com.drarerio.thirdSdk.beizi.xingxun

import com.drarerio.AdapterJobs
import com.drarerio.Host
import com.starmsg.adsdk.AdSdk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xyz.calretra.amps.init.AMPSInitAdapterConfig

@RunWith(RobolectricTestRunner::class)
class XingXunAdaptersTest : AdapterJobs() {

    override val splashSlot = XingXunConfig.SPLASH_AD_CODE_ID
    override val interstitialSlot = XingXunConfig.INTERSTITIAL_AD_CODE_ID
    override fun splash() = XingXunSplashAdapter()
    override fun interstitial() = XingXunInterstitialAdapter()
    override val noFillCode = "${AdSdk.ERROR_NO_AD}"
    override fun notices(slot: String) = listOf("$slot reportBiddingSuccess {winPrice=150}",
        "$slot reportBiddingFail {winPrice=200, lossReason=1, adnId=other}")

    @Test
    fun mediatorInitialisesOnceAndNeedsAnAppId() {
        val callback = Host.InitAnswers()
        val mediator = XingXunInitMediator.getInstance()!!
        // The first init answers ok only after idle, since its answer is posted to the main
        // looper. The second init answers ok at once, and further idling adds no late answer.
        // After that, null and an empty id fail with -10000.
        mediator.initSDK(AMPSInitAdapterConfig("app"), callback)
        idle()
        mediator.initSDK(AMPSInitAdapterConfig("app"), callback)
        assertEquals(listOf("ok", "ok"), callback.answers) // the second answers at once
        idle()
        assertEquals(listOf("ok", "ok"), callback.answers) // and no second SDK init answers later
        mediator.initSDK(null, callback)
        mediator.initSDK(AMPSInitAdapterConfig(""), callback)
        assertEquals(listOf("ok", "ok", "fail -10000", "fail -10000"), callback.answers)
    }
}
