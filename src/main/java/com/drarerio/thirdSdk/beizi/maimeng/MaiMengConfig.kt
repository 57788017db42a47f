/*
 * Holds the fixed log tag, app credentials and ad slot IDs that the MaiMeng init mediator and
 * adapters read.
 */
package com.drarerio.thirdSdk.beizi.maimeng

object MaiMengConfig {
    
    const val LOG_TAG = "MaiMeng_logcat"
    
    const val APP_KEY = "APP_KEY_PLACEHOLDER"
    const val APP_TOKEN = "APP_TOKEN_PLACEHOLDER"
    
    // 广告位 ID
    const val SPLASH_AD_SLOT_ID = "99322862"
    const val INTERSTITIAL_AD_SLOT_ID = "26822863"
}
