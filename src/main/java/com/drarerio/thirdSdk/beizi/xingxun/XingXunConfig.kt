/*
 * Constants for the log tag, app id and the ad slot ids the two adapters request.
 */
package com.drarerio.thirdSdk.beizi.xingxun

object XingXunConfig {
    const val LOG_TAG = "XingXun_logcat"
    const val APP_ID = "YOUR_APP_ID"
    const val SPLASH_AD_CODE_ID = "31044916"                    //开屏广告位id
    const val INTERSTITIAL_AD_CODE_ID = "31044917"              //插屏广告位id
}
