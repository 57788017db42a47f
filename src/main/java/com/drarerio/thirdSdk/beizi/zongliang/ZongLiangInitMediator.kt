/*
 * Starts the ad library once for the whole process and reports the result through AMPS
 * channel-init callbacks. initSDK rejects parameters that have no appId. It replies with success
 * at once when both flags are already set. Otherwise it builds a config and calls YoMoreAd.init,
 * and on success it sets hasInit, calls start, sets hasStarted, and only then fires the callback.
 */
package com.drarerio.thirdSdk.beizi.zongliang

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.drarerio.core.utils.MMKVUtils
import com.drarerio.tcvideo.common.BaseApplication
import com.zongliang.sdk.core.YMConfig
import com.zongliang.sdk.core.YMInitCallback
import com.zongliang.sdk.core.YoMoreAd
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.AMPSInitAdapterConfig
import xyz.calretra.amps.init.inter.AMPSChannelInitMediation
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack

class ZongLiangInitMediator : AMPSChannelInitMediation() {
    companion object {
        private var instance: ZongLiangInitMediator? = null

        /**
         * Creates the shared instance on the first call and returns that same instance afterwards,
         * so every adapter sees the same hasInit and hasStarted flags.
         */
        @JvmStatic
        fun getInstance(): ZongLiangInitMediator = instance ?: ZongLiangInitMediator().also { instance = it }
    }

    private var hasInit = false // 首次全局初始化
    private var hasStarted = false // 首次全局启动

    override fun initSDK(params: AMPSInitAdapterConfig?, callback: IAMPSChannelInitCallBack?) {
        LogUtils.d("${ZongLiangConfig.LOG_TAG} ZongLiangInitMediator start initSDK $hasInit")
        if (params == null || TextUtils.isEmpty(params.appId)) {
            initSDKFail(
                callback, AMPSError(
                    "-10000", "纵量sdk初始化异常：params：$params"
                )
            )
            return
        }
        // The SDK is skipped only when both flags are set. Until the first success completes,
        // every call runs the full init again.
        if (hasInit && hasStarted) {
            initSDKSuccess(callback)
        } else {
            doInitSDK(params, callback)
        }
    }

    private fun doInitSDK(params: AMPSInitAdapterConfig, callback: IAMPSChannelInitCallBack?) {
        LogUtils.d(ZongLiangConfig.LOG_TAG, "ZongLiangInitMediator  doInitSDK OAID=${MMKVUtils.getString("MTB_OAID", "")}")

        // The configured app ID always comes from ZongLiangConfig, not from params.appId, which is
        // only checked for emptiness above.
        val config = YMConfig.newBuilder().setAppId(ZongLiangConfig.APP_ID)
            .setDebug(false) // 测试阶段打开日志
            .setUseMediation(false) // 当前SDK不是接入到聚合服务平台中请填写false，接入到聚合服务平台中将true,以接收其他渠道的价格
            .setCustomController(ZongLiangCustomController(params)) // 支持自定义隐私权限控制
            .build()

        YoMoreAd.init(BaseApplication.getInstance(), config, object : YMInitCallback {
            override fun onSuccess() {
                hasInit = true
                YoMoreAd.start(null)
                hasStarted = true
                callback?.successCallBack()
            }

            // Failure leaves both flags false, so the next initSDK call tries the whole init
            // again.
            override fun onFailure(code: Int, msg: String) {
                initSDKFail(callback, AMPSError(code.toString(), msg))
            }
        })
    }

    override fun getNetworkName(): String {
        return "zongliang"
    }

    override fun getNetworkVersion(): String {
        return "2.4.2.0"
    }
}
