/*
 * Holds the fixed app ID, ad slot IDs and log tag that the other classes read.
 */
package com.drarerio.thirdSdk.beizi.zongliang

object ZongLiangConfig {
    /**
     * 应用ID
     */
    const val APP_ID = "100279"
    const val SPLASH_AD_SLOT_ID = "yKwkiTsOVTEh" // 开屏
    const val INTERSTITIAL_AD_SLOT_ID = "TEseRyRBTij4" // 插屏

    const val LOG_TAG = "ZongLiang_logcat"
}
