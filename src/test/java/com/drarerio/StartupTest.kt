package com.drarerio

import androidx.startup.InitializationProvider
import com.drarerio.tcvideo.common.BaseApplication
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import xyz.calretra.amps.AMPSSDK

@RunWith(RobolectricTestRunner::class)
class StartupTest {

    @Test
    fun startupInitialisesTheMediationSdkWithTheAppContext() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)

        val app = RuntimeEnvironment.getApplication()
        assertSame(app, BaseApplication.getInstance())
        assertSame(app, AMPSSDK.getContext())
    }
}
