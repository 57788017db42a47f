/*
 * Fixed identifiers and log tag shared by the TuiYi mediator and its adapters.
 */
package com.drarerio.thirdSdk.beizi.tuiyi

object TuiYiConfig {
    const val APP_ID = "64500"
    const val SPLASH_AD_SLOT_ID = "10293852"
    const val INTERSTITIAL_AD_SLOT_ID = "30309186"
    const val LOG_TAG = "TuiYi_logcat"
}
