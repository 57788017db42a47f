/*
 * Loads and shows an AdGain interstitial for the AMPS framework, either as a plain load or as a
 * client-side bid. Both entry points, loadNetworkAd and startBid, first go through the shared
 * ShuZiYueDongInitMediator. On success, loadInterstitialAd creates the InterstitialAd with a
 * listener that maps SDK events onto the base adapter's callbacks. In a bid, the cached ad reports
 * its price through onC2SBiddingSuccess, and the later loadNetworkAd call finds the kept
 * interstitialAd and reports onAdLoad without loading again. Win and loss notices pass the held ad
 * to BiddingUtils, and destroy releases it.
 */
package com.drarerio.thirdSdk.beizi.shuziyuedong

import android.app.Activity
import android.content.Context

import com.adgain.sdk.api.AdError
import com.adgain.sdk.api.AdRequest
import com.adgain.sdk.api.InterstitialAd
import com.adgain.sdk.api.InterstitialAdListener
import com.blankj.utilcode.util.LogUtils

import java.util.HashMap

import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdAdapterListener
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter
import xyz.calretra.amps.base.AMPSBidResult
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack
import xyz.calretra.amps.inner.AMPSAdBiddingListener
import xyz.calretra.amps.model.AMPSAdapterModel

/**
 * 数字悦动插屏广告适配器
 */
class ShuZiYueDongInterstitialAdapter : AMPSInterstitialAdapter() {

    /**
     * Holds the ad across load, bidding, show and notices. Each loadInterstitialAd call replaces
     * it, and destroy clears it.
     */
    private var interstitialAd: InterstitialAd? = null

    override fun isValid(): Boolean {
        // Valid only when an ad exists and the SDK reports it ready. With a null ad, isReady
        // evaluates to null, which does not equal true.
        return interstitialAd != null && interstitialAd?.isReady == true
    }

    override fun showAd(activity: Activity?) {
        LogUtils.d(ShuZiYueDongConfig.LOG_TAG + " ShuZiYueDongInterstitialAdapter showAd")
        // A null activity shows nothing and reports no failure.
        if (activity != null) {
            interstitialAd?.showAd(activity)
        }
    }

    override fun loadNetworkAd(
        context: Context?,
        ampsAdapterModel: AMPSAdapterModel?,
        listener: AMPSInterstitialAdAdapterListener<*>?,
    ) {
        super.loadNetworkAd(context, ampsAdapterModel, listener)
        // After a bid, loadNetworkAd arrives for an ad that is already loaded, so it reports
        // onAdLoad straight away instead of initializing and loading a second ad.
        if (isBidding && interstitialAd != null) {
            onAdLoad()
            return
        }
        initSDK()
    }

    override fun startBid(
        context: Context?,
        ampsAdapterModel: AMPSAdapterModel?,
        listener: AMPSAdBiddingListener?,
    ) {
        super.startBid(context, ampsAdapterModel, listener)
        LogUtils.d(ShuZiYueDongConfig.LOG_TAG + " ShuZiYueDongInterstitialAdapter startBid")
        initSDK()
    }

    /**
     * An init failure becomes onAdFailed with the mediator's code and message; for example, a
     * blank appId gives "-10000". Init success starts the interstitial load.
     */
    private fun initSDK() {
        ShuZiYueDongInitMediator.getInstance()?.initSDK(
            mInitAdapterConfig,
            object : IAMPSChannelInitCallBack {
                override fun successCallBack() {
                    loadInterstitialAd()
                }

                override fun failCallBack(errorInfo: AMPSError?) {
                    onAdFailed(errorInfo?.code, errorInfo?.message)
                }
            })
    }

