/*
 * Adapts a LaiTeBi interstitial ad to the AMPS interstitial contract. loadNetworkAd and startBid
 * both go through initSDK and then the shared mediator to reach loadInterstitialAd. That method
 * destroys any previous ad, requests a new one, stores it in ad and attaches an event listener
 * that forwards click, render failure, show and close to the base adapter. The result is reported
 * as a bid success carrying the ad's ecpm when bidding, and as a load otherwise. The win and loss
 * notices only call the base class and log.
 */
package com.drarerio.thirdSdk.beizi.laitebi

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.ltmb.ltsdk.core.LTAdSdk
import com.ltmb.ltsdk.core.load.interstitial.LTAdInterstitialEventListener
import com.ltmb.ltsdk.core.load.interstitial.LTAdInterstitialLoadListener
import com.ltmb.ltsdk.core.load.interstitial.LTInterstitialAd
import com.ltmb.ltsdk.core.load.slot.LTAdSlot
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdAdapterListener
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter
import xyz.calretra.amps.base.AMPSBidResult
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack
import xyz.calretra.amps.inner.AMPSAdBiddingListener
import xyz.calretra.amps.model.AMPSAdapterModel

class LaiTeMBInterstitialAdapter: AMPSInterstitialAdapter() {

    /**
     * Replaced on every load and cleared by destroy. It is shared by isValid, showAd and the load
     * callbacks.
     */
    private var ad: LTInterstitialAd? = null

    override fun isValid(): Boolean {
        // A stored ad counts as valid only while the SDK also reports it ready.
        return ad != null && ad?.isReady == true
    }

    override fun showAd(activity: Activity?) {
        LogUtils.d("${LaiTeMBConfig.LOG_TAG} LaiTeBiInterstitialAdapter showAd")
        // Returns silently when there is no activity or no loaded ad, so nothing is reported to
        // the base adapter in that case.
        if (activity == null || ad == null) {
            return
        }

        ad?.showAd(activity)
    }

    override fun loadNetworkAd(
        context: Context?,
        ampsAdapterModel: AMPSAdapterModel?,
        listener: AMPSInterstitialAdAdapterListener<*>?
    ) {
        super.loadNetworkAd(context, ampsAdapterModel, listener)

        // In bidding mode a ready ad loaded by startBid is reported instead of loading again. An
        // ad that is not ready triggers a fresh load, which reports a load, not a bid.
        if (isBidding && ad != null && ad?.isReady == true){
            onAdLoad()
            return
        }

        isBidding = false
        initSDK()
    }

    override fun startBid(
        context: Context?,
        ampsAdapterModel: AMPSAdapterModel?,
        listener: AMPSAdBiddingListener?
    ) {
        super.startBid(context, ampsAdapterModel, listener)

        LogUtils.d("${LaiTeMBConfig.LOG_TAG} LaiTeBiInterstitialAdapter startBid")

        // Unlike loadNetworkAd, this leaves isBidding untouched. When it is set,
        // loadInterstitialAd reports through onC2SBiddingSuccess.
        initSDK()
    }

    /**
     * Mediator failure is reported as an ad failure. On success, a fresh interstitial request
     * starts.
     */
    private fun initSDK(){
        LaiTeMBInitMediator.getInstance().initSDK(
            mInitAdapterConfig,
            object : IAMPSChannelInitCallBack {
                override fun successCallBack() {
                    loadInterstitialAd()
                }

                override fun failCallBack(error: AMPSError?) {
                    onAdFailed(error?.code, error?.message)
                }
            })
    }


    private fun loadInterstitialAd() {
        // The previous ad is destroyed and dropped before the new request.
        if (ad != null){
            ad?.destroy()
            ad = null
        }

        // Requests one ad from the configured interstitial id with a requested size of 600 by 600.
        val adSlot = LTAdSlot.Builder().setAdId(LaiTeMBConfig.INTERSTITIAL_AD_ID).setRequestAdSize(600,600).setAdCount(1).build()
        // mContext must be an Activity; any other Context makes this cast throw.
        LTAdSdk.getInstance().getLTAdInterstitialLoader(mContext as Activity, adSlot, object :
            LTAdInterstitialLoadListener {
            override fun onLoaded(interstitialAd: LTInterstitialAd?) {

                // A null ad fails with code -10000 and leaves ad cleared from the step above.
                if (interstitialAd == null){
                    onAdFailed("-10000","广告对象为空")
                    return
                }
                ad = interstitialAd

                // The event listener is attached before the load is reported, so events from a
                // later showAd reach this adapter.
                ad?.setLTAdEventListener(object : LTAdInterstitialEventListener {
                    override fun onAdClicked() {
                        LogUtils.d("${LaiTeMBConfig.LOG_TAG} interstitial onAdClicked")

                        this@LaiTeMBInterstitialAdapter.onAdClicked()
                    }

                    // A render failure is reported as an ad failure with the SDK's code and
                    // message.
                    override fun onAdRenderFail(code: Int, msg: String?) {
                        LogUtils.d("${LaiTeMBConfig.LOG_TAG} interstitial onAdRenderFail: code=$code, msg=$msg")

                        this@LaiTeMBInterstitialAdapter.onAdFailed(code.toString(), msg)
                    }

                    override fun onAdShow() {
                        LogUtils.d("${LaiTeMBConfig.LOG_TAG} interstitial onAdShow")

                        this@LaiTeMBInterstitialAdapter.onAdShow()
                    }

                    override fun onClosed() {
                        LogUtils.d("${LaiTeMBConfig.LOG_TAG} interstitial onClosed")

                        this@LaiTeMBInterstitialAdapter.onAdDismiss()
                    }
                })

                if (isBidding){
                    // The SDK's ecpm is converted to Int, and 0 is used when the ad or its ecpm is
                    // null.
                    onC2SBiddingSuccess(ad?.ecpm?.toInt()?:0)
                }else{
                    onAdLoad()
                }

            }

            override fun onAdLoadFailed(code: Int, msg: String?) {
                LogUtils.d("${LaiTeMBConfig.LOG_TAG} interstitial onAdLoadFailed: code=$code, msg=$msg")

                onAdFailed(code.toString(),msg)
            }
        })
    }


    /**
     * 发送竞胜url
     */
    override fun sendWinNotice(ampsBidResult: AMPSBidResult?) {
        // Nothing is sent to the SDK on a win; only the base handling and a log line run.
        super.sendWinNotice(ampsBidResult)

        LogUtils.d("${LaiTeMBConfig.LOG_TAG} LaiTeMBInterstitialAdapter sendWinNotice")

    }

    /**
     * 发送竞败url
     */
    override fun sendLossNotice(ampsBidResult: AMPSBidResult?) {
        // Likewise on a loss, only the base handling and a log line run.
        super.sendLossNotice(ampsBidResult)

        LogUtils.d("${LaiTeMBConfig.LOG_TAG} LaiTeMBInterstitialAdapter sendLossNotice")

    }

    /**
     * The base cleanup runs first. The SDK ad is then destroyed and the reference dropped, so
     * isValid returns false afterwards.
     */
    override fun destroy() {
        super.destroy()
        ad?.destroy()

        ad = null
    }

}
