/*
 * Initializes the MaiMeng WMAdSdk for the AMPS channel adapters, which reach it through a lazily
 * created shared instance. initSDK first checks the AMPS config. After an earlier successful init
 * it returns success at once; otherwise it builds the SDK and reports the result to the callback.
 * hasInit is the shared state that lets later calls skip the build.
 */
package com.drarerio.thirdSdk.beizi.maimeng

import android.text.TextUtils

import com.blankj.utilcode.util.LogUtils
import com.drarerio.tcvideo.common.BaseApplication
import com.talnobex.appsdkdex.WMAdSdk
import com.talnobex.appsdkdex.WMCustomPrivateController

import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.AMPSInitAdapterConfig
import xyz.calretra.amps.init.inter.AMPSChannelInitMediation
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack

class MaiMengInitMediator : AMPSChannelInitMediation() {

    companion object {
        private var instance: MaiMengInitMediator? = null

        fun getInstance(): MaiMengInitMediator? {
            if (instance == null) {
                instance = MaiMengInitMediator()
            }
            return instance
        }
    }

    /**
     * Set only in the SDK's onSuccess callback. A failed init leaves it false, so the next call
     * tries the build again.
     */
    private var hasInit = false

    override fun getNetworkName(): String {
        return "maimeng"
    }

    override fun getNetworkVersion(): String {
        return "7.9.19.34"
    }

    override fun initSDK(params: AMPSInitAdapterConfig?, callback: IAMPSChannelInitCallBack?) {
        LogUtils.d("${MaiMengConfig.LOG_TAG} MaiMengInitMediator start initSDK $hasInit")
        // The config must be present with a non-empty appId, but the SDK itself is built from
        // MaiMengConfig's token and key, not from these params.
        if (params == null || TextUtils.isEmpty(params.appId)) {
            initSDKFail(callback, AMPSError("-10000", "脉盟sdk初始化异常：params：$params"))
            return
        }
        if (hasInit) {
            initSDKSuccess(callback)
            return
        }
        initSDK(callback)
    }

    private fun initSDK(callback: IAMPSChannelInitCallBack?) {
        // The SDK is built on the application instance from BaseApplication, not on a caller's
        // context.
        WMAdSdk.Builder()
            .setToken(MaiMengConfig.APP_TOKEN)
            .setkey(MaiMengConfig.APP_KEY)
            .setWXAppId("")
            .enablePersonalized(true)
            .debug(true)
            .setPrivateController(object : WMCustomPrivateController() {
                // Every check in the private controller answers true, so the SDK is told that
                // location, OAID and phone state may be used.
                override fun isCanUseLocation(): Boolean = true
                override fun isCanUseOaid(): Boolean = true
                override fun isCanUsePhoneState(): Boolean = true
            })
            .enableSensor(true)
            .build(BaseApplication.getInstance())
            .init(object : WMAdSdk.IInitCallback {
                override fun onSuccess() {
                    hasInit = true
                    callback?.successCallBack()
                }

                override fun onFail(error: String?) {
                    // SDK failures are wrapped with code -10000 and the SDK's own message.
                    initSDKFail(callback, AMPSError("-10000", error))
                }
            })
    }
}
