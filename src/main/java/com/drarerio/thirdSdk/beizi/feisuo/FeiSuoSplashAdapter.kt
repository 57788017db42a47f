/*
 * Adapts a Fission SDK splash ad to the AMPS splash adapter contract. Both loadNetworkAd and
 * startBid go through initSDK, which asks FeiSuoInitMediator to initialise the channel and then
 * calls loadSplashAd on success. The loaded splash is kept in splashAd, and that one field is
 * shared by the validity check, showing, the bid notices and destroy. The load or bid outcome is
 * reported only once the ad material is cached: as a bid success with the ad's eCPM when bidding,
 * and as a plain load otherwise. showAd attaches an interaction listener that forwards click,
 * show, failure, skip and close to the base adapter before the ad is displayed.
 */
package com.drarerio.thirdSdk.beizi.feisuo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.zm.fissionsdk.api.FissionSdk
import com.zm.fissionsdk.api.FissionSlot
import com.zm.fissionsdk.api.interfaces.IFissionLoadManager
import com.zm.fissionsdk.api.interfaces.IFissionSplash
import java.util.UUID
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdAdapterListener
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdapter
import xyz.calretra.amps.base.AMPSBidResult
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack
import xyz.calretra.amps.inner.AMPSAdBiddingListener
import xyz.calretra.amps.model.AMPSAdapterModel

/**
 * 飞索开屏适配器
 */
class FeiSuoSplashAdapter: AMPSSplashAdapter() {

    /**
     * Set in onLoad from the first element of the load result and cleared by destroy. It is set
     * before the material is cached, so isValid can already return true while caching is still
     * pending.
     */
    private var splashAd: IFissionSplash? = null

    override fun isValid(): Boolean {
        return splashAd != null
    }

    override fun showAd(adContainer: ViewGroup?) {
        LogUtils.d("FeiSuo_logcat FeiSuoSplashAdapter showAd $adContainer w:${adContainer?.width}  h:${adContainer?.height} ${splashAd}")
        // Does nothing when either the container or the ad is null. The listener is attached right
        // before showSplash so that every display callback reaches this adapter instance.
        if (adContainer != null && splashAd != null) {
            splashAd?.setSplashInteractionListener(object :
                IFissionSplash.SplashInteractionListener{
                override fun onClick(view: View?) {
                    LogUtils.d("FeiSuo_logcat splash onClick")
                    this@FeiSuoSplashAdapter.onAdClicked()
                }

                override fun onShow() {
                    LogUtils.d("FeiSuo_logcat splash onShow")
                    this@FeiSuoSplashAdapter.onAdShow()
                }

                override fun onShowFailed(code: Int, msg: String?) {
                    LogUtils.d("FeiSuo_logcat splash onShowFailed: code=$code, msg=$msg")
                    this@FeiSuoSplashAdapter.onAdFailed(code.toString(), msg)

                }

                // Only logs; show reporting relies on onShow alone.
                override fun onPresent() {
                    LogUtils.d("FeiSuo_logcat splash onPresent")
                }

                // Skip and close both report a dismissal, so whichever way the ad ends, the base
                // adapter hears about it.
                override fun onSkip() {
                    LogUtils.d("FeiSuo_logcat splash onSkip")
                    this@FeiSuoSplashAdapter.onAdDismiss()
                }

                override fun onClose() {
                    LogUtils.d("FeiSuo_logcat splash onClose")
                    this@FeiSuoSplashAdapter.onAdDismiss()
                }

            })
            splashAd?.showSplash(adContainer)
        }

    }

    override fun loadNetworkAd(
        context: Context?,
        ampsAdapterModel: AMPSAdapterModel?,
        listener: AMPSSplashAdAdapterListener<*>?
    ) {
        super.loadNetworkAd(context, ampsAdapterModel, listener)

        // When a bid has already fetched an ad, loading the winning ad reports it at once instead
        // of requesting a new one.
        if (isBidding && splashAd != null){
            onAdLoad()
            return
        }

        LogUtils.d("FeiSuo_logcat FeiSuoSplashAdapter loadNetworkAd")

        initSDK()

    }