    private fun loadInterstitialAd() {
        LogUtils.d(
            ShuZiYueDongConfig.LOG_TAG + " ShuZiYueDongInterstitialAdapter loadInterstitialAd spaceId:" +
                    ShuZiYueDongConfig.INTERSTITIAL_AD_SLOT_ID
        )

        val extOption = HashMap<String, Any>()
        // The shake flag is inverted for the SDK option. If isCanUseShakeAd was false, isCanShake
        // is false and disableShake is sent as true.
        extOption["disableShake"] = !ShuZiYueDongInitMediator.isCanShake

        val adRequest = AdRequest.Builder()
            .setCodeId(ShuZiYueDongConfig.INTERSTITIAL_AD_SLOT_ID)
            .setAppId(ShuZiYueDongConfig.APP_ID)
            .setExtOption(extOption)
            .build()

        interstitialAd = InterstitialAd(adRequest, object : InterstitialAdListener {
            override fun onInterstitialAdLoadError(adError: AdError?) {
                LogUtils.d(ShuZiYueDongConfig.LOG_TAG + " interstitial onInterstitialAdLoadError: $adError")
                // A null error still fails the load, using code "-100".
                if (adError != null) {
                    onAdFailed(adError.errorCode.toString(), adError.message)
                } else {
                    onAdFailed("-100", "No Ad And AdGainError 为null")
                }
            }

            // Load success is ignored; readiness is reported only from onInterstitialAdLoadCached,
            // once the ad is cached.
            override fun onInterstitialAdLoadSuccess() {
                // 不在这里回调，等 onInterstitialAdLoadCached 回调
            }

            override fun onInterstitialAdShow() {
                LogUtils.d(ShuZiYueDongConfig.LOG_TAG + " interstitial onInterstitialAdShow")
                onAdShow()
            }

            override fun onInterstitialAdPlayEnd() {
                LogUtils.d(ShuZiYueDongConfig.LOG_TAG + " interstitial onInterstitialAdPlayEnd")
                onVideoPlayEnd()
            }

            override fun onInterstitialAdClick() {
                LogUtils.d(ShuZiYueDongConfig.LOG_TAG + " interstitial onInterstitialAdClick")
                onAdClicked()
            }

            override fun onInterstitialAdClosed() {
                LogUtils.d(ShuZiYueDongConfig.LOG_TAG + " interstitial onInterstitialAdClosed")
                onAdDismiss()
            }

            override fun onInterstitialAdShowError(adError: AdError?) {
                LogUtils.d(ShuZiYueDongConfig.LOG_TAG + " interstitial onInterstitialAdShowError: $adError")
                // A show error with a null adError is not forwarded to onAdShowFailed.
                if (adError != null) {
                    onAdShowFailed(adError.errorCode.toString(), adError.message)
                }
            }

            override fun onInterstitialAdLoadCached() {
                LogUtils.d(ShuZiYueDongConfig.LOG_TAG + " interstitial onInterstitialAdLoadCached isBidding:$isBidding")
                // In a bid, the ad's bidPrice is offered, with 0 used if the read yields null.
                // Outside bidding, the cached ad is reported as loaded.
                if (isBidding && interstitialAd != null) {
                    onC2SBiddingSuccess(interstitialAd?.bidPrice ?: 0)
                } else {
                    onAdLoad()
                }
            }
        })
        // The listener is attached and the field assigned before loadAd runs, so the callbacks
        // above see this ad in interstitialAd.
        interstitialAd?.loadAd()
    }

    override fun sendWinNotice(ampsBidResult: AMPSBidResult?) {
        super.sendWinNotice(ampsBidResult)
        LogUtils.d(ShuZiYueDongConfig.LOG_TAG + " ShuZiYueDongInterstitialAdapter sendWinNotice")
        // BiddingUtils receives the currently held ad, which is null after destroy.
        BiddingUtils.sendWinNotice(interstitialAd, ampsBidResult)
    }

    override fun sendLossNotice(ampsBidResult: AMPSBidResult?) {
        super.sendLossNotice(ampsBidResult)
        LogUtils.d(ShuZiYueDongConfig.LOG_TAG + " ShuZiYueDongInterstitialAdapter sendLossNotice")
        BiddingUtils.sendLossNotice(interstitialAd, ampsBidResult)
    }

    override fun destroy() {
        super.destroy()
        // destroyAd runs before the field is cleared. With the field null, isValid returns false,
        // and a later bidding loadNetworkAd initializes and loads a fresh ad.
        if (interstitialAd != null) {
            interstitialAd?.destroyAd()
        }
        interstitialAd = null
    }
}
