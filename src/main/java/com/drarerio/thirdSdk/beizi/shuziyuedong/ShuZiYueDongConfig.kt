package com.drarerio.thirdSdk.beizi.shuziyuedong

/**
 * Fixed IDs sent to AdGainSdk at init and in every ad request.
 */
object ShuZiYueDongConfig {

    /**
     * 应用 ID
     */
    const val APP_ID = "11001186"

    /**
     * 开屏广告位 ID
     */
    const val SPLASH_AD_SLOT_ID = "11004518"

    /**
     * 插屏广告位 ID
     */
    const val INTERSTITIAL_AD_SLOT_ID = "11004519"

    /**
     * 数字悦动日志 TAG
     */
    const val LOG_TAG = "ShuZiYueDong_logcat"
}
