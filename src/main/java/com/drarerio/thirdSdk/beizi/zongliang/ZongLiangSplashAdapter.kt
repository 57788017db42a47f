/*
 * Adapts a splash-ad SDK to the AMPSSplashAdapter contract. Both loadNetworkAd and startBid
 * initialise through ZongLiangInitMediator and then call loadSplashAd. Its listener stores the
 * first returned ad in splashAd and reports either a bid price or a plain load. showAd forwards
 * the SDK's show, fail, click and close events to the base callbacks and adds the ad view to the
 * container. splashAd is the shared state: load sets it, isValid, showAd and the win/loss notices
 * read it, and destroy clears it.
 */
package com.drarerio.thirdSdk.beizi.zongliang

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.zongliang.sdk.core.AdParams
import com.zongliang.sdk.core.YoMoreAd
import com.zongliang.sdk.core.scene.SplashAd
import com.zongliang.sdk.core.scene.SplashInteractionListenerSimple
import com.zongliang.sdk.core.scene.SplashLoadListener
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdAdapterListener
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdapter
import xyz.calretra.amps.base.AMPSBidResult
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack
import xyz.calretra.amps.inner.AMPSAdBiddingListener
import xyz.calretra.amps.model.AMPSAdapterModel

/**
 * 倍孜聚合广告 纵梁sdk-开屏
 */
class ZongLiangSplashAdapter : AMPSSplashAdapter() {
    /**
     * Holds the first ad from the last successful load. It is null before onLoaded runs and after
     * destroy.
     */
    private var splashAd: SplashAd? = null

    /**
     * Ready only when an ad is held and the SDK also reports that it can be shown.
     */
    override fun isValid(): Boolean {
        return splashAd != null && splashAd!!.isCanShow
    }

    override fun showAd(viewGroup: ViewGroup?) {
        LogUtils.d("ZongLiang_logcat ZongLiangSplashAdapter showAd")
        // Without a loaded ad or a container, nothing is shown and no callback fires.
        if (splashAd == null || viewGroup == null) return
        // The SDK's Int failure code is passed on to onAdShowFailed as a string.
        splashAd?.setInteractionListener(object : SplashInteractionListenerSimple() {
            override fun onAdShowed() {
                LogUtils.d("ZongLiang_logcat splash onAdShowed")
                onAdShow()
            }
            override fun onAdShowFail(code: Int, msg: String?) {
                LogUtils.d("ZongLiang_logcat splash onAdShowFail: code=$code, msg=$msg")
                onAdShowFailed(code.toString(), msg)
            }
            override fun onAdClicked() {
                LogUtils.d("ZongLiang_logcat splash onAdClicked")
                this@ZongLiangSplashAdapter.onAdClicked()
            }
            override fun onAdClosed() {
                LogUtils.d("ZongLiang_logcat splash onAdClosed")
                onAdDismiss()
            }
        })
        // mContext is cast with `as`, so a non-Activity context throws ClassCastException here.
        var view = splashAd?.getAdView(mContext as Activity, viewGroup)
        if (view != null) {
            // If the SDK returns no view, the container is left unchanged.
            viewGroup.addView(view)
        }
    }

    override fun loadNetworkAd(
        context: Context?, ampsAdapterModel: AMPSAdapterModel?, listener: AMPSSplashAdAdapterListener<*>?
    ) {
        super.loadNetworkAd(context, ampsAdapterModel, listener)
        // When startBid has already stored an ad, it is reported as loaded without a second
        // request.
        if (isBidding) {
            // With no ad from the bid yet, this falls through to init and load.
            if (splashAd != null) {
                onAdLoad()
                return
            }
        }
        LogUtils.d("ZongLiang_logcat ZongLiangSplashAdapter loadNetworkAd")
        initSDK()
    }

    override fun startBid(
        context: Context?,
        ampsAdapterModel: AMPSAdapterModel?,
        listener: AMPSAdBiddingListener?
    ) {
        super.startBid(context, ampsAdapterModel, listener)
        // Bidding uses the same init-then-load path. The ad's price is then reported through
        // onC2SBiddingSuccess instead of onAdLoad.
        initSDK()
    }

    private fun initSDK() {
        // Loading waits for the mediator's callback. A failed init is reported as a load failure,
        // and its code and message may both be null.
        ZongLiangInitMediator.getInstance().initSDK(mInitAdapterConfig, object : IAMPSChannelInitCallBack {
            override fun successCallBack() {
                loadSplashAd()
            }

            override fun failCallBack(ampsError: AMPSError?) {
                onAdFailed(ampsError?.code, ampsError?.message)
            }
        })
    }

    private fun loadSplashAd() {
        LogUtils.d("ZongLiang_logcat ZongLiangSplashAdapter loadSplashAd spaceId:$mSpaceId")
        // The accepted size is the view's width and height in pixels, taken from the base class.
        val adParams = AdParams.newBuilder()
            .setAdId(ZongLiangConfig.SPLASH_AD_SLOT_ID)
            .setAcceptedWidth(viewWidthPx)
            .setAcceptedHeight(viewHeightPx)
            .build()
        YoMoreAd.loadSplashAd(mContext, adParams, object : SplashLoadListener {
            override fun onFail(code: Int, msg: String?) {
                LogUtils.d("ZongLiang_logcat splash onFail: code=$code, msg=$msg")
                onAdFailed(code.toString(), msg)
            }
            override fun onLoaded(adList: MutableList<SplashAd>?) {
                // A null or empty list is reported as a failure with a fixed code, so a load is
                // never reported without an ad.
                if (adList == null || adList.isEmpty()) {
                    onAdFailed("-10000", "广告对象为空")
                    return
                }
                // Only the first ad is kept, and any others in the list are dropped.
                splashAd = adList.get(0)
                LogUtils.d("ZongLiang_logcat splash onLoaded, price=" + splashAd?.price)
                if (isBidding) {
                    // A missing ad or price is bid as 0.
                    onC2SBiddingSuccess(splashAd?.price ?: 0)
                } else {
                    onAdLoad()
                }
            }
            // 广告准备完成
            override fun onAdReady(ad: SplashAd?) {
                // These two callbacks only log, and they change no state.
                LogUtils.d("ZongLiang_logcat splash onAdReady")
            }

            // 广告准备失败
            override fun onAdPrepareFail(ad: SplashAd?, code: Int, msg: String?) {
                LogUtils.d("ZongLiang_logcat splash onAdPrepareFail: code=$code, msg=$msg")
            }
        })
    }

    override fun sendWinNotice(ampsBidResult: AMPSBidResult?) {
        super.sendWinNotice(ampsBidResult)
        LogUtils.d("ZongLiang_logcat ZongLiangSplashAdapter sendWinNotice")
        // channelName.toString() turns a null result or name into the text "null". ecpm falls back
        // to 0.
        splashAd?.bidWin(ampsBidResult?.channelName.toString(), ampsBidResult?.ecpm?:0)
    }

    override fun sendLossNotice(ampsBidResult: AMPSBidResult?) {
        super.sendLossNotice(ampsBidResult)
        LogUtils.d("ZongLiang_logcat ZongLiangSplashAdapter sendLossNotice")
        // The winner's price falls back to 0 when it is missing.
        splashAd?.bidLoss(1,ampsBidResult?.channelName, ampsBidResult?.winPrice?:0)
    }

    override fun destroy() {
        super.destroy()
        // Once the reference is cleared, isValid returns false and later show or notice calls do
        // nothing.
        splashAd?.destroy()
        splashAd = null
    }
}
