/*
 * Inflates several generated bindings and checks that their fields point into the inflated tree,
 * then binds each to an empty LinearLayout to check that the exception names the first required id
 * that is missing.
 */
package com.drarerio.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(context)

    @Test
    fun bindingsInflateAndBindTheirLayouts() {
        val splash = ActivitySplashFeisuoBinding.inflate(inflater)
        // splashContainer is the layout's root itself, so both fields are the same view.
        assertSame(splash.root, splash.splashContainer)

        val tuiyi = ActivityTuiyiTestBinding.inflate(inflater)
        assertEquals("Init", tuiyi.btnInit.text.toString())
        assertSame(tuiyi.root, tuiyi.tvStatus.parent)
        assertSame(tuiyi.root, tuiyi.flSplashContainer.parent)

        val pop = LayoutAlbumAccessRequestPopBinding.inflate(inflater)
        assertSame(pop.root, pop.tvDesc.parent)
    }

    @Test
    fun bindOnALayoutLackingARequiredViewNamesIt() {
        assertMissing("com.drarerio:id/btnInit") { ActivityTuiyiTestBinding.bind(LinearLayout(context)) }
        assertMissing("com.drarerio:id/tv_desc") {
            LayoutAlbumAccessRequestPopBinding.bind(LinearLayout(context))
        }
        // ivLeft is looked up first, so an empty root reports it and not tabLayout or viewPager.
        assertMissing("com.drarerio:id/ivLeft") { ActivityVipContainerBinding.bind(LinearLayout(context)) }
    }

    private fun assertMissing(idName: String, bind: () -> Unit) {
        try {
            bind()
            // An AssertionError is not caught below, so a bind that returns normally fails the
            // test instead of passing.
            throw AssertionError("bind did not throw")
        } catch (e: NullPointerException) {
            assertEquals("Missing required view with ID: $idName", e.message)
        }
    }
}
