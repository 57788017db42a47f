/*
 * Initializes the AdGain SDK for the AMPS aggregation layer and reports the result through the
 * channel init callback. initSDK checks the adapter config and answers at once if an earlier init
 * succeeded. Otherwise doInitSDK sets the personalization switch, builds an AdGainSdkConfig with a
 * privacy CustomController from getController, and starts the SDK's init. The shared singleton
 * carries hasInit across both adapters. getController also copies the shake permission into the
 * companion isCanShake flag, which the interstitial adapter reads when it builds a request.
 */
package com.drarerio.thirdSdk.beizi.shuziyuedong

import android.text.TextUtils

import com.adgain.sdk.AdGainSdk
import com.adgain.sdk.api.AdGainSdkConfig
import com.adgain.sdk.api.CustomController
import com.adgain.sdk.api.InitCallback
import com.blankj.utilcode.util.LogUtils

import xyz.calretra.amps.AMPSSDK
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.AMPSInitAdapterConfig
import xyz.calretra.amps.init.inter.AMPSChannelInitMediation
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack

/**
 * 数字悦动 SDK 初始化管理器
 *
 * - 使用 AdGainSdk.getInstance().init(context, config)
 * - 使用 customController 重写隐私配置方法
 * - 使用 AdGainSdk.getVersionName() 获取版本
 */
class ShuZiYueDongInitMediator : AMPSChannelInitMediation() {

    companion object {
        /**
         * Created lazily by getInstance, so the splash and interstitial adapters share one hasInit
         * flag.
         */
        private var instance: ShuZiYueDongInitMediator? = null

        @JvmStatic
        fun getInstance(): ShuZiYueDongInitMediator? {
            if (instance == null) {
                instance = ShuZiYueDongInitMediator()
            }
            return instance
        }

        /**
         * 是否可以摇一摇（从初始化配置中获取）
         */
        var isCanShake: Boolean = true
    }

    /**
     * Set only in the SDK's onSuccess callback. A failed init leaves it false, so the next initSDK
     * call runs doInitSDK again.
     */
    private var hasInit = false

    override fun getNetworkName(): String {
        return "shuziyuedong"
    }

    override fun getNetworkVersion(): String {
        return AdGainSdk.getVersionName()
    }

    override fun initSDK(params: AMPSInitAdapterConfig?, callback: IAMPSChannelInitCallBack?) {
        LogUtils.d(ShuZiYueDongConfig.LOG_TAG + " ShuZiYueDongInitMediator start initSDK $hasInit")
        // A null config or a blank appId fails with code "-10000" before the SDK is touched. The
        // SDK is later configured with the fixed ShuZiYueDongConfig.APP_ID, so params.appId is
        // only checked here.
        if (params == null || TextUtils.isEmpty(params.appId)) {
            initSDKFail(
                callback,
                AMPSError("-10000", "数字悦动sdk初始化异常：params：$params")
            )
            return
        }

        // Once an init has succeeded, later callers get success synchronously and the SDK is not
        // initialized a second time.
        if (hasInit) {
            initSDKSuccess(callback)
        } else {
            doInitSDK(params, callback)
        }
    }

    private fun doInitSDK(params: AMPSInitAdapterConfig, callback: IAMPSChannelInitCallBack?) {
        val context = AMPSSDK.getContext()

        // 个性化广告开关取自隐私配置，未配置时默认开启
        AdGainSdk.getInstance().setPersonalizedAdvertisingOn(
            params.privacyConfig?.isSupportPersonalized ?: true
        )

        // getController runs while this builder chain is evaluated, so isCanShake is updated
        // before init starts and before any ad request reads it.
        val config = AdGainSdkConfig.Builder()
            .appId(ShuZiYueDongConfig.APP_ID)
            .userId(params.userId)
            .showLog(false)
            .customController(getController(params))
            .setInitCallback(object : InitCallback {
                // hasInit is set before the caller is told, so requests that arrive after this
                // point take the fast path in initSDK.
                override fun onSuccess() {
                    hasInit = true
                    callback?.successCallBack()
                }

                override fun onFail(code: Int, msg: String?) {
                    // The SDK's integer error code is passed on in string form, so a code of 3001
                    // becomes "3001".
                    initSDKFail(callback, AMPSError(code.toString(), msg))
                }
            })
            .build()

        AdGainSdk.getInstance().init(context, config)
    }

    /**
     * 构建自定义控制器：重写 CustomController 的隐私配置方法
     */
    private fun getController(params: AMPSInitAdapterConfig): CustomController {
        val privacyConfig = params.privacyConfig
        // With a privacy config, every permission and device identifier is answered from it, and a
        // null identifier becomes an empty string; for example, a null devOaid makes getOaid
        // return "".
        return if (privacyConfig != null) {
            // Only this branch writes isCanShake, so without a privacy config the flag keeps its
            // earlier value, which is true by default. If isCanUseShakeAd is false, isCanShake
            // becomes false.
            isCanShake = privacyConfig.isCanUseShakeAd
            object : CustomController() {
                override fun canReadLocation(): Boolean {
                    return privacyConfig.isCanUseLocation
                }

                override fun canUseAndroidId(): Boolean {
                    return privacyConfig.isCanUseAndroidId
                }

                override fun canUseWifiState(): Boolean {
                    return privacyConfig.isCanUseWifiState
                }

                override fun canUsePhoneState(): Boolean {
                    return privacyConfig.isCanUsePhoneState
                }

                override fun getImei(): String {
                    return privacyConfig.devImei ?: ""
                }

                override fun getAndroidId(): String {
                    return privacyConfig.androidId ?: ""
                }

                override fun getMacAddress(): String {
                    return privacyConfig.macAddress ?: ""
                }

                override fun getOaid(): String {
                    return privacyConfig.devOaid ?: ""
                }
            }
        } else {
            // Without a privacy config the controller keeps CustomController's own behaviour, and
            // canReadLocation just delegates to super.
            object : CustomController() {
                override fun canReadLocation(): Boolean {
                    return super.canReadLocation()
                }
            }
        }
    }
}
