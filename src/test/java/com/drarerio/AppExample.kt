/*
 * Drives the app in one Robolectric run and prints each outcome instead of asserting it. It runs
 * androidx.startup, then for each ad network fills both slots in the fake AdServer and plays each
 * adapter type twice, by waterfall and by bid, through a fresh Host. It then opens the FeiSuo
 * SplashActivity and a VipContainerAivity for a stored user. AdServer's fills and notices persist
 * across the run, so the order of fills, resets and clears decides what each line prints.
 */
package com.drarerio

import adserver.AdServer
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.drarerio.core.manager.MBUserManager
import com.drarerio.core.manager.UserInfo
import com.drarerio.core.model.MBUserModel
import com.drarerio.tcvideo.common.BaseApplication
import com.drarerio.thirdSdk.beizi.feisuo.FeiSuoConfig
import com.drarerio.thirdSdk.beizi.feisuo.FeiSuoInterstitialAdapter
import com.drarerio.thirdSdk.beizi.feisuo.FeiSuoSplashAdapter
import com.drarerio.thirdSdk.beizi.feisuo.SplashActivity
import com.drarerio.thirdSdk.beizi.laitebi.LaiTeMBConfig
import com.drarerio.thirdSdk.beizi.laitebi.LaiTeMBInterstitialAdapter
import com.drarerio.thirdSdk.beizi.laitebi.LaiTeMBSplashAdapter
import com.drarerio.thirdSdk.beizi.maimeng.MaiMengConfig
import com.drarerio.thirdSdk.beizi.maimeng.MaiMengInterstitialAdapter
import com.drarerio.thirdSdk.beizi.maimeng.MaiMengSplashAdapter
import com.drarerio.thirdSdk.beizi.qumeng.QuMengConfig
import com.drarerio.thirdSdk.beizi.qumeng.QuMengInterstitialAdapter
import com.drarerio.thirdSdk.beizi.qumeng.QuMengSplashAdapter
import com.drarerio.thirdSdk.beizi.shuziyuedong.ShuZiYueDongConfig
import com.drarerio.thirdSdk.beizi.shuziyuedong.ShuZiYueDongInterstitialAdapter
import com.drarerio.thirdSdk.beizi.shuziyuedong.ShuZiYueDongSplashAdapter
import com.drarerio.thirdSdk.beizi.tuiyi.TuiYiConfig
import com.drarerio.thirdSdk.beizi.tuiyi.TuiYiInterstitialAdapter
import com.drarerio.thirdSdk.beizi.tuiyi.TuiYiSplashAdapter
import com.drarerio.thirdSdk.beizi.xingxun.XingXunConfig
import com.drarerio.thirdSdk.beizi.xingxun.XingXunInterstitialAdapter
import com.drarerio.thirdSdk.beizi.xingxun.XingXunSplashAdapter
import com.drarerio.thirdSdk.beizi.zongliang.ZongLiangConfig
import com.drarerio.thirdSdk.beizi.zongliang.ZongLiangInterstitialAdapter
import com.drarerio.thirdSdk.beizi.zongliang.ZongLiangSplashAdapter
import com.drarerio.ui.voice.VipContainerAivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import xyz.calretra.amps.AMPSSDK
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdapter
import xyz.calretra.amps.base.AMPSBaseAdapter
import xyz.calretra.amps.base.AMPSBidResult

