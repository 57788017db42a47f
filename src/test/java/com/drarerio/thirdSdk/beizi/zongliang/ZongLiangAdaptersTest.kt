package com.drarerio.thirdSdk.beizi.zongliang

import adserver.AdServer
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.drarerio.Host
import com.drarerio.thirdSdk.beizi.zongliang.ZongLiangConfig.INTERSTITIAL_AD_SLOT_ID as INTER
import com.drarerio.thirdSdk.beizi.zongliang.ZongLiangConfig.SPLASH_AD_SLOT_ID as SPLASH
import com.zongliang.sdk.core.YoMoreAd
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import xyz.calretra.amps.base.AMPSBidResult
import xyz.calretra.amps.config.model.AMPSLocation
import xyz.calretra.amps.init.AMPSInitAdapterConfig
import xyz.calretra.amps.init.AMPSPrivacyConfig

@RunWith(RobolectricTestRunner::class)
class ZongLiangAdaptersTest {

    private lateinit var activity: AppCompatActivity
    private lateinit var container: FrameLayout
    private val model = Host.model("space", "app")
    private val splash = ZongLiangSplashAdapter()
    private val inter = ZongLiangInterstitialAdapter()
    private val splashHost = Host()
    private val interHost = Host()

    @Before
    fun setUp() {
        AdServer.reset()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        container = FrameLayout(activity).also { activity.setContentView(it) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun load() {
        splash.loadNetworkAd(activity, model, splashHost)
        inter.loadNetworkAd(activity, model, interHost)
        idle()
    }

    private fun bid() {
        Host.fill(SPLASH, 150)
        Host.fill(INTER, 90)
        splash.startBid(activity, model, splashHost)
        inter.startBid(activity, model, interHost)
        idle()
    }

    private fun showAndTap(parent: ViewGroup, control: String, show: () -> Unit) {
        show()
        val ad = parent.getChildAt(parent.childCount - 1)
        assertTrue(ad.isAttachedToWindow)
        Host.tap(ad, "ad")
        Host.tap(ad, control)
        assertFalse(ad.isAttachedToWindow)
    }

    @Test
    fun waterfallLoadsShowsAndReportsClickAndDismiss() {
        Host.fill(SPLASH, 150)
        Host.fill(INTER, 90)
        load()
        showAndTap(container, "skip") { splash.showAd(container) }
        showAndTap(activity.findViewById(android.R.id.content)!!, "close") { inter.showAd(activity) }
        val shown = listOf("onAdLoad", "onAdShow", "onAdClicked", "onAdDismiss")
        assertEquals(shown, splashHost.events)
        assertEquals(shown, interHost.events)
    }

    @Test
    fun noFillFailsWithTheSdkCode() {
        load()
        val failed = listOf("onAdFailed ${YoMoreAd.ERROR_NO_AD}")
        assertEquals(failed, splashHost.events)
        assertEquals(failed, interHost.events)
    }

    @Test
    fun bidReportsTheEcpmAndTheLoadReusesTheAd() {
        bid()
        AdServer.reset() // nothing fills now: a second request would fail
        load()
        assertEquals(listOf("onC2SBiddingSuccess 150", "onAdLoad"), splashHost.events)
        assertEquals(listOf("onC2SBiddingSuccess 90", "onAdLoad"), interHost.events)
    }

    @Test
    fun winAndLossNoticesReachTheSdk() {
        bid()
        val result = AMPSBidResult(150, 200, 2, "gdt")
        splash.sendWinNotice(result); splash.sendLossNotice(result)
        inter.sendWinNotice(result); inter.sendLossNotice(result)
        assertEquals(listOf("$SPLASH bidWin gdt 150", "$SPLASH bidLoss 1 gdt 200",
            "$INTER bidWin gdt 150", "$INTER bidLoss 1 gdt 200"), AdServer.notices())
    }

    @Test
    fun destroyMakesTheAdInvalid() {
        bid()
        assertTrue(splash.isValid && inter.isValid)
        splash.destroy()
        inter.destroy()
        assertFalse(splash.isValid || inter.isValid)
    }

    @Test
    fun controllerPassesOnPrivacyConfigAndStoredOaid() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("${app.packageName}_preferences", 0).edit().putString("MTB_OAID", "o1").commit()
        fun flags(c: ZongLiangCustomController) = listOf(
            c.isCanPersonalRecommend, c.isCanUsePhoneState, c.isCanUseAndroidId,
            c.isCanUseWifiState, c.isCanUseAppList, c.isCanUseLocation
        )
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
        assertEquals(listOf(false, false, false, false, false, true), flags(c))
        assertEquals(listOf("aid", "imei", "mac"), listOf(c.androidId, c.devImei, c.macAddress))
        assertEquals(listOf(31.2, 121.5), c.location!!.let { listOf(it.latitude, it.longitude) })
    }

    @Test
    fun mediatorInitialisesOnceAndNeedsAnAppId() {
        val callback = Host.InitAnswers()
        val answers = callback.answers
        val mediator = ZongLiangInitMediator.getInstance()
        mediator.initSDK(AMPSInitAdapterConfig("app"), callback)
        idle()
        mediator.initSDK(AMPSInitAdapterConfig("app"), callback)
        assertEquals(listOf("ok", "ok"), answers) // at once,
        idle()
        assertEquals(listOf("ok", "ok"), answers) // and no second SDK init answers later
        mediator.initSDK(null, callback)
        mediator.initSDK(AMPSInitAdapterConfig(""), callback)
        assertEquals(listOf("ok", "ok", "fail -10000", "fail -10000"), answers)
    }
}
