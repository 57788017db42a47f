package com.drarerio

import androidx.appcompat.app.AppCompatActivity
import androidx.startup.InitializationProvider
import com.drarerio.core.manager.MBUserManager
import com.drarerio.core.manager.UserInfo
import com.drarerio.core.model.MBUserModel
import com.drarerio.tcvideo.common.BaseApplication
import com.drarerio.ui.voice.VipContainerAivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import xyz.calretra.amps.AMPSSDK

/**
 * Starts the app under Robolectric and plays the mediation host's part, printing what happened
 * (README: the start command). Not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
class AppExample {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        println("Application ${app.javaClass.simpleName} created: ${BaseApplication.getInstance() === app}")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        println("androidx.startup ran PangleInitializer: mediation SDK app id ${AMPSSDK.getAppId()}, " +
            "context is the app: ${AMPSSDK.getContext() === app}")

        MBUserManager.getInstance().saveMBUser(MBUserModel("1001"))
        UserInfo.getInstance().setUserid("1001")
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        VipContainerAivity.start(from, 3)
        val vip = Robolectric.buildActivity(VipContainerAivity::class.java,
            shadowOf(from).nextStartedActivity).setup().get()
        val tabs = vip.mDatabind.tabLayout
        println("VipContainerAivity (type 3): tabs " +
            (0 until tabs.tabCount).map { tabs.getTitleView(it).text } +
            ", page ${vip.mDatabind.viewPager.currentItem}")
        vip.mDatabind.ivLeft.performClick()
        println("VipContainerAivity back: finishing ${vip.isFinishing}")
    }
}
