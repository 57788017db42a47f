/*
 * Holds constants for the LaiTeBi channel: the log tag prefix, the app id, and the splash and
 * interstitial ad ids.
 */
package com.drarerio.thirdSdk.beizi.laitebi

object LaiTeMBConfig {

    const val LOG_TAG = "LaiTeBi_logcat"

    /**
     * 开屏广告id
     */
    const val SPLASH_AD_ID = "90224385502"

    /**
     * 应用id
     */
    const val APP_ID = "1739"

    /**
     * 插页广告id
     */
    const val INTERSTITIAL_AD_ID = "98667768205"

}
