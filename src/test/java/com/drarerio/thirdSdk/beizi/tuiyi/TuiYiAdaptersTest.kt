package com.drarerio.thirdSdk.beizi.tuiyi

import com.drarerio.AdapterJobs
import com.drarerio.Host
import com.zenvero.advista.sdk.AdvistaSdk
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xyz.calretra.amps.init.AMPSInitAdapterConfig

@RunWith(RobolectricTestRunner::class)
class TuiYiAdaptersTest : AdapterJobs() {

    override val splashSlot = TuiYiConfig.SPLASH_AD_SLOT_ID
    override val interstitialSlot = TuiYiConfig.INTERSTITIAL_AD_SLOT_ID
    override fun splash() = TuiYiSplashAdapter()
    override fun interstitial() = TuiYiInterstitialAdapter()
    override val noFillCode = "${AdvistaSdk.ERROR_NO_AD}"

    /** The adapters only log their notices: the SDK receives none. */
    override fun notices(slot: String) = emptyList<String>()

    /** The mediator is a shared singleton: start each case from a new one (hasInit false). */
    @Before
    fun freshMediator() {
        TuiYiInitMediator::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun mediatorInitsOnceAndNeedsAnAppId() {
        val mediator = TuiYiInitMediator.getInstance()!!
        val callback = Host.InitAnswers()
        mediator.initSDK(null, callback)
        mediator.initSDK(AMPSInitAdapterConfig(""), callback)
        mediator.initSDK(model.initAdapterConfig, callback)
        assertEquals(listOf("fail -10000", "fail -10000"), callback.answers)
        idle()
        mediator.initSDK(model.initAdapterConfig, callback) // answered at once, with no SDK init
        assertEquals(listOf("fail -10000", "fail -10000", "ok", "ok"), callback.answers)
    }
}
