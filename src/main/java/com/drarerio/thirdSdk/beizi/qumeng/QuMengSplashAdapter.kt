/*
 * Connects the AMPS splash adapter contract to the QuMeng SDK, following the same flow as the
 * interstitial adapter. Loading or bidding first goes through the shared QuMengInitMediator, then
 * requests an ad for the fixed splash slot and caches the result in adModel. When bidding, the
 * ad's ecpm becomes the bid, and a later loadNetworkAd only confirms the cached ad. Otherwise the
 * load is reported at once. showAd draws the cached ad into the given container and turns the
 * SDK's splash events into AMPS click, show and dismiss callbacks; the bid notices and destroy
 * also work through adModel.
 */
package com.drarerio.thirdSdk.beizi.qumeng

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

import com.blankj.utilcode.util.LogUtils
import com.qumeng.advlib.api.AiClkAdManager
import com.qumeng.advlib.core.AdRequestParam
import com.qumeng.advlib.core.IMultiAdObject

import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdAdapterListener
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdapter
import xyz.calretra.amps.base.AMPSBidResult
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack
import xyz.calretra.amps.inner.AMPSAdBiddingListener
import xyz.calretra.amps.model.AMPSAdapterModel

/**
 * 趣盟SDK 开屏广告适配器
 * 使用SDK接入规范实现开屏广告的加载和展示
 */

class QuMengSplashAdapter : AMPSSplashAdapter() {

    /**
     * Filled only by a valid onADLoaded and cleared by destroy. While it is set, a bidding
     * loadNetworkAd skips the network, and showAd and the notices have an object to act on.
     */
    private var adModel: IMultiAdObject? = null

    override fun loadNetworkAd(
        context: Context?,
        ampsAdapterModel: AMPSAdapterModel?,
        splashAdAdapterListener: AMPSSplashAdAdapterListener<*>?
    ) {
        super.loadNetworkAd(context, ampsAdapterModel, splashAdAdapterListener)

        // 如果是竞价且已缓存广告，直接回调成功
        if (isBidding && adModel != null) {
            onAdLoad()
            return
        }

        LogUtils.d("${QuMengConfig.LOG_TAG} QuMengSplashAdapter loadNetworkAd")
        // No cached bidding ad, so setup runs (or returns at once if already done) and a new
        // splash ad is requested.
        initSDK()
    }

    override fun startBid(
        context: Context?,
        ampsAdapterModel: AMPSAdapterModel?,
        ampsAdBiddingListener: AMPSAdBiddingListener?
    ) {
        super.startBid(context, ampsAdapterModel, ampsAdBiddingListener)
        // The bid itself arrives later in onADLoaded through onC2SBiddingSuccess.
        initSDK()
    }

    /**
     * 初始化SDK
     */
    private fun initSDK() {
        // Setup failure, including a null mInitAdapterConfig, is forwarded with the mediator's
        // code and message, and no ad request is made.
        QuMengInitMediator.getInstance().initSDK(mInitAdapterConfig, object : IAMPSChannelInitCallBack {
            override fun successCallBack() {
                loadSplashAd()
            }

            override fun failCallBack(ampsError: AMPSError?) {
                onAdFailed(ampsError?.code, ampsError?.message)
            }
        })
    }

