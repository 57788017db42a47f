package com.drarerio.thirdSdk.startup

import android.content.Context
import androidx.startup.Initializer
import com.blankj.utilcode.util.ProcessUtils
import com.drarerio.thirdSdk.beizi.BeiZiAdManager

/**
 * Runs at app startup through androidx.startup and initializes BeiZiAdManager, despite the class
 * name.
 */
class PangleInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // The ad SDK is only initialized in the main process
        if (!ProcessUtils.isMainProcess()) return
        BeiZiAdManager.initSDK(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // Empty list: no other Initializer has to run before this one.
        return ArrayList()
    }

}
