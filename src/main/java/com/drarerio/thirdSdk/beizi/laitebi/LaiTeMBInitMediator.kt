/*
 * Initialises the LaiTeBi SDK through a shared instance returned by getInstance and reports the
 * outcome through the AMPS channel callback. initSDK first checks the passed config, answers
 * success at once when hasInit is already set, and otherwise starts the SDK's own initialisation.
 * The app id handed to the SDK comes from LaiTeMBConfig; params.appId is only checked for
 * presence.
 */
package com.drarerio.thirdSdk.beizi.laitebi

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.ltmb.ltsdk.core.LTAdSdk
import com.ltmb.ltsdk.interfaces.listener.SdkDeviceInfoListener
import com.ltmb.ltsdk.interfaces.listener.SdkInitListener
import com.drarerio.tcvideo.common.BaseApplication
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.AMPSInitAdapterConfig
import xyz.calretra.amps.init.inter.AMPSChannelInitMediation
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack

class LaiTeMBInitMediator: AMPSChannelInitMediation() {

    /**
     * Set only in the SDK success callback. After a failure it stays false, so the next call
     * starts initialisation again.
     */
    private var hasInit = false

    override fun initSDK(
        params: AMPSInitAdapterConfig?,
        callback: IAMPSChannelInitCallBack?
    ) {
        LogUtils.d("${LaiTeMBConfig.LOG_TAG} LaiTeBiInitMediator start initSDK $hasInit")


        // A null config or an empty appId fails with code -10000 before any SDK call is made.
        if (params == null || TextUtils.isEmpty(params.appId)){
            initSDKFail(callback, AMPSError("-10000","莱特比sdk初始化异常：params：$params"))
            return
        }

        if (hasInit) {
            initSDKSuccess(callback)
            return
        }

        initSDK(callback)
    }

    private fun initSDK(initCallBack: IAMPSChannelInitCallBack?){
        // Privacy is enabled on the SDK before init is called.
        LTAdSdk.setPrivacyEnable(true)

        // The device-info listener declines IMEI and installed-package requests, allows OAID,
        // location and Android ID, and supplies no OAID of its own.
        LTAdSdk.getInstance().init(BaseApplication.getInstance(), LaiTeMBConfig.APP_ID, null, object :SdkDeviceInfoListener{
            override fun isUsRequestImei(): Boolean {
                return false
            }

            override fun isUsRequestOAid(): Boolean {
                return true
            }

            override fun getDevOAid(): String? {
                return null
            }

            override fun isUsRequestLocation(): Boolean {
                return true
            }

            override fun isUsReqeustAndroidId(): Boolean {
                return true
            }

            override fun isUsRequestInstallPackages(): Boolean {
                return false
            }
        }, object :SdkInitListener{
            // hasInit is set before the caller is notified, so any later call takes the early
            // success path.
            override fun onSdkInitSuccess() {
                hasInit = true

                initCallBack?.successCallBack()
            }

            override fun onSdkInitFailed(code: Int, msg: String?) {
                initSDKFail(initCallBack, AMPSError(code.toString(),msg))
            }
        })
    }

    /**
     * Name and version are the values this mediator reports to AMPS for the channel.
     */
    override fun getNetworkName(): String {
        return "laitebi"
    }

    override fun getNetworkVersion(): String {
        return "2.1.87"
    }

    companion object {
        private var instance: LaiTeMBInitMediator? = null

        /**
         * The instance is created lazily on first use and then returned to every caller, so
         * hasInit is shared across adapters.
         */
        fun getInstance(): LaiTeMBInitMediator {
            if (instance == null) {
                instance = LaiTeMBInitMediator()
            }
            return instance!!
        }
    }



}
