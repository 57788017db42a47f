/*
 * Runs the shared AdapterJobs cases against the ZongLiang splash and interstitial adapters. It
 * also checks that ZongLiangCustomController turns the app's privacy config and the OAID stored in
 * the app's default preferences into the SDK's privacy answers, and that the init mediator inits
 * only once.
 */
package com.drarerio.thirdSdk.beizi.zongliang

import com.drarerio.AdapterJobs
import com.drarerio.Host
import com.zongliang.sdk.core.YoMoreAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import xyz.calretra.amps.config.model.AMPSLocation
import xyz.calretra.amps.init.AMPSInitAdapterConfig
import xyz.calretra.amps.init.AMPSPrivacyConfig

@RunWith(RobolectricTestRunner::class)
class ZongLiangAdaptersTest : AdapterJobs() {

    override val splashSlot = ZongLiangConfig.SPLASH_AD_SLOT_ID
    override val interstitialSlot = ZongLiangConfig.INTERSTITIAL_AD_SLOT_ID
    override fun splash() = ZongLiangSplashAdapter()
    override fun interstitial() = ZongLiangInterstitialAdapter()
    override val noFillCode = "${YoMoreAd.ERROR_NO_AD}"
    override fun notices(slot: String) = listOf("$slot bidWin winner 150", "$slot bidLoss 1 other 200")

    @Test
    fun controllerPassesOnPrivacyConfigAndStoredOaid() {
        val app = RuntimeEnvironment.getApplication()
        // Stores an OAID in the preferences file named after the package, from which the
        // controller is expected to read it.
        app.getSharedPreferences("${app.packageName}_preferences", 0).edit().putString("MTB_OAID", "o1").commit()
        // The six flags in a fixed order, with the location flag last.
        fun flags(c: ZongLiangCustomController) = listOf(
            c.isCanPersonalRecommend, c.isCanUsePhoneState, c.isCanUseAndroidId,
            c.isCanUseWifiState, c.isCanUseAppList, c.isCanUseLocation
        )
        // With no privacy config, all six flags are true, there is no location, and the OAID still
        // comes from the preferences.
        val unset = ZongLiangCustomController(AMPSInitAdapterConfig("app"))
        assertEquals(List(6) { true }, flags(unset))
        assertNull(unset.location)
        assertEquals("o1", unset.oaid)
        val privacy = AMPSPrivacyConfig().apply { // the location flag stays unset
            setSupportPersonalized(false); setCanUsePhoneState(false); setCanUseAndroidId(false)
            setCanUseWifiState(false); setCanUseAppList(false); setAndroidId("aid"); setDevImei("imei")
            setMacAddress("mac"); setLocation(AMPSLocation(31.2, 121.5))
        }
        val c = ZongLiangCustomController(AMPSInitAdapterConfig("app").apply { privacyConfig = privacy })
        // Each flag set to false is passed on; the location flag, never set, stays true. The ids
        // and the location are copied across as given.
        assertEquals(listOf(false, false, false, false, false, true), flags(c))
        assertEquals(listOf("aid", "imei", "mac"), listOf(c.androidId, c.devImei, c.macAddress))
        assertEquals(listOf(31.2, 121.5), c.location!!.let { listOf(it.latitude, it.longitude) })
    }

    @Test
    fun mediatorInitialisesOnceAndNeedsAnAppId() {
        val callback = Host.InitAnswers()
        val mediator = ZongLiangInitMediator.getInstance()
        // The first init answers ok after idle; the repeat answers ok at once and produces no
        // later answer. Null and an empty id then fail with -10000.
        mediator.initSDK(AMPSInitAdapterConfig("app"), callback)
        idle()
        mediator.initSDK(AMPSInitAdapterConfig("app"), callback)
        assertEquals(listOf("ok", "ok"), callback.answers) // at once,
        idle()
        assertEquals(listOf("ok", "ok"), callback.answers) // and no second SDK init answers later
        mediator.initSDK(null, callback)
        mediator.initSDK(AMPSInitAdapterConfig(""), callback)
        assertEquals(listOf("ok", "ok", "fail -10000", "fail -10000"), callback.answers)
    }
}
