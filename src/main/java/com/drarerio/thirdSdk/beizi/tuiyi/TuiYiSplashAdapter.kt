/*
 * Loads and shows Advista splash ads for the AMPS framework, following the same flow as the
 * interstitial adapter. A load or a bid first goes through the shared TuiYiInitMediator, and only
 * its success callback calls loadSplashAd. The resulting TemplateAd, stored in templateAd, drives
 * isValid, showAd and destroy. In bidding mode the loaded ad's eCPM is returned as the bid, and
 * the later winning loadNetworkAd reuses that ad. Listener events are mapped onto the base
 * adapter's failure, show, click and dismiss reports.
 */
package com.drarerio.thirdSdk.beizi.tuiyi

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.zenvero.advista.mob.ad.TemplateAd
import com.zenvero.advista.mob.ad.listener.AdListener
import com.zenvero.advista.sdk.AdLoadParams
import com.zenvero.advista.sdk.AdvistaSdk
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdAdapterListener
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdapter
import xyz.calretra.amps.base.AMPSBidResult
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack
import xyz.calretra.amps.inner.AMPSAdBiddingListener
import xyz.calretra.amps.model.AMPSAdapterModel

class TuiYiSplashAdapter : AMPSSplashAdapter() {

    /**
     * Set when onAdLoaded delivers a non-null ad, and cleared in destroy.
     */
    private var templateAd: TemplateAd? = null
    /**
     * True only while a loaded ad still has a controller proxy.
     */
    override fun isValid(): Boolean {
        return templateAd?.adControllerProxy != null
    }

    override fun showAd(viewGroup: ViewGroup?) {
        LogUtils.d("${TuiYiConfig.LOG_TAG} TuiYiSplashAdapter showAd")
        // A container is required; with no container or no loaded ad, nothing is rendered or
        // reported.
        if (templateAd == null || viewGroup == null) {
            return
        }
        templateAd?.apply {
            // The splash is rendered into the supplied ViewGroup, unlike the interstitial, whose
            // showAd takes no container.
            adControllerProxy?.showAd(viewGroup)
        }
    }

    override fun loadNetworkAd(
        context: Context?,
        ampsAdapterModel: AMPSAdapterModel?,
        listener: AMPSSplashAdAdapterListener<*>?
    ) {
        super.loadNetworkAd(context, ampsAdapterModel, listener)
        // Reuses the ad fetched during startBid, so winning a bid does not trigger a second
        // request; otherwise the adapter initializes and loads from scratch.
        if (isBidding) {
            if (templateAd != null) {
                onAdLoad()
                return
            }
        }
        LogUtils.d("${TuiYiConfig.LOG_TAG} TuiYiSplashAdapter loadNetworkAd")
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
     * An init failure is reported through onAdFailed with the mediator's code and message, and no
     * splash request is made.
     */
    private fun initSDK() {
        TuiYiInitMediator.getInstance()?.initSDK(mInitAdapterConfig,object : IAMPSChannelInitCallBack{
            override fun successCallBack() {
                loadSplashAd()
            }

            override fun failCallBack(error: AMPSError?) {
                onAdFailed(error?.code, error?.message)
            }

        })
    }

    private fun loadSplashAd(){
        LogUtils.d("${TuiYiConfig.LOG_TAG} TuiYiSplashAdapter loadSplashAd spaceId:$mSpaceId")
        val adLoadParams = AdLoadParams.Builder()
            .setSposId(TuiYiConfig.SPLASH_AD_SLOT_ID) // 广告位ID
            .setMute(true)
            .setShakeButton(true)
            .setLoadTimeOut(5000)
            .build()
        // mContext must be an Activity, or the cast throws ClassCastException before the request
        // is sent.
        AdvistaSdk.getInstance().loadSplashAd(mContext as Activity, adLoadParams,
            object : AdListener {
                override fun onLoadError(code: Int, msg: String?) {
                    LogUtils.d("${TuiYiConfig.LOG_TAG} splash onLoadError: code=$code, msg=$msg")
                    onAdFailed(code.toString(), msg)
                }

                // Show errors and exposure failures both surface as onAdShowFailed.
                override fun onShowError(code: Int, msg: String?) {
                    LogUtils.d("${TuiYiConfig.LOG_TAG} splash onShowError: code=$code, msg=$msg")
                    onAdShowFailed(code.toString(), msg)
                }

                override fun onAdLoaded(tplAd: TemplateAd?) {
                    // A success callback with no ad object counts as a load failure coded -10000.
                    if (tplAd == null) {
                        onAdFailed("-10000", "广告对象为空")
                        return
                    }

                    //成功
                    templateAd = tplAd
                    LogUtils.d("${TuiYiConfig.LOG_TAG} splash onAdLoaded, ecpm=" + (tplAd.adControllerProxy?.ecpm).toString())
                    // 竞价模式
                    if (isBidding) {
                        // 报价回传
                        val price: Int = templateAd?.adControllerProxy?.ecpm ?: 0
                        // For example, an ad whose proxy reports ecpm 120 bids 120, and a missing
                        // value bids 0.
                        onC2SBiddingSuccess(price)
                    } else {
                        onAdLoad()
                    }
                }

                override fun onResourceReady() {
                    LogUtils.d("${TuiYiConfig.LOG_TAG} splash onResourceReady")
                }

                // Exposure, not the showAd call, is what tells the framework the splash was
                // displayed.
                override fun onAdExposure() {
                    LogUtils.d("${TuiYiConfig.LOG_TAG} splash onAdExposure")
                    onAdShow()
                }

                override fun onAdExposureFailed(code: Int, msg: String?) {
                    LogUtils.d("${TuiYiConfig.LOG_TAG} splash onAdExposureFailed: code=$code, msg=$msg")
                    onAdShowFailed(code.toString(), msg)
                }

                override fun onAdClicked() {
                    LogUtils.d("${TuiYiConfig.LOG_TAG} splash onAdClicked")
                    this@TuiYiSplashAdapter.onAdClicked()
                }

                // The framework cannot tell a skip from a normal close, since both report
                // onAdDismiss.
                override fun onAdSkipped() {
                    LogUtils.d("${TuiYiConfig.LOG_TAG} splash onAdSkipped")
                    onAdDismiss()
                }

                override fun onAdClosed() {
                    LogUtils.d("${TuiYiConfig.LOG_TAG} splash onAdClosed")
                    onAdDismiss()
                }
            })
    }

    /**
     * Bid results are handled by the base class; this override only logs.
     */
    override fun sendWinNotice(ampsBidResult: AMPSBidResult?) {
        super.sendWinNotice(ampsBidResult)
        LogUtils.d("${TuiYiConfig.LOG_TAG} TuiYiSplashAdapter sendWinNotice")

    }

    override fun sendLossNotice(ampsBidResult: AMPSBidResult?) {
        super.sendLossNotice(ampsBidResult)
        LogUtils.d("${TuiYiConfig.LOG_TAG} TuiYiSplashAdapter sendLossNotice")
    }

    /**
     * After super.destroy, the ad is closed through its proxy and forgotten, so isValid turns
     * false and a later bidding load fetches a new ad.
     */
    override fun destroy() {
        super.destroy()
        templateAd?.adControllerProxy?.closeAd()
        templateAd = null
    }
}
