/*
 * Checks the VIP container screen. It opens the screen through its start helpers from another
 * activity, then inspects the tabs, the pager page, the status bar colour and the back button. A
 * signed-in user found by MBUserManager gets four tabs; an unknown user gets none.
 */
package com.drarerio.ui.voice

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.drarerio.R
import com.drarerio.core.manager.MBUserManager
import com.drarerio.core.manager.UserInfo
import com.drarerio.core.model.MBUserModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VipContainerAivityTest {

    @After
    fun signOut() = UserInfo.getInstance().setUserid(null)

    /** Starts the screen from another one through start(context, type) or start(context). */
    private fun open(type: Int?): VipContainerAivity {
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        if (type == null) VipContainerAivity.start(from) else VipContainerAivity.start(from, type)
        // Takes the intent the helper started and builds the screen from it, so the type extra
        // reaches the screen as it would in the app.
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(VipContainerAivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(VipContainerAivity::class.java, intent).setup().get()
    }

    @Test
    fun signedInUserGetsFourTabsOnThePageTheTypePicks() {
        // Saves a user and signs in with the same id, so the screen can find the user.
        MBUserManager.getInstance().saveMBUser(MBUserModel("42"))
        UserInfo.getInstance().setUserid("42")

        // Maps each start type to the page it should open. No type, 0 and 1 all open page 0, and
        // 2, 3 and 4 open pages 1, 2 and 3. For example, type 3 selects the third tab, "救援".
        val pages = mapOf(null to 0, 0 to 0, 1 to 0, 2 to 1, 3 to 2, 4 to 3)
        for ((type, page) in pages) {
            val screen = open(type)
            assertEquals("type $type", page, screen.mDatabind.viewPager.currentItem)
            val tabs = screen.mDatabind.tabLayout
            assertEquals(listOf("PLUS", "语音组队", "救援", "盗抢"),
                (0 until tabs.tabCount).map { tabs.getTitleView(it).text.toString() })
            assertEquals(4, screen.mDatabind.viewPager.adapter!!.count)
        }

        val screen = open(0)
        assertEquals(ContextCompat.getColor(screen, R.color.vip_container_title), screen.window.statusBarColor)
        (screen.mDatabind.tabLayout.getTitleView(2).parent as View).performClick()
        assertEquals(2, screen.mDatabind.viewPager.currentItem)
        // The left icon closes the screen.
        screen.mDatabind.ivLeft.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withNoUserFoundThereAreNoTabs() {
        // A user id with no saved user, so the screen builds no tabs and the pager adapter is
        // empty.
        UserInfo.getInstance().setUserid("nobody")

        val screen = open(2)
        assertEquals(0, screen.mDatabind.tabLayout.tabCount)
        assertEquals(0, screen.mDatabind.viewPager.adapter!!.count)
    }
}
