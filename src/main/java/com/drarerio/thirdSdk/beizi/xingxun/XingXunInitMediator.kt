/*
 * Connects the AMPS mediation host's init request to the XingXun SDK (AdSdk). It checks the
 * config, starts AdSdk with the app's Application and the config's appId, and answers the host's
 * callback. Once an init has succeeded, hasInit makes later calls answer success without starting
 * the SDK again.
 */
package com.drarerio.thirdSdk.beizi.xingxun

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.drarerio.tcvideo.common.BaseApplication
import com.starmsg.adsdk.AdSdk
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.AMPSInitAdapterConfig
import xyz.calretra.amps.init.inter.AMPSChannelInitMediation
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack

/**
 * XingXunInitMediator
 *
 * 星讯 SDK 初始化接入中心。
 */
class XingXunInitMediator : AMPSChannelInitMediation() {

    /**
     * Set only in onSuccess, so after a failed or unanswered init the next call tries again.
     */
    private var hasInit = false

    override fun initSDK(params: AMPSInitAdapterConfig?, callback: IAMPSChannelInitCallBack?) {
        LogUtils.d("${XingXunConfig.LOG_TAG} XingXunInitMediator start initSDK $hasInit")
        // A missing config or an empty appId fails at once with code -10000. The SDK itself is
        // initialised with params.appId.
        if (params == null || TextUtils.isEmpty(params.appId)) {
            initSDKFail(callback, AMPSError("-10000", "星讯sdk初始化异常：params：$params"))
            return
        }
        if (hasInit) {
            initSDKSuccess(callback)
            return
        }
        // The host's callback is answered when the SDK answers, not when initSDK returns.
        AdSdk.init(BaseApplication.getInstance(), params.appId, object : AdSdk.InitCallback {
            override fun onSuccess() {
                hasInit = true
                callback?.successCallBack()
            }

            // The SDK's numeric code becomes the error's string code: code 5 gives "5".
            override fun onFail(code: Int, msg: String?) {
                initSDKFail(callback, AMPSError(code.toString(), msg))
            }
        })
    }

    override fun getNetworkVersion(): String {
        return ""
    }

    override fun getNetworkName(): String {
        return "xingxun"
    }

    companion object {

        /**
         * Created by the first getInstance call, then returned to every caller.
         */
        private var instance: XingXunInitMediator? = null

        @JvmStatic
        fun getInstance(): XingXunInitMediator? {
            if (instance == null) {
                instance = XingXunInitMediator()
            }
            return instance
        }
    }
}
