/*
 * Connects the AMPS interstitial adapter contract to the QuMeng SDK. loadNetworkAd and startBid
 * both go through initSDK, which asks the shared QuMengInitMediator for setup. On success it
 * requests an ad for the fixed interstitial slot and keeps the loaded IMultiAdObject in adModel.
 * In bidding mode the ad's ecpm is reported as the bid, and a later loadNetworkAd reuses the
 * cached ad; otherwise the load is reported directly. showAd, the win and loss notices and destroy
 * all act on adModel, so they do nothing before a successful load.
 */
package com.drarerio.thirdSdk.beizi.qumeng

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.blankj.utilcode.util.LogUtils
import com.qumeng.advlib.api.AiClkAdManager
import com.qumeng.advlib.core.AdRequestParam
import com.qumeng.advlib.core.IMultiAdObject

import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdAdapterListener
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter
import xyz.calretra.amps.base.AMPSBidResult
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack
import xyz.calretra.amps.inner.AMPSAdBiddingListener
import xyz.calretra.amps.model.AMPSAdapterModel

/**
 * 趣盟SDK 插屏广告适配器
 * 使用SDK接入规范实现插屏广告的加载和展示
 */

class QuMengInterstitialAdapter : AMPSInterstitialAdapter() {

    /**
     * Null until onADLoaded receives a valid ad, and null again after destroy. It decides the
     * bidding shortcut, isValid and whether showAd does anything.
     */
    private var adModel: IMultiAdObject? = null

    override fun loadNetworkAd(
        context: Context?,
        ampsAdapterModel: AMPSAdapterModel?,
        interstitialAdAdapterListener: AMPSInterstitialAdAdapterListener<*>?
    ) {
        super.loadNetworkAd(context, ampsAdapterModel, interstitialAdAdapterListener)

        // 如果是竞价且已缓存广告，直接回调成功
        if (isBidding && adModel != null) {
            onAdLoad()
            return
        }

        // When not bidding, or bidding with nothing cached, setup runs (or is skipped by the
        // mediator) and a fresh ad is requested.
        initSDK()
    }

    override fun startBid(
        context: Context?,
        ampsAdapterModel: AMPSAdapterModel?,
        ampsAdBiddingListener: AMPSAdBiddingListener?
    ) {
        super.startBid(context, ampsAdapterModel, ampsAdBiddingListener)
        LogUtils.d("${QuMengConfig.LOG_TAG} QuMengInterstitialAdapter startBid")
        // The bid is answered from onADLoaded, where isBidding picks onC2SBiddingSuccess over
        // onAdLoad.
        initSDK()
    }

    /**
     * 初始化SDK
     */
    private fun initSDK() {
        // mInitAdapterConfig comes from the base class. If it is null, the mediator fails with
        // code -10000 and that error reaches onAdFailed here.
        QuMengInitMediator.getInstance().initSDK(mInitAdapterConfig, object : IAMPSChannelInitCallBack {
            override fun successCallBack() {
                loadInterstitialAd()
            }

            override fun failCallBack(ampsError: AMPSError?) {
                onAdFailed(ampsError?.code, ampsError?.message)
            }
        })
    }

    // 加载插屏广告
    private fun loadInterstitialAd() {
        LogUtils.d("${QuMengConfig.LOG_TAG} QuMengInterstitialAdapter loadInterstitialAd spaceId:$mSpaceId")
        // The request uses the slot id from QuMengConfig, not mSpaceId.
        val requestParams = AdRequestParam.Builder()
            .adslotID(QuMengConfig.INTERSTITIAL_AD_SLOT_ID) // 设置广告位ID
            .adType(2) // 设置广告类型为插屏广告
            .adLoadListener(object : AdRequestParam.ADLoadListener {
                override fun onADLoaded(ad: IMultiAdObject?) {
                    // A null or invalid ad counts as a load failure with code -10000, and adModel
                    // keeps its previous value.
                    if (ad == null || !ad.isValid) {
                        this@QuMengInterstitialAdapter.onAdFailed("-10000", "广告对象为空或无效")
                        return
                    }

                    adModel = ad
                    LogUtils.d("${QuMengConfig.LOG_TAG} interstitial onADLoaded, ecpm=${ad.ecpm}")

                    if (isBidding) {
                        // 竞价模式回调C2S竞价成功
                        onC2SBiddingSuccess(ad.ecpm)
                    } else {
                        // 非竞价模式回调广告加载成功
                        onAdLoad()
                    }
                }

                override fun onAdFailed(errorMsg: String?) {
                    LogUtils.d("${QuMengConfig.LOG_TAG} interstitial onAdFailed: $errorMsg")
                    // Every SDK load failure maps to code -10000, and only the SDK's message is
                    // kept.
                    this@QuMengInterstitialAdapter.onAdFailed("-10000", errorMsg)
                }
            })
            .build()

        // If createAdRequest returns null, invokeADV is skipped and neither load callback fires.
        AiClkAdManager.getInstance().createAdRequest()?.invokeADV(requestParams)
    }

    override fun isValid(): Boolean {
        // The ad must be cached and must also pass the SDK's own validity check.
        return adModel != null && adModel?.isValid == true
    }

    override fun showAd(activity: Activity?) {
        LogUtils.d("${QuMengConfig.LOG_TAG} QuMengInterstitialAdapter showAd")
        // A missing activity or ad returns without any show-failed callback.
        if (activity == null || adModel == null) {
            return
        }

        // Maps the SDK's click, exposure, failure and close events to the AMPS click, show,
        // show-failed (code -10000) and dismiss callbacks.
        adModel?.showInteractionAd(activity, object : AdRequestParam.ADInteractionListener {
            override fun onAdClick() {
                LogUtils.d("${QuMengConfig.LOG_TAG} interstitial onAdClick")
                onAdClicked()
            }

            override fun onADExposed() {
                LogUtils.d("${QuMengConfig.LOG_TAG} interstitial onADExposed")
                onAdShow()
            }

            override fun onAdFailed(message: String?) {
                LogUtils.d("${QuMengConfig.LOG_TAG} interstitial onAdFailed: $message")
                onAdShowFailed("-10000", message)
            }

            override fun onAdClose(bundle: Bundle?) {
                LogUtils.d("${QuMengConfig.LOG_TAG} interstitial onAdClose")
                onAdDismiss()
            }
        })
    }

    override fun sendWinNotice(ampsBidResult: AMPSBidResult?) {
        super.sendWinNotice(ampsBidResult)
        LogUtils.d("${QuMengConfig.LOG_TAG} QuMengInterstitialAdapter sendWinNotice")
        // Without a bid result, the price sent to the SDK is 0.
        adModel?.winNotice(ampsBidResult?.ecpm ?: 0)
    }

    override fun sendLossNotice(ampsBidResult: AMPSBidResult?) {
        super.sendLossNotice(ampsBidResult)
        LogUtils.d("${QuMengConfig.LOG_TAG} QuMengInterstitialAdapter sendLossNotice")
        // A null result sends price 0, and the reason becomes the text "null", because toString on
        // a null value yields that string.
        adModel?.lossNotice(
            ampsBidResult?.winPrice ?: 0,
            ampsBidResult?.reason.toString(),
            ""
        )
    }

    override fun destroy() {
        super.destroy()
        // Releases the SDK object and clears the cache, so the next load starts a new request
        // instead of taking the bidding shortcut.
        adModel?.destroy()
        adModel = null
    }
}
