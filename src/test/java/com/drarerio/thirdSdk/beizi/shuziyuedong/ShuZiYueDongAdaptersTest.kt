/*
 * Runs the shared AdapterJobs cases against the ShuZiYueDong adapters, which use the AdGain SDK.
 * Before each case it starts the app and resets the mediator singleton and its shake flag, so no
 * state carries over from earlier cases. It checks the init answers and that the interstitial's
 * shake option follows the privacy config.
 */
package com.drarerio.thirdSdk.beizi.shuziyuedong

import adserver.AdServer
import com.adgain.sdk.api.AdError
import com.adgain.sdk.api.InterstitialAd
import com.drarerio.AdapterJobs
import com.drarerio.Host
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xyz.calretra.amps.init.AMPSInitAdapterConfig
import xyz.calretra.amps.init.AMPSPrivacyConfig

@RunWith(RobolectricTestRunner::class)
class ShuZiYueDongAdaptersTest : AdapterJobs() {

    override val splashSlot = ShuZiYueDongConfig.SPLASH_AD_SLOT_ID
    override val interstitialSlot = ShuZiYueDongConfig.INTERSTITIAL_AD_SLOT_ID
    override fun splash() = ShuZiYueDongSplashAdapter()
    override fun interstitial() = ShuZiYueDongInterstitialAdapter()
    override val noFillCode = "${AdError.ERROR_NO_AD}"
    override fun notices(slot: String) = listOf("$slot win {thirdMediation=bz, winPrice=150}",
        "$slot loss {expectCostPrice=200, highestLossPrice=90, thirdMediation=bz}")
    /**
     * Play end comes before dismiss because the SDK's close control reports
     * onInterstitialAdPlayEnd and then onInterstitialAdClosed.
     */
    override val interstitialEvents =
        listOf("onAdLoad", "onAdShow", "onAdClicked", "onVideoPlayEnd", "onAdDismiss")

    /** The mediator takes its context from the app's start-up, and starts from a new instance. */
    @Before
    fun startApp() {
        Host.startApp()
        freshMediator()
    }

    /**
     * Reads a private declared field through reflection, made accessible.
     */
    private fun field(c: Class<*>, name: String) = c.getDeclaredField(name).apply { isAccessible = true }

    /** A new mediator (hasInit false) and isCanShake at its start value, whatever ran before. */
    private fun freshMediator() {
        // Clears the static instance, so getInstance builds a new mediator.
        field(ShuZiYueDongInitMediator::class.java, "instance").set(null, null)
        ShuZiYueDongInitMediator.isCanShake = true
    }

    @Test
    fun mediatorInitsOnceAndNeedsAnAppId() {
        val mediator = ShuZiYueDongInitMediator.getInstance()!!
        val callback = Host.InitAnswers()
        // Null and an empty app id fail at once. The valid config gets no answer yet, because
        // AdGainSdk.init posts its callback to the main looper, and only idling delivers the ok.
        // The next init then answers ok at once.
        for (config in listOf(null, AMPSInitAdapterConfig(""), model.initAdapterConfig)) {
            mediator.initSDK(config, callback)
        }
        assertEquals(listOf("fail -10000", "fail -10000"), callback.answers)
        idle()
        mediator.initSDK(model.initAdapterConfig, callback) // answers at once: no SDK init
        assertEquals(listOf("fail -10000", "fail -10000", "ok", "ok"), callback.answers)
    }

    @Test
    fun interstitialShakeFollowsThePrivacyConfig() {
        AdServer.fill(interstitialSlot, 150)
        for (shake in listOf(false, true)) {
            freshMediator()
            // For example, with shake false the loaded ad's request carries disableShake true in
            // its extOption map. The mediator is reset on each pass so the new privacy config is
            // read.
            model.initAdapterConfig.privacyConfig = AMPSPrivacyConfig().apply { setCanUseShakeAd(shake) }
            val adapter = load(interstitial())
            val ad = field(adapter.javaClass, "interstitialAd").get(adapter) as InterstitialAd
            assertEquals(!shake, ad.adRequest.extOption["disableShake"])
        }
    }
}
