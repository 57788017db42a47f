/*
 * Bridges the ad library's interstitial ads into the AMPS interstitial adapter, for both bidding
 * and plain loads. startBid and loadNetworkAd go through the shared init mediator, whose success
 * callback runs loadInterstitialAd. onAdReady stores the ad and reports either a bid price or a
 * load to AMPS. A later bidding-mode loadNetworkAd reuses the stored ad instead of loading again.
 * showAd forwards show, show-failure, click and close events, and win and loss notices go to the
 * stored ad.
 */
package com.drarerio.thirdSdk.beizi.zongliang

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.zongliang.sdk.core.AdParams
import com.zongliang.sdk.core.YoMoreAd
import com.zongliang.sdk.core.scene.InterstitialAd
import com.zongliang.sdk.core.scene.InterstitialInteractionListenerSimple
import com.zongliang.sdk.core.scene.InterstitialLoadListener
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdAdapterListener
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter
import xyz.calretra.amps.base.AMPSBidResult
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack
import xyz.calretra.amps.inner.AMPSAdBiddingListener
import xyz.calretra.amps.model.AMPSAdapterModel

class ZongLiangInterstitialAdapter : AMPSInterstitialAdapter() {
    /**
     * Set only by onAdReady and cleared by destroy. While it is null, isValid reports false and
     * showAd and the bid notices do nothing.
     */
    private var interstitialAd: InterstitialAd? = null

    override fun isValid(): Boolean {
        return interstitialAd?.isCanShow ?: false
    }

    override fun showAd(activity: Activity?) {
        LogUtils.d("${ZongLiangConfig.LOG_TAG} ZongLiangInterstitialAdapter showAd")
        // With no activity or no loaded ad, nothing is shown and no AMPS callback fires.
        if (activity != null) {
            interstitialAd?.let {
                it.setInteractionListener(object : InterstitialInteractionListenerSimple() {
                    override fun onAdShowed() {
                        LogUtils.d("${ZongLiangConfig.LOG_TAG} interstitial onAdShowed")
                        onAdShow()
                    }

                    override fun onAdShowFail(code: Int, msg: String?) {
                        LogUtils.d("${ZongLiangConfig.LOG_TAG} interstitial onAdShowFail: code=$code, msg=$msg")
                        onAdShowFailed(code.toString(), msg)
                    }

                    override fun onAdClicked() {
                        LogUtils.d("${ZongLiangConfig.LOG_TAG} interstitial onAdClicked")
                        // The call is qualified because the listener has its own onAdClicked, and
                        // an unqualified call would recurse into it.
                        this@ZongLiangInterstitialAdapter.onAdClicked()
                    }

                    override fun onAdClosed() {
                        LogUtils.d("${ZongLiangConfig.LOG_TAG} interstitial onAdClosed")
                        onAdDismiss()
                    }

                })
                it.show(activity)
            }
        }
    }

    override fun loadNetworkAd(context: Context?, ampsAdapterModel: AMPSAdapterModel?, listener: AMPSInterstitialAdAdapterListener<*>?) {
        super.loadNetworkAd(context, ampsAdapterModel, listener)
        // In bidding mode, an ad already stored by an earlier startBid just confirms the load.
        // Otherwise the SDK is initialised and a fresh ad is requested.
        if (isBidding && interstitialAd != null) {
            onAdLoad()
        } else {
            LogUtils.d("${ZongLiangConfig.LOG_TAG} ZongLiangInterstitialAdapter loadNetworkAd isBidding=$isBidding interstitialAd=$interstitialAd")
            initSDK()
        }
    }

    override fun startBid(context: Context?, ampsAdapterModel: AMPSAdapterModel?, listener: AMPSAdBiddingListener?) {
        super.startBid(context, ampsAdapterModel, listener)
        LogUtils.d("${ZongLiangConfig.LOG_TAG} ZongLiangInterstitialAdapter startBid")
        initSDK()
    }

    private fun initSDK() {
        // The inherited mInitAdapterConfig is passed as is. A null value, or one without an appId,
        // makes the mediator fail with code -10000.
        ZongLiangInitMediator.getInstance().initSDK(mInitAdapterConfig, object : IAMPSChannelInitCallBack {
            override fun successCallBack() {
                LogUtils.d("${ZongLiangConfig.LOG_TAG} ZongLiangInterstitialAdapter initSDK successCallBack")
                loadInterstitialAd()
            }

            override fun failCallBack(ampsError: AMPSError?) {
                // Init failure is reported as a load failure, with a null code and message when
                // the error itself is null.
                onAdFailed(ampsError?.code, ampsError?.message)
            }
        })
    }

    private fun loadInterstitialAd() {
        LogUtils.d("${ZongLiangConfig.LOG_TAG} ZongLiangInterstitialAdapter loadInterstitialAd spaceId:${ZongLiangConfig.INTERSTITIAL_AD_SLOT_ID}")

        val params = AdParams.newBuilder().setAdId(ZongLiangConfig.INTERSTITIAL_AD_SLOT_ID).build()
        YoMoreAd.loadInterstitialAd(mContext, params, object : InterstitialLoadListener {
            override fun onFail(code: Int, msg: String?) {
                LogUtils.d("${ZongLiangConfig.LOG_TAG} interstitial onFail: code=$code, msg=$msg")
                onAdFailed(code.toString(), msg)
            }

            override fun onLoaded(list: MutableList<InterstitialAd>?) {
                LogUtils.d("${ZongLiangConfig.LOG_TAG} interstitial onLoaded, price=${interstitialAd?.price}")
            }

            override fun onAdReady(ad: InterstitialAd?) {
                LogUtils.d("${ZongLiangConfig.LOG_TAG} interstitial onAdReady")
                if (ad == null) {
                    onAdFailed("-10000", "广告对象为空")
                } else {
                    interstitialAd = ad
                    // In bidding mode the ad's price becomes the bid, and 0 is used when no price
                    // is present. Otherwise the ad is reported as loaded.
                    if (isBidding) {
                        onC2SBiddingSuccess(interstitialAd?.price?:0)
                    } else {
                        onAdLoad()
                    }
                }
            }

            override fun onAdPrepareFail(ad: InterstitialAd?, code: Int, msg: String?) {
                LogUtils.d("${ZongLiangConfig.LOG_TAG} interstitial onAdPrepareFail: code=$code, msg=$msg")
            }
        })
    }

    override fun sendWinNotice(ampsBidResult: AMPSBidResult?) {
        super.sendWinNotice(ampsBidResult)
        LogUtils.d("${ZongLiangConfig.LOG_TAG} ZongLiangInterstitialAdapter sendWinNotice")
        // A null result makes the channel the text "null" through toString, and the ecpm falls
        // back to 0.
        interstitialAd?.bidWin(ampsBidResult?.channelName.toString(), ampsBidResult?.ecpm ?: 0)
    }

    override fun sendLossNotice(ampsBidResult: AMPSBidResult?) {
        super.sendLossNotice(ampsBidResult)
        LogUtils.d("${ZongLiangConfig.LOG_TAG} ZongLiangInterstitialAdapter sendLossNotice")
        // Passes 1 as the first argument, along with the winning channel name and winPrice, which
        // is 0 when absent.
        interstitialAd?.bidLoss(1, ampsBidResult?.channelName, ampsBidResult?.winPrice ?: 0)
    }

    override fun destroy() {
        super.destroy()
        // Dropping the reference makes isValid false and turns later show calls and bid notices
        // into no-ops.
        interstitialAd = null
    }
}
