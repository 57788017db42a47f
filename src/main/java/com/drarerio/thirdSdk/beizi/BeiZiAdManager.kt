package com.drarerio.thirdSdk.beizi

import android.content.Context
import xyz.calretra.amps.AMPSSDK

/**
 * Starts the AMPS mediation SDK, which then loads the network adapters of this package.
 */
object BeiZiAdManager {

    const val APP_ID = "YOUR_BEIZI_APP_ID"

    fun initSDK(context: Context) {
        AMPSSDK.init(context.applicationContext, APP_ID)
    }
}