    // 加载开屏广告
    private fun loadSplashAd() {
        // mSpaceId is only logged; the slot id sent comes from QuMengConfig.
        LogUtils.d("${QuMengConfig.LOG_TAG} QuMengSplashAdapter loadSplashAd spaceId:$mSpaceId")
        // 额外的扩展参数
        val extra = Bundle()
        // 开屏广告参数请求构建
        val requestParams = AdRequestParam.Builder()
            .adType(6) // 请求对应的广告位类型
            .adslotID(QuMengConfig.SPLASH_AD_SLOT_ID)
            .extraBundle(extra) // 设置额外参数
            .adLoadListener(object : AdRequestParam.ADLoadListener {
                override fun onADLoaded(ad: IMultiAdObject?) {
                    // A null or invalid ad is reported as failure -10000 and leaves any earlier
                    // adModel in place.
                    if (ad == null || !ad.isValid) {
                        this@QuMengSplashAdapter.onAdFailed("-10000", "广告对象为空或无效")
                        return
                    }

                    adModel = ad
                    LogUtils.d("${QuMengConfig.LOG_TAG} splash onADLoaded, ecpm=${ad.ecpm}")

                    // 竞价模式回调C2S竞价成功
                    if (isBidding) {
                        onC2SBiddingSuccess(ad.ecpm)
                    } else {
                        // 非竞价模式回调广告加载成功
                        onAdLoad()
                    }
                }

                override fun onAdFailed(errorMsg: String?) {
                    LogUtils.d("${QuMengConfig.LOG_TAG} splash onAdFailed: $errorMsg")
                    // Load errors from the SDK keep only their message, under the fixed code
                    // -10000.
                    this@QuMengSplashAdapter.onAdFailed("-10000", errorMsg)
                }
            }).build()

        // A null request object means invokeADV never runs and no load callback follows.
        AiClkAdManager.getInstance().createAdRequest()?.invokeADV(requestParams)
    }

    override fun isValid(): Boolean {
        // True only for a cached ad that the SDK still considers valid.
        return adModel != null && adModel?.isValid == true
    }

    override fun showAd(adContainer: ViewGroup?) {
        LogUtils.d("${QuMengConfig.LOG_TAG} QuMengSplashAdapter showAd")
        // Without a container or a cached ad, nothing is shown and no failure is reported.
        if (adContainer == null || adModel == null) {
            return
        }

        // 12: 下载弹窗展示，13: 下载弹窗关闭
        adModel?.setADStateListener { state, _ ->
            when (state) {
                12 -> {
                    LogUtils.d("${QuMengConfig.LOG_TAG} splash EVENT_DOWNLOAD_DIALOG_SHOW")
                }
                13 -> {
                    LogUtils.d("${QuMengConfig.LOG_TAG} splash EVENT_DOWNLOAD_DIALOG_DISMISS")
                }
            }
        }

        // 展示开屏广告
        adModel?.showSplashView(adContainer, object : IMultiAdObject.SplashEventListener {
            override fun onObClicked() {
                LogUtils.d("${QuMengConfig.LOG_TAG} splash onObClicked")
                onAdClicked()
            }

            override fun onObShow() {
                LogUtils.d("${QuMengConfig.LOG_TAG} splash onObShow")
                onAdShow()
            }

            override fun onObSkip() {
                LogUtils.d("${QuMengConfig.LOG_TAG} splash onObSkip")
                // Both a user skip and the countdown ending report onAdDismiss, so AMPS cannot
                // tell them apart.
                onAdDismiss()
            }

            override fun onObTimeOver() {
                LogUtils.d("${QuMengConfig.LOG_TAG} splash onObTimeOver")
                onAdDismiss()
            }
        })
    }

    override fun sendWinNotice(ampsBidResult: AMPSBidResult?) {
        super.sendWinNotice(ampsBidResult)
        LogUtils.d("${QuMengConfig.LOG_TAG} QuMengSplashAdapter sendWinNotice")
        // A missing bid result sends a win price of 0.
        adModel?.winNotice(ampsBidResult?.ecpm ?: 0)
    }

    override fun sendLossNotice(ampsBidResult: AMPSBidResult?) {
        super.sendLossNotice(ampsBidResult)
        LogUtils.d("${QuMengConfig.LOG_TAG} QuMengSplashAdapter sendLossNotice")
        // With a null result, the price is 0 and the reason string is "null", since toString on a
        // null value produces that text.
        adModel?.lossNotice(
            ampsBidResult?.winPrice ?: 0,
            ampsBidResult?.reason.toString(),
            ""
        )
    }

    override fun destroy() {
        super.destroy()
        // Frees the SDK ad and drops the cache, so isValid turns false and the next load requests
        // again.
        adModel?.destroy()
        adModel = null
    }
}
