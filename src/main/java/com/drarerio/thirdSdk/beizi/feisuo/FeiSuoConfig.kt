/*
 * Constants shared by the FeiSuo init mediator and interstitial adapter: log tag, credentials and
 * slot ids.
 */
package com.drarerio.thirdSdk.beizi.feisuo

object FeiSuoConfig {

    const val LOG_TAG = "FeiSuo_logcat"

    const val TOKEN = "YOUR_FEISUO_TOKEN"

    const val APP_ID = "YOUR_FEISUO_APP_ID"

    const val SPLASH_AD_SLOT_ID = "72542"

    const val INTERSTITIAL_AD_SLOT_ID = "72543"

}
