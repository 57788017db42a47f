/*
 * Answers the ad library's privacy and device-info queries from the privacyConfig in the AMPS init
 * parameters given to the constructor. Each identifier getter returns null when privacyConfig or
 * its field is missing. Every permission flag falls back to true in that case. The OAID is read
 * from MMKV storage under the key MTB_OAID instead, defaulting to an empty string.
 */
package com.drarerio.thirdSdk.beizi.zongliang

import com.drarerio.core.utils.MMKVUtils
import com.zongliang.sdk.core.YoCustomControllerSimple
import com.zongliang.sdk.core.YoLocationProvider
import xyz.calretra.amps.init.AMPSInitAdapterConfig

class ZongLiangCustomController(private val params: AMPSInitAdapterConfig) : YoCustomControllerSimple() {
    override fun getAndroidId(): String? {
        return params.privacyConfig?.androidId
    }

    override fun getOaid(): String? {
        return MMKVUtils.getString("MTB_OAID", "")
    }

    override fun getDevImei(): String? {
        return params.privacyConfig?.devImei
    }

    override fun getLocation(): YoLocationProvider? {
        // A provider is created only when a location is present, so the ad library gets null
        // rather than a provider that reports zero coordinates.
        return params.privacyConfig?.location?.let { ZongLiangLocationProvider(it) }
    }

    override fun getMacAddress(): String? {
        return params.privacyConfig?.macAddress
    }

    override fun isCanPersonalRecommend(): Boolean {
        return params.privacyConfig?.isSupportPersonalized ?: true
    }

    override fun isCanUsePhoneState(): Boolean {
        return params.privacyConfig?.isCanUsePhoneState ?: true
    }

    override fun isCanUseAndroidId(): Boolean {
        return params.privacyConfig?.isCanUseAndroidId ?: true
    }

    override fun isCanUseWifiState(): Boolean {
        return params.privacyConfig?.isCanUseWifiState ?: true
    }

    override fun isCanUseAppList(): Boolean {
        return params.privacyConfig?.isCanUseAppList ?: true
    }

    override fun isCanUseLocation(): Boolean {
        return params.privacyConfig?.isCanUseLocation ?: true
    }

}
