/*
 * Sets up the QuMeng ad SDK for the ad adapters and reports the result through an
 * IAMPSChannelInitCallBack. Adapters reach it through getInstance, so they share one hasInit flag.
 * initSDK fails a null config, answers success at once once the flag is set, and otherwise runs
 * doInitSDK. doInitSDK registers the SDK with the application and the privacy settings, then sets
 * the flag.
 */
package com.drarerio.thirdSdk.beizi.qumeng

import com.blankj.utilcode.util.LogUtils
import com.drarerio.tcvideo.common.BaseApplication
import com.qumeng.advlib.api.AiClkAdManager
import com.qumeng.advlib.core.QMConfig
import com.qumeng.advlib.core.QMCustomControl

import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.AMPSInitAdapterConfig
import xyz.calretra.amps.init.inter.AMPSChannelInitMediation
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack

/**
 * 趣盟SDK初始化中介类
 * 使用SDK接入规范实现初始化
 */
class QuMengInitMediator : AMPSChannelInitMediation() {

    /**
     * Set only after doInitSDK has run the SDK's init; while it is false, each initSDK call with a
     * config runs the full setup again.
     */
    private var hasInit = false

    companion object {
        private var instance: QuMengInitMediator? = null

        @JvmStatic
        fun getInstance(): QuMengInitMediator {
            // Creates the instance on the first call, and later calls return the same object, so
            // every adapter using getInstance reads the same hasInit.
            if (instance == null) {
                instance = QuMengInitMediator()
            }
            return instance!!
        }
    }

    override fun initSDK(initAdapterConfig: AMPSInitAdapterConfig?, adapterCallBack: IAMPSChannelInitCallBack?) {
        LogUtils.d("${QuMengConfig.LOG_TAG} QuMengInitMediator start initSDK $hasInit")

        if (initAdapterConfig == null) {
            // A null config is reported through the fail path with code -10000, and hasInit stays
            // unchanged.
            val error = AMPSError("-10000", "趣盟sdk初始化异常：params：$initAdapterConfig")
            initSDKFail(adapterCallBack, error)
            return
        }

        if (hasInit) {
            initSDKSuccess(adapterCallBack)
            return
        }

        doInitSDK(initAdapterConfig, adapterCallBack)
    }

    /**
     * 执行SDK初始化操作
     */
    private fun doInitSDK(
        params: AMPSInitAdapterConfig,
        callBack: IAMPSChannelInitCallBack?
    ) {
        val application = BaseApplication.getInstance()
        // 注册趣盟广告SDK
        AiClkAdManager.getInstance().init(
            QMConfig.Builder().customControl(object : QMCustomControl() {
                override fun isCanUseAppList(): Boolean {
                    // With no privacy config, app-list access is refused, while OAID use and
                    // personalized recommendation below both default to allowed.
                    return params.privacyConfig?.isCanUseAppList() ?: false
                }

                override fun getOaid(): String? {
                    return params.privacyConfig?.devOaid
                }

                override fun isCanUseOaid(): Boolean {
                    return params.privacyConfig?.isCanUseOaid() ?: true
                }
            }).build(application)
        )
        AiClkAdManager.getInstance().setPersonalRecommend(
            params.privacyConfig?.isSupportPersonalized() ?: true
        )

        // Success is reported as soon as init and setPersonalRecommend return. This method has no
        // failure branch, so failCallBack only comes from the null-config check.
        hasInit = true
        callBack?.successCallBack()
    }

    override fun getNetworkName(): String = "qumeng"

    override fun getNetworkVersion(): String = ""
}
