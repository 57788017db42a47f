/*
 * Initializes FissionSdk for the AMPS aggregator and reports the outcome through an
 * IAMPSChannelInitCallBack. The public initSDK checks the config and answers success at once if an
 * earlier init succeeded. Otherwise the private initSDK builds a fixed runtime, a sensitivity
 * controller and a FissionConfig, then starts FissionSdk.init with the application instance. The
 * hasInit flag is the only state. It is set only in the SDK's onSuccess, so calls that arrive
 * while an init is still pending each start another init. The companion getInstance lets adapters
 * share one mediator and so one hasInit flag.
 */
package com.drarerio.thirdSdk.beizi.feisuo

import android.text.TextUtils

import com.blankj.utilcode.util.LogUtils
import com.drarerio.tcvideo.common.BaseApplication
import com.zm.fissionsdk.api.FissionConfig
import com.zm.fissionsdk.api.FissionSdk
import com.zm.fissionsdk.api.FissionSensitivityController
import com.zm.fissionsdk.api.interfaces.IFissionRuntime

import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.AMPSInitAdapterConfig
import xyz.calretra.amps.init.inter.AMPSChannelInitMediation
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack

class FeiSuoInitMediator: AMPSChannelInitMediation() {


    /**
     * Becomes true only after FissionSdk reports success; a failed init leaves it false, so the
     * next call tries again.
     */
    private var hasInit = false

    override fun initSDK(params: AMPSInitAdapterConfig?, callback: IAMPSChannelInitCallBack?) {
        LogUtils.d(FeiSuoConfig.LOG_TAG + " FeiSuoInitMediator start initSDK ${hasInit}")
        // A null config or empty appId fails at once with code -10000 and never reaches
        // FissionSdk. FissionConfig below takes params.appId, and its token from FeiSuoConfig.
        if(params==null || TextUtils.isEmpty(params.appId)){
            initSDKFail(callback, AMPSError("-10000", "飞梭sdk初始化异常：params：" + params))
            return
        }
        // After one success, later calls never touch FissionSdk and succeed synchronously on the
        // caller's thread.
        if (hasInit) {
            initSDKSuccess(callback)
        } else {
            initSDK(params.appId, callback)
        }
    }

    private fun initSDK(appId: String, callback: IAMPSChannelInitCallBack?){
         // The runtime hands the SDK constant answers: not logged in, every id null, coordinates
         // 0.0, carrier and network type 0, device type 1.
         var  fissionRuntime = object : IFissionRuntime {
            override fun isLogin(): Boolean {
                return false
            }

            override fun getUid(): String? {
                return null
            }

            override fun getImei(): String? {
                return null
            }

            override fun getMac(): String? {
                return null
            }

            override fun getOAid(): String? {
                return null
            }

            override fun getAndroidId(): String? {
                return null
            }

            override fun getLongitude(): Double {
                return 0.0
            }

            override fun getLatitude(): Double {
                return 0.0
            }

            override fun getCarrier(): Int {
                return 0
            }

            override fun getNetworkType(): Int {
                return 0
            }

            override fun getDeviceType(): Int {
                return 1
            }
        }

         // Every flag set on this builder is true, while the runtime above supplies no ids of its
         // own.
         var sensitivityController: FissionSensitivityController? = FissionSensitivityController.Builder()
                .setCanGetAndroidId(true)
                .setCanGetOaid(true)
                .setCanGetLocation(true)
                .setCanReadPhoneState(true)
                .setCanGetNetworkState(true)
                .setCanGetAppList(true)
                .build()

        var config: FissionConfig = FissionConfig.Builder()
                .setToken(FeiSuoConfig.TOKEN)
                .setAppId(appId)
                .setAppName("DrareRio")
                .setChannel("Android_Moto_Channel")
                .setDebug(true)
                .setAllowShowNotification(true)
                .setShowDownloadToast(true)
                .setFissionRuntime(fissionRuntime)
                .setSensitivityController(sensitivityController)
                .setSupportMultiProcess(false)
                .addGlobalConfig("personalRecommend", true)
                .addGlobalConfig("sensorEnable", true)
                .build()
        // The result arrives through this callback, not as a return value, so successCallBack may
        // fire after initSDK has returned.
        FissionSdk.init(BaseApplication.getInstance(), config, object :
                FissionSdk.InitCallback {
            override fun onSuccess() {
                // hasInit is set before the callback runs, so a load started from successCallBack
                // that calls initSDK again takes the fast path.
                hasInit = true
                callback?.successCallBack()
            }

            override fun onFailed(code: Int, msg: String?) {
                // The integer SDK code is passed on as its decimal string, for example 2001
                // becomes "2001"; hasInit stays false.
                initSDKFail(callback, AMPSError(code.toString(), msg))
            }
        })
    }

    override fun getNetworkName(): String {
        return "feisuo"
    }

    override fun getNetworkVersion(): String {
        return "1.1.5.1"
    }

    companion object{
        private var instance: FeiSuoInitMediator? = null
        /**
         * Creates the mediator on the first call and returns that same object on every later call.
         */
        fun getInstance(): FeiSuoInitMediator {
            if (instance == null) {
                instance = FeiSuoInitMediator()
            }
            return instance!!
        }
    }
}
