/*
 * Checks that running androidx.startup's initialisers leaves the mediation SDK holding the same
 * Application object that BaseApplication recorded in its onCreate.
 */
package com.drarerio

import com.drarerio.tcvideo.common.BaseApplication
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import xyz.calretra.amps.AMPSSDK

@RunWith(RobolectricTestRunner::class)
class StartupTest {

    @Test
    fun startupInitialisesTheMediationSdkWithTheAppContext() {
        // Drops the cached AppInitializer first, so the initialisers run again for this test's
        // app.
        Host.startApp()

        val app = RuntimeEnvironment.getApplication()
        assertSame(app, BaseApplication.getInstance())
        assertSame(app, AMPSSDK.getContext())
    }
}
