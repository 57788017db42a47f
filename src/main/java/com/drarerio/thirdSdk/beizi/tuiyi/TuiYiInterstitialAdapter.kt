/*
 * Loads and shows Advista interstitial ads for the AMPS framework in both waterfall and
 * client-side bidding modes. startBid or loadNetworkAd first runs the shared mediator's initSDK,
 * and only its success callback sends the ad request. The loaded TemplateAd is kept in templateAd,
 * which isValid, showAd and destroy all read. In bidding mode the load answers with an eCPM bid,
 * and a later loadNetworkAd on the same instance reuses the stored ad. SDK listener events are
 * mapped onto the base adapter's load, show, click and dismiss notifications.
 */
package com.drarerio.thirdSdk.beizi.tuiyi

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.zenvero.advista.mob.ad.TemplateAd
import com.zenvero.advista.mob.ad.listener.AdListener
import com.zenvero.advista.sdk.AdLoadParams
import com.zenvero.advista.sdk.AdvistaSdk
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdAdapterListener
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter
import xyz.calretra.amps.base.AMPSBidResult
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack
import xyz.calretra.amps.inner.AMPSAdBiddingListener
import xyz.calretra.amps.model.AMPSAdapterModel

class TuiYiInterstitialAdapter : AMPSInterstitialAdapter() {

    /**
     * Non-null only between a successful onAdLoaded and destroy.
     */
    private var templateAd: TemplateAd? = null


    /**
     * Valid only once an ad has loaded and still exposes a controller proxy.
     */
    override fun isValid(): Boolean {
        return templateAd?.adControllerProxy != null
    }


    override fun showAd(activity: Activity?) {
        LogUtils.d("${TuiYiConfig.LOG_TAG} TuiYiInterstitialAdapter showAd")
        // With no loaded ad or a null activity, the call returns without showing or reporting
        // anything.
        if (activity == null || templateAd == null) {
            return
        }
        templateAd?.apply {
            adControllerProxy?.showAd()

        }

    }

    override fun loadNetworkAd(
        context: Context?,
        ampsAdapterModel: AMPSAdapterModel?,
        listener: AMPSInterstitialAdAdapterListener<*>?
    ) {
        super.loadNetworkAd(context, ampsAdapterModel, listener)
        // The bidding flow already loaded the ad during startBid, so the winning load only reports
        // it. If nothing is stored yet, or outside bidding, control falls through to a fresh init
        // and load.
        if (isBidding) {
            if (templateAd != null) {
                onAdLoad()
                return
            }
        }
        initSDK()


    }

    override fun startBid(
        context: Context?,
        ampsAdapterModel: AMPSAdapterModel?,
        listener: AMPSAdBiddingListener?
    ) {
        super.startBid(context, ampsAdapterModel, listener)
        LogUtils.d("${TuiYiConfig.LOG_TAG} TuiYiInterstitialAdapter startBid")
        initSDK()
    }

    private fun initSDK() {
        // On failure, the mediator's error code and message are forwarded to onAdFailed, so a
        // rejected config is reported as a load failure and no ad is requested.
        TuiYiInitMediator.getInstance()?.initSDK(mInitAdapterConfig, object : IAMPSChannelInitCallBack{
            override fun successCallBack() {
               loadInterstitialAd()
            }

            override fun failCallBack(error: AMPSError?) {
                onAdFailed(error?.code, error?.message)
            }

        })
    }

    private fun loadInterstitialAd(){
        LogUtils.d("${TuiYiConfig.LOG_TAG} TuiYiInterstitialAdapter loadInterstitialAd spaceId:$mSpaceId")
        val adLoadParams: AdLoadParams = AdLoadParams.Builder()
            .setSposId(TuiYiConfig.INTERSTITIAL_AD_SLOT_ID) // 广告位ID
            .setMute(true) // 是否静音
            .setShakeButton(true)
            .setLoadTimeOut(5000)
            .build()

        // The cast requires mContext to be an Activity; any other Context throws
        // ClassCastException here.
        AdvistaSdk.getInstance().loadInterstitialAd(mContext as Activity, adLoadParams,
            object : AdListener{
                override fun onLoadError(code: Int, msg: String?) {
                    LogUtils.d("${TuiYiConfig.LOG_TAG} interstitial onLoadError: code=$code, msg=$msg")
                    onAdFailed(code.toString(), msg)
                }

                // Both onShowError and onAdExposureFailed are reported as show failures.
                override fun onShowError(code: Int, msg: String?) {
                    LogUtils.d("${TuiYiConfig.LOG_TAG} interstitial onShowError: code=$code, msg=$msg")
                    onAdShowFailed(code.toString(), msg)
                }

                override fun onAdLoaded(tplAd: TemplateAd?) {
                    // A null ad is treated as a load failure with code -10000.
                    if (tplAd == null) {
                        onAdFailed("-10000", "广告对象为空")
                        return
                    }
                    //成功
                    templateAd = tplAd
                    LogUtils.d("${TuiYiConfig.LOG_TAG} interstitial onAdLoaded, ecpm=" + (tplAd.adControllerProxy?.ecpm).toString())
                    // 竞价模式
                    if (isBidding) {
                        // 报价回传
                        val price: Int = templateAd?.adControllerProxy?.ecpm ?: 0
                        // The bid is the controller's eCPM, or 0 when no value can be read through
                        // the proxy; for example, a null proxy bids 0.
                        onC2SBiddingSuccess(price)
                    } else {
                        onAdLoad()
                    }
                }

                // Only logged; readiness reaches the framework through onAdLoaded, not here.
                override fun onResourceReady() {
                    LogUtils.d("${TuiYiConfig.LOG_TAG} interstitial onResourceReady")
                }

                // Exposure is the point at which the framework is told the ad was shown.
                override fun onAdExposure() {
                    LogUtils.d("${TuiYiConfig.LOG_TAG} interstitial onAdExposure")
                    onAdShow()
                }

                override fun onAdExposureFailed(code: Int, msg: String?) {
                    LogUtils.d("${TuiYiConfig.LOG_TAG} interstitial onAdExposureFailed: code=$code, msg=$msg")
                    onAdShowFailed(code.toString(), msg)
                }

                override fun onAdClicked() {
                    LogUtils.d("${TuiYiConfig.LOG_TAG} interstitial onAdClicked")
                    this@TuiYiInterstitialAdapter.onAdClicked()
                }

                // Skipping and closing both end as onAdDismiss.
                override fun onAdSkipped() {
                    LogUtils.d("${TuiYiConfig.LOG_TAG} interstitial onAdSkipped")
                    onAdDismiss()
                }

                override fun onAdClosed() {
                    LogUtils.d("${TuiYiConfig.LOG_TAG} interstitial onAdClosed")
                    onAdDismiss()
                }
            })
    }

    /**
     * Win and loss notices defer to the base class and only add logging.
     */
    override fun sendWinNotice(ampsBidResult: AMPSBidResult?) {
        super.sendWinNotice(ampsBidResult)
        LogUtils.d("${TuiYiConfig.LOG_TAG} TuiYiInterstitialAdapter sendWinNotice")
    }

    override fun sendLossNotice(ampsBidResult: AMPSBidResult?) {
        super.sendLossNotice(ampsBidResult)
        LogUtils.d("${TuiYiConfig.LOG_TAG} TuiYiInterstitialAdapter sendLossNotice")
    }

    /**
     * Closing through the proxy and dropping the reference makes isValid false and stops a later
     * bidding load from reusing this ad.
     */
    override fun destroy() {
        super.destroy()
        templateAd?.adControllerProxy?.closeAd()
        templateAd = null
    }
}
