/*
 * Runs the shared AdapterJobs checks against the FeiSuo splash and interstitial adapters,
 * supplying the FissionSdk no-fill code and the notice strings the fake ad server records. It adds
 * tests for FeiSuo's init mediator and for its SplashActivity.
 */
package com.drarerio.thirdSdk.beizi.feisuo

import adserver.AdServer
import android.view.View
import android.view.ViewGroup
import com.drarerio.AdapterJobs
import com.drarerio.Host
import com.drarerio.R
import com.zm.fissionsdk.api.FissionSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import xyz.calretra.amps.init.AMPSInitAdapterConfig

@RunWith(RobolectricTestRunner::class)
class FeiSuoAdaptersTest : AdapterJobs() {

    override val splashSlot = FeiSuoConfig.SPLASH_AD_SLOT_ID
    override val interstitialSlot = FeiSuoConfig.INTERSTITIAL_AD_SLOT_ID
    override fun splash() = FeiSuoSplashAdapter()
    override fun interstitial() = FeiSuoInterstitialAdapter()
    override val noFillCode = "${FissionSdk.ERROR_NO_AD}"
    /**
     * With AdapterJobs' WIN and LOSS, the win notice carries 120 and the loss notice 200, the
     * second value of each AMPSBidResult.
     */
    override fun notices(slot: String) = listOf("$slot onBidSuccess 120", "$slot onBidFail 胜出广告实时价格 200")
    override fun bidNotices(slot: String, ecpm: Int) = listOf("$slot onBidSuccess $ecpm")

    @Test
    fun initMediatorInitialisesOnceWithTheGivenAppIdAndRejectsAMissingOne() {
        val callback = Host.InitAnswers()
        val mediator = FeiSuoInitMediator()
        mediator.initSDK(AMPSInitAdapterConfig("app"), callback)
        mediator.initSDK(AMPSInitAdapterConfig("app"), callback)
        mediator.initSDK(null, callback)
        mediator.initSDK(AMPSInitAdapterConfig(""), callback)

        // Two calls with the same id give two successes but one FissionSdk init log, so the second
        // skips the SDK; a null config and an empty appId each fail with -10000.
        assertEquals(listOf("ok", "ok", "fail -10000", "fail -10000"), callback.answers)
        assertEquals(listOf("init appId=app"), ShadowLog.getLogsForTag("FissionSdk").map { it.msg })
    }

    @Test
    fun splashActivityShowsTheAdBidsItsEcpmIgnoresBackAndFinishesOnSkip() {
        AdServer.fill(splashSlot, 150)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val container = splash.findViewById<ViewGroup>(R.id.splash_container)
        assertTrue(container.findViewWithTag<View>("ad").isShown)
        assertEquals(listOf("$splashSlot onBidSuccess 150"), AdServer.notices())

        // Back is ignored while the ad shows; only the skip control finishes the screen.
        splash.onBackPressed()
        assertFalse(splash.isFinishing)
        Host.tap(container, "skip")
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashActivityFinishesWhenNothingFills() {
        // AdapterJobs' reset runs before each test and nothing is filled here, so the screen
        // finishes during setup.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.isFinishing)
    }
}
