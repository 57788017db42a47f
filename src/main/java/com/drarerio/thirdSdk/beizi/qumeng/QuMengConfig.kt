/*
 * Holds the app id, the two ad slot ids and the log tag the QuMeng adapters share.
 */
package com.drarerio.thirdSdk.beizi.qumeng

/**
 * 趣盟SDK配置
 *
 */
object QuMengConfig {

    const val APP_ID = "YOUR_QUMENG_APP_ID"

    // 开屏广告广告位ID
    const val SPLASH_AD_SLOT_ID = "9029309"
    const val INTERSTITIAL_AD_SLOT_ID = "9029310" // 插屏广告广告位ID

    const val LOG_TAG = "QuMeng_logcat"

}