/**
 * Starts the app under Robolectric and plays the mediation host's part, printing what happened
 * (README: the start command). Not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
class AppExample {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // BaseApplication sets its instance in onCreate, so true means the test app is a
        // BaseApplication whose onCreate has run.
        println("Application ${app.javaClass.simpleName} created: ${BaseApplication.getInstance() === app}")
        // The next line reads the mediation SDK's app id and context, which StartupTest shows are
        // set once startApp has run the initialisers.
        Host.startApp()
        println("androidx.startup ran PangleInitializer: mediation SDK app id ${AMPSSDK.getAppId()}, " +
            "context is the app: ${AMPSSDK.getContext() === app}")

        // Each entry pairs a network's app id and two slot ids from its config with constructor
        // references, so each play gets a new adapter.
        val networks = listOf(
            Network("feisuo", FeiSuoConfig.APP_ID, FeiSuoConfig.SPLASH_AD_SLOT_ID,
                FeiSuoConfig.INTERSTITIAL_AD_SLOT_ID, ::FeiSuoSplashAdapter, ::FeiSuoInterstitialAdapter),
            Network("laitebi", LaiTeMBConfig.APP_ID, LaiTeMBConfig.SPLASH_AD_ID,
                LaiTeMBConfig.INTERSTITIAL_AD_ID, ::LaiTeMBSplashAdapter, ::LaiTeMBInterstitialAdapter),
            Network("maimeng", MaiMengConfig.APP_KEY, MaiMengConfig.SPLASH_AD_SLOT_ID,
                MaiMengConfig.INTERSTITIAL_AD_SLOT_ID, ::MaiMengSplashAdapter, ::MaiMengInterstitialAdapter),
            Network("qumeng", QuMengConfig.APP_ID, QuMengConfig.SPLASH_AD_SLOT_ID,
                QuMengConfig.INTERSTITIAL_AD_SLOT_ID, ::QuMengSplashAdapter, ::QuMengInterstitialAdapter),
            Network("shuziyuedong", ShuZiYueDongConfig.APP_ID, ShuZiYueDongConfig.SPLASH_AD_SLOT_ID,
                ShuZiYueDongConfig.INTERSTITIAL_AD_SLOT_ID, ::ShuZiYueDongSplashAdapter,
                ::ShuZiYueDongInterstitialAdapter),
            Network("tuiyi", TuiYiConfig.APP_ID, TuiYiConfig.SPLASH_AD_SLOT_ID,
                TuiYiConfig.INTERSTITIAL_AD_SLOT_ID, ::TuiYiSplashAdapter, ::TuiYiInterstitialAdapter),
            Network("xingxun", XingXunConfig.APP_ID, XingXunConfig.SPLASH_AD_CODE_ID,
                XingXunConfig.INTERSTITIAL_AD_CODE_ID, ::XingXunSplashAdapter, ::XingXunInterstitialAdapter),
            Network("zongliang", ZongLiangConfig.APP_ID, ZongLiangConfig.SPLASH_AD_SLOT_ID,
                ZongLiangConfig.INTERSTITIAL_AD_SLOT_ID, ::ZongLiangSplashAdapter, ::ZongLiangInterstitialAdapter),
        )
        for (network in networks) {
            // The prices the fake server serves for this network's two slots, set once before its
            // four plays.
            AdServer.fill(network.splashSlot, 120)
            AdServer.fill(network.interstitialSlot, 80)
            // false runs the plain load and true the bid followed by a load, so each adapter type
            // runs both ways.
            for (bid in listOf(false, true)) {
                play(network, network.splash(), network.splashSlot, bid)
                play(network, network.interstitial(), network.interstitialSlot, bid)
            }
        }

        // Drops the fills left by the loop, so the splash screen below sees only the FeiSuo splash
        // slot at 150.
        AdServer.reset()
        AdServer.fill(FeiSuoConfig.SPLASH_AD_SLOT_ID, 150)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val container = splash.findViewById<ViewGroup>(R.id.splash_container)
        // Notices were cleared after the last play, so this lists only what SplashActivity's own
        // bid sent, one onBidSuccess at 150 as the FeiSuo test checks.
        println("SplashActivity: ad shown ${container.findViewWithTag<View>("ad").isShown}, " +
            "notices ${AdServer.notices()}")
        Host.tap(container, "skip")
        println("SplashActivity skipped: finishing ${splash.isFinishing}")

        // Both stores get the same id, so looking up UserInfo's id in MBUserManager finds this
        // model.
        MBUserManager.getInstance().saveMBUser(MBUserModel("1001"))
        UserInfo.getInstance().setUserid("1001")
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Robolectric does not launch the started activity, so its intent is taken from the shadow
        // and used to build the screen below.
        VipContainerAivity.start(from, 3)
        val vip = Robolectric.buildActivity(VipContainerAivity::class.java,
            shadowOf(from).nextStartedActivity).setup().get()
        // VipTabLayout builds tabs only once the pager has an adapter and the titles are
        // non-empty, so an empty list here means one of those was missing.
        val tabs = vip.mDatabind.tabLayout
        println("VipContainerAivity (type 3): tabs " +
            (0 until tabs.tabCount).map { tabs.getTitleView(it).text } +
            ", page ${vip.mDatabind.viewPager.currentItem}")
        vip.mDatabind.ivLeft.performClick()
        println("VipContainerAivity back: finishing ${vip.isFinishing}")
    }

    /**
     * What play needs of one network: its name for output and the win notice, its app id for the
     * model, both slots, and factories for new adapters.
     */
    private class Network(
        val name: String,
        val appId: String,
        val splashSlot: String,
        val interstitialSlot: String,
        val splash: () -> AMPSSplashAdapter,
        val interstitial: () -> AMPSInterstitialAdapter,
    )

    /** The host loads one ad (or asks for a bid, then loads), shows it, taps it and closes it. */
    private fun play(network: Network, adapter: AMPSBaseAdapter, slot: String, bid: Boolean) {
        /**
         * A fresh Host and activity for each play keep each printed event list to this one
         * adapter.
         */
        val host = Host()
        val model = Host.model(slot, network.appId)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = FrameLayout(activity).also { activity.setContentView(it) }
        // some SDKs answer on the main thread: run it after each request
        val mainThread = shadowOf(Looper.getMainLooper())
        /**
         * The bid runs first and the main looper is drained, then the same adapter is loaded;
         * AdapterJobs checks that such a load reuses the bid's ad and reports onAdLoad.
         */
        if (bid) adapter.startBid(activity, model, host).also { mainThread.idle() }
        when (adapter) {
            is AMPSSplashAdapter -> adapter.loadNetworkAd(activity, model, host)
            is AMPSInterstitialAdapter -> adapter.loadNetworkAd(activity, model, host)
        }
        mainThread.idle()
        when (adapter) {
            is AMPSSplashAdapter -> adapter.showAd(screen)
            is AMPSInterstitialAdapter -> adapter.showAd(activity)
        }
        mainThread.idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        /**
         * Taps only when an ad view is shown; a splash offers skip and an interstitial close, and
         * the tag present decides which.
         */
        if (content.findViewWithTag<View>("ad") != null) {
            Host.tap(content, "ad")
            Host.tap(content, if (content.findViewWithTag<View>("skip") != null) "skip" else "close")
        }
        /**
         * Sent on every play, waterfall or bid, so each printed notice list includes what the
         * adapter passed on for a win.
         */
        adapter.sendWinNotice(AMPSBidResult(120, 100, 0, network.name))
        /**
         * isValid is read after destroy on the next line; AdapterJobs expects it to be false.
         */
        adapter.destroy()
        println("${network.name} ${adapter.javaClass.simpleName} (${if (bid) "bid" else "waterfall"}): " +
            "${host.events}, valid after destroy ${adapter.isValid}, notices ${AdServer.notices()}")
        /**
         * Cleared after printing so the next play's notices start empty; fills are left as they
         * are.
         */
        AdServer.notices().clear()
    }
}
