/*
 * Connects the AMPS mediation framework to the Advista SDK. Adapters get the shared instance
 * through getInstance and call initSDK with their adapter config. initSDK validates the config,
 * answers at once if an earlier init succeeded, and otherwise starts the SDK. Privacy flags and
 * device identifiers are read from the params' privacy config through an anonymous AdConfig, with
 * permissive defaults when that config is absent. The SDK's success or failure goes to the
 * caller's callback, and only success sets the shared hasInit flag.
 */
package com.drarerio.thirdSdk.beizi.tuiyi

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.zenvero.advista.sdk.AdConfig
import com.zenvero.advista.sdk.AdvistaSdk
import com.zenvero.advista.sdk.InitListener
import com.drarerio.core.utils.MMKVUtils
import com.drarerio.tcvideo.common.BaseApplication
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.AMPSInitAdapterConfig
import xyz.calretra.amps.init.inter.AMPSChannelInitMediation
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack

/**
 * TuiYiInitMediator
 *
 * 推易 SDK 初始化接入中心。
 */
class TuiYiInitMediator : AMPSChannelInitMediation() {

    /**
     * Set only in onInitSuccess and never cleared, so a failed init leaves it false and the next
     * initSDK call tries again.
     */
    private var hasInit = false

    override fun initSDK(params: AMPSInitAdapterConfig?, callback: IAMPSChannelInitCallBack?) {
        LogUtils.d("${TuiYiConfig.LOG_TAG} TuiYiInitMediator start initSDK $hasInit")
        // A null config or an empty appId fails at once with code -10000 without touching the SDK;
        // the SDK itself receives TuiYiConfig.APP_ID, so params.appId only gates this check.
        if (params == null || TextUtils.isEmpty(params.appId)) {
            initSDKFail(callback, AMPSError("-10000", "推易sdk初始化异常：params：$params"))
            return
        }
        // After one success, later callers are answered without initializing the SDK again.
        if (hasInit) {
            initSDKSuccess(callback)
            return
        }
        doInitSDK(params, callback)
    }

    private fun doInitSDK(params: AMPSInitAdapterConfig, callback: IAMPSChannelInitCallBack?) {

        AdvistaSdk.getInstance().init(
            TuiYiConfig.APP_ID,
            BaseApplication.getInstance(),
            object : AdConfig() {
                // Each privacy getter falls back to true when privacyConfig is null, so a missing
                // config allows personalization and every listed device-data category.
                override fun isUsePersonalRecommend(): Boolean {
                    return params.privacyConfig?.isSupportPersonalized ?: true
                }

                override fun isDebug(): Boolean {
                    return params.isDebug
                }

                override fun isCanGetAndroidId(): Boolean {
                    return params.privacyConfig?.isCanUseAndroidId ?: true
                }

                override fun isCanGetOaid(): Boolean {
                    return params.privacyConfig?.isCanUseOaid ?: true
                }

                override fun isCanGetImei(): Boolean {
                    return params.privacyConfig?.isCanUsePhoneState ?: true
                }

                override fun isCanGetWifiState(): Boolean {
                    return params.privacyConfig?.isCanUseWifiState ?: true
                }

                override fun isCanGetAppList(): Boolean {
                    return params.privacyConfig?.isCanUseAppList ?: true
                }

                override fun isCanGetMac(): Boolean {
                    return params.privacyConfig?.isCanUseWifiState ?: true
                }

                override fun isCanGetGeo(): Boolean {
                    return params.privacyConfig?.isCanUseLocation ?: true
                }

                override fun getAndroidId(): String? {
                    return params.privacyConfig?.androidId
                }

                // Unlike the other identifiers, the OAID is read from MMKV storage under
                // "MTB_OAID", with an empty string as the default instead of null.
                override fun getOaid(): String? {
                    return MMKVUtils.getString("MTB_OAID", "")

                }

                override fun getImei(): String? {
                    return params.privacyConfig?.devImei
                }

                override fun getMac(): String? {
                    return params.privacyConfig?.macAddress
                }
            },
            object : InitListener{
                override fun onInitSuccess() {
                    hasInit = true
                    callback?.successCallBack()
                }

                override fun onInitFailed(code: Int, msg: String?) {
                    initSDKFail(callback, AMPSError(code.toString(), msg))
                }

            }
        )

    }

    override fun getNetworkVersion(): String {
        return AdvistaSdk.geVersion()
    }

    override fun getNetworkName(): String {
        return "tuiyi"
    }

    companion object {

        /**
         * Created lazily on the first getInstance call and reused afterwards, so every adapter
         * that goes through getInstance shares one hasInit flag.
         */
        private var instance: TuiYiInitMediator? = null

        @JvmStatic
        fun getInstance(): TuiYiInitMediator? {
            if (instance == null) {
                instance = TuiYiInitMediator()
            }
            return instance
        }
    }
}
