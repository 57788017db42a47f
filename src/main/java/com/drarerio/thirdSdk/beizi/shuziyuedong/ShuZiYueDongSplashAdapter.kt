/*
 * Loads and shows an AdGain splash ad for the AMPS framework, using the same init-then-load flow
 * as the interstitial adapter. loadNetworkAd and startBid both go through
 * ShuZiYueDongInitMediator. On success, loadSplashAd builds a request sized from the inherited
 * viewHeightDp and viewWidthDp and creates the SplashAd, whose listener forwards SDK events to the
 * base adapter. A cached ad either reports its bid price or signals that it has loaded, and showAd
 * later places it into the given container. Notices go to BiddingUtils, and destroy releases the
 * ad.
 */
package com.drarerio.thirdSdk.beizi.shuziyuedong

import android.content.Context
import android.view.ViewGroup

import com.adgain.sdk.api.AdError
import com.adgain.sdk.api.AdRequest
import com.adgain.sdk.api.SplashAd
import com.adgain.sdk.api.SplashAdListener
import com.blankj.utilcode.util.LogUtils

import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdAdapterListener
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdapter
import xyz.calretra.amps.base.AMPSBidResult
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack
import xyz.calretra.amps.inner.AMPSAdBiddingListener
import xyz.calretra.amps.model.AMPSAdapterModel

/**
 * 数字悦动开屏广告适配器
 */
class ShuZiYueDongSplashAdapter : AMPSSplashAdapter() {

    /**
     * Kept across load, bidding, show and notices. Each loadSplashAd call replaces it, and destroy
     * clears it.
     */
    private var splashAd: SplashAd? = null

    override fun isValid(): Boolean {
        // Requires both a stored ad and the SDK's ready flag. With a null ad, the comparison with
        // true is false.
        return splashAd != null && splashAd?.isReady == true
    }

    override fun showAd(viewGroup: ViewGroup?) {
        LogUtils.d(ShuZiYueDongConfig.LOG_TAG + " ShuZiYueDongSplashAdapter showAd")
        // When either the ad or the container is missing, nothing is shown and no failure is
        // reported.
        if (splashAd != null && viewGroup != null) {
            splashAd?.showAd(viewGroup)
        }
    }

    override fun loadNetworkAd(
        context: Context?,
        ampsAdapterModel: AMPSAdapterModel?,
        listener: AMPSSplashAdAdapterListener<*>?,
    ) {
        super.loadNetworkAd(context, ampsAdapterModel, listener)
        // In bidding mode the ad was already loaded during startBid, so it is reported loaded at
        // once rather than requested again.
        if (isBidding && splashAd != null) {
            onAdLoad()
            return
        }
        LogUtils.d(ShuZiYueDongConfig.LOG_TAG + " ShuZiYueDongSplashAdapter loadNetworkAd")
        initSDK()
    }

    override fun startBid(
        context: Context?,
        ampsAdapterModel: AMPSAdapterModel?,
        listener: AMPSAdBiddingListener?,
    ) {
        super.startBid(context, ampsAdapterModel, listener)
        initSDK()
    }

    /**
     * A mediator failure, such as "-10000" for a missing config, becomes onAdFailed. Success
     * starts the splash load.
     */
    private fun initSDK() {
        ShuZiYueDongInitMediator.getInstance()?.initSDK(
            mInitAdapterConfig,
            object : IAMPSChannelInitCallBack {
                override fun successCallBack() {
                    loadSplashAd()
                }

                override fun failCallBack(errorInfo: AMPSError?) {
                    onAdFailed(errorInfo?.code, errorInfo?.message)
                }
            })
    }

    private fun loadSplashAd() {
        LogUtils.d(
            ShuZiYueDongConfig.LOG_TAG + " ShuZiYueDongSplashAdapter loadSplashAd spaceId:" +
                    ShuZiYueDongConfig.SPLASH_AD_SLOT_ID
        )
        // Unlike the interstitial request, no extOption is set, so isCanShake has no effect on
        // splash requests.
        val adRequest = AdRequest.Builder()
            .setCodeId(ShuZiYueDongConfig.SPLASH_AD_SLOT_ID)
            .setAppId(ShuZiYueDongConfig.APP_ID)
            .setHeight(viewHeightDp)
            .setWidth(viewWidthDp)
            .build()

        splashAd = SplashAd(adRequest, object : SplashAdListener {
            // Readiness waits for onAdCacheSuccess, so onAdLoad or the bid result fires only once
            // the ad is cached.
            override fun onAdLoadSuccess() {
                // 不在这里回调，等 onAdCacheSuccess 回调
            }

            override fun onAdCacheSuccess() {
                LogUtils.d(ShuZiYueDongConfig.LOG_TAG + " splash onAdCacheSuccess isBidding:$isBidding")
                // In a bid, the SDK's bidPrice is reported, or 0 if it reads as null. Outside
                // bidding, the cached ad counts as loaded.
                if (isBidding && splashAd != null) {
                    onC2SBiddingSuccess(splashAd?.bidPrice ?: 0)
                } else {
                    onAdLoad()
                }
            }

            override fun onSplashAdLoadFail(adError: AdError?) {
                LogUtils.d(ShuZiYueDongConfig.LOG_TAG + " splash onSplashAdLoadFail: $adError")
                if (adError != null) {
                    onAdFailed(adError.errorCode.toString(), adError.message)
                } else {
                    // A missing error object still fails the load, using code "-100".
                    onAdFailed("-100", "No Ad And AdGainError 为null")
                }
            }

            override fun onSplashAdShow() {
                LogUtils.d(ShuZiYueDongConfig.LOG_TAG + " splash onSplashAdShow")
                onAdShow()
            }

            override fun onSplashAdClick() {
                LogUtils.d(ShuZiYueDongConfig.LOG_TAG + " splash onSplashAdClick")
                onAdClicked()
            }

            override fun onSplashAdShowError(error: AdError?) {
                LogUtils.d(ShuZiYueDongConfig.LOG_TAG + " splash onSplashAdShowError: $error")
                // A null error is not forwarded to onAdShowFailed.
                if (error != null) {
                    onAdShowFailed(error.errorCode.toString(), error.message)
                }
            }

            // isClickDownload is not read, so every close becomes onAdDismiss.
            override fun onSplashAdClose(isClickDownload: Boolean) {
                LogUtils.d(ShuZiYueDongConfig.LOG_TAG + " splash onSplashAdClose")
                onAdDismiss()
            }
        }, 5000L)
        // The SplashAd is assigned before loadAd is called, so the listener's checks on splashAd
        // see this instance.
        splashAd?.loadAd()
    }

    override fun sendWinNotice(ampsBidResult: AMPSBidResult?) {
        super.sendWinNotice(ampsBidResult)
        LogUtils.d(ShuZiYueDongConfig.LOG_TAG + " ShuZiYueDongSplashAdapter sendWinNotice")
        BiddingUtils.sendWinNotice(splashAd, ampsBidResult)
    }

    override fun sendLossNotice(ampsBidResult: AMPSBidResult?) {
        super.sendLossNotice(ampsBidResult)
        LogUtils.d(ShuZiYueDongConfig.LOG_TAG + " ShuZiYueDongSplashAdapter sendLossNotice")
        BiddingUtils.sendLossNotice(splashAd, ampsBidResult)
    }

    override fun destroy() {
        super.destroy()
        // After destroyAd runs and the field is cleared, isValid returns false, and a bidding
        // loadNetworkAd initializes and loads again.
        if (splashAd != null) {
            splashAd?.destroyAd()
        }
        splashAd = null
    }
}