    override fun startBid(
        context: Context?,
        ampsAdapterModel: AMPSAdapterModel?,
        listener: AMPSAdBiddingListener?
    ) {
        super.startBid(context, ampsAdapterModel, listener)

        initSDK()
    }

    /**
     * Every load path runs through the mediator first. Its failure is reported as an ad failure
     * with the mediator's code and message.
     */
    private fun initSDK() {
        FeiSuoInitMediator.getInstance().initSDK(
            mInitAdapterConfig,
            object : IAMPSChannelInitCallBack {
                override fun successCallBack() {
                    this@FeiSuoSplashAdapter.loadSplashAd()
                }

                override fun failCallBack(error: AMPSError?) {
                    onAdFailed(error?.code, error?.message)
                }
            })
    }

    private fun loadSplashAd() {
        LogUtils.d("FeiSuo_logcat FeiSuoSplashAdapter loadSplashAd")

        // Each request gets a fresh random UUID as its request id and asks the configured slot for
        // exactly one ad.
        var slot = FissionSlot.Builder()
            .setContext(mContext)
            .setRequestId(UUID.randomUUID().toString())
            .setExpressType(2)
            .setSlotId(FeiSuoConfig.SPLASH_AD_SLOT_ID)
            .setCount(1)

        FissionSdk.getLoadManager().loadSplash(slot.build(), object : IFissionLoadManager.AsyncSplashLoadListener{
            override fun onLoad(list: List<IFissionSplash>?) {
                // A null or empty result fails with code -10000 instead of indexing into the list.
                if (list.isNullOrEmpty()){
                    onAdFailed("-10000", "广告对象为空")
                    return
                }

                splashAd = list[0]

                LogUtils.d("FeiSuo_logcat splash onLoad, ecpm=${splashAd?.eCpm}")
            }


            override fun onError(code: Int, msg: String?) {
                LogUtils.d("FeiSuo_logcat splash onError: code=$code, msg=$msg")
                onAdFailed(code.toString(), msg)
            }

            // The result is held back until the material is cached. When bidding, the ad is first
            // told it won at its own eCPM, and onC2SBiddingSuccess then receives that eCPM, or 0
            // when it is missing.
            override fun onMaterialCached() {
                LogUtils.d("FeiSuo_logcat splash onMaterialCached")
                if (isBidding){
                    splashAd?.onBidSuccess(splashAd?.eCpm?.toString())
                    onC2SBiddingSuccess(splashAd?.eCpm?:0)

                }else{
                    onAdLoad()
                }
            }

            override fun onMaterialCacheFailed(code: Int, msg: String?) {
                LogUtils.d("FeiSuo_logcat splash onMaterialCacheFailed: code=$code, msg=$msg")
                onAdFailed(code.toString(), msg)
            }
        })

    }


    /**
     * 发送竞胜url
     */
    override fun sendWinNotice(ampsBidResult: AMPSBidResult?) {
        super.sendWinNotice(ampsBidResult)

        LogUtils.d("FeiSuo_logcat FeiSuoSplashAdapter sendWinNotice")

        // The winning price is passed as a string, and it falls back to "0" when the result or its
        // price is null.
        splashAd?.onBidSuccess((ampsBidResult?.winPrice?:0).toString())

    }

    /**
     * 发送竞败url
     */
    override fun sendLossNotice(ampsBidResult: AMPSBidResult?) {
        super.sendLossNotice(ampsBidResult)

        LogUtils.d("FeiSuo_logcat FeiSuoSplashAdapter sendLossNotice")

        // Reports the loss to the ad with the winning price converted to a string.
        splashAd?.onBidFail("胜出广告实时价格", (ampsBidResult?.winPrice).toString())

    }

    /**
     * The base cleanup runs first. The SDK object is then released and the reference dropped, so
     * isValid returns false afterwards.
     */
    override fun destroy() {
        super.destroy()
        splashAd?.destroy()
        splashAd = null
    }


}
