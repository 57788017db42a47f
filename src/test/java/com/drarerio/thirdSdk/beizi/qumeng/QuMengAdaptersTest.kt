/*
 * Runs the shared AdapterJobs cases against the QuMeng splash and interstitial adapters, expecting
 * a win notice at 150 and a loss notice at 200. It also checks the init mediator.
 */
package com.drarerio.thirdSdk.beizi.qumeng

import com.drarerio.AdapterJobs
import com.drarerio.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xyz.calretra.amps.init.AMPSInitAdapterConfig
import xyz.calretra.amps.init.AMPSPrivacyConfig

@RunWith(RobolectricTestRunner::class)
class QuMengAdaptersTest : AdapterJobs() {

    override val splashSlot = QuMengConfig.SPLASH_AD_SLOT_ID
    override val interstitialSlot = QuMengConfig.INTERSTITIAL_AD_SLOT_ID
    override fun splash() = QuMengSplashAdapter()
    override fun interstitial() = QuMengInterstitialAdapter()
    override val noFillCode = "-10000"
    override fun notices(slot: String) = listOf("$slot winNotice 150", "$slot lossNotice 200 1 ")

    @Test
    fun initMediatorInitialisesOnceAndNeedsAConfig() {
        val callback = Host.InitAnswers()
        var reads = 0 // the mediator reads the privacy config when it builds the SDK's config
        // A config that counts how often its privacy config is read, so the test can tell how many
        // times the SDK config was built.
        val config = object : AMPSInitAdapterConfig("app") {
            override fun getPrivacyConfig(): AMPSPrivacyConfig? = null.also { reads++ }
        }
        val mediator = QuMengInitMediator()
        // The same config is passed twice, yet its privacy is read only once, so the second call
        // answers ok without building a new SDK config. A null config fails with -10000.
        listOf(config, config, null).forEach { mediator.initSDK(it, callback) }
        assertEquals(listOf("ok", "ok", "fail -10000"), callback.answers)
        assertEquals(1, reads)
    }
}
