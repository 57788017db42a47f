/*
 * Connects an interstitial channel SDK to the AMPS mediation framework as an interstitial adapter.
 * Both startBid and loadNetworkAd go through initSDK, which waits for the shared init mediator and
 * then has loadInterstitialAd create a fresh loader and request the ad. A loaded ad is reported as
 * a bid price when isBidding is set, otherwise as a plain load. The ad is kept in a field, so a
 * later loadNetworkAd after a bid can reuse it, and showAd, isValid and the win and loss notices
 * all act on that same instance. destroy releases the loader and drops the ad.
 */
package com.drarerio.thirdSdk.beizi.xingxun

import android.app.Activity
import android.content.Context

import com.blankj.utilcode.util.LogUtils
import com.drarerio.thirdSdk.beizi.xingxun.XingXunConfig.LOG_TAG
import com.starmsg.adsdk.AdSdk
import com.starmsg.adsdk.starmsgapi.StarmsgInterstitial
import com.starmsg.adsdk.starmsgcfg.AdCode
import com.starmsg.adsdk.starmsginter.StarmsgAdNative

import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdAdapterListener
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter
import xyz.calretra.amps.base.AMPSBidResult
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack
import xyz.calretra.amps.inner.AMPSAdBiddingListener
import xyz.calretra.amps.model.AMPSAdapterModel

class XingXunInterstitialAdapter : AMPSInterstitialAdapter() {

    /**
     * Loader for the current request; loadInterstitialAd destroys and replaces it on every
     * request.
     */
    private var adNative: StarmsgAdNative? = null
    /**
     * Ad from the last successful load; it is null before any load and after destroy.
     */
    private var ad: StarmsgInterstitial? = null

    override fun isValid(): Boolean {
        // Reports false until an ad has been stored.
        return ad?.isValid ?: false
    }

    override fun showAd(activity: Activity?) {
        LogUtils.d("${LOG_TAG} XingXunInterstitialAdapter showAd")
        // Does nothing when the activity is null or no ad has been loaded yet.
        activity?.let { ad?.showAd(it) }
    }

    override fun loadNetworkAd(
        context: Context?,
        ampsAdapterModel: AMPSAdapterModel?,
        listener: AMPSInterstitialAdAdapterListener<*>?
    ) {
        super.loadNetworkAd(context, ampsAdapterModel, listener)

        // After a bid, the ad fetched during startBid is reused without a new request, but only
        // while it still reports valid. Otherwise a fresh load reports a load, not a bid.
        if (isBidding && ad != null && ad?.isValid == true) {
            onAdLoad()
            return
        }
        // Clearing the flag makes the load callback report onAdLoad instead of a bid price.
        isBidding = false
        initSDK()
    }

    override fun startBid(
        context: Context?,
        ampsAdapterModel: AMPSAdapterModel?,
        listener: AMPSAdBiddingListener?
    ) {
        super.startBid(context, ampsAdapterModel, listener)
        LogUtils.d("${LOG_TAG} XingXunInterstitialAdapter startBid")
        initSDK()
    }

    /**
     * 初始化SDK
     */
    private fun initSDK() {
        // If getInstance returns null, no load starts and neither callback fires.
        XingXunInitMediator.getInstance()?.initSDK(mInitAdapterConfig, object :
            IAMPSChannelInitCallBack {
            override fun successCallBack() {
                loadInterstitialAd()
            }

            override fun failCallBack(error: AMPSError?) {
                onAdFailed(error?.code, error?.message)
            }
        })
    }

    /**
     * 加载广告
     */
    private fun loadInterstitialAd() {
        // Releases the loader from any earlier request, so only one is alive at a time.
        adNative?.destroy()

        adNative = AdSdk.getAdManager().createAdNative(mContext)

        val adCode: AdCode = AdCode.Builder()
            .setCodeId(XingXunConfig.INTERSTITIAL_AD_CODE_ID)
            .setMute(true)
            .build()
        adNative?.loadInterstitialAd(adCode, object : StarmsgAdNative.InterstitialAdLoadListener {
            override fun onInterstitialAdLoad(starmsgInterstitial: StarmsgInterstitial?) {
                //广告数据返回为空，广告加载失败
                if (null == starmsgInterstitial) {
                    // A null ad counts as a failure, reported with code "-10000".
                    onAdFailed("-10000", "广告对象为空")
                    return
                }

                // The ad is stored before the listener is attached and the ecpm is read, because
                // both go through this field.
                ad = starmsgInterstitial

                ad?.setAdInteractionListener(object : StarmsgInterstitial.AdInteractionListener{
                    override fun onAdClicked() {
                        // Each SDK interaction event is forwarded to the matching framework
                        // callback, and closing maps to onAdDismiss.
                        this@XingXunInterstitialAdapter.onAdClicked()
                    }

                    override fun onAdShow() {
                        this@XingXunInterstitialAdapter.onAdShow()
                    }

                    override fun onAdClose() {
                        this@XingXunInterstitialAdapter.onAdDismiss()
                    }

                })


                if (isBidding) {
                    // A missing ecpm bids 0.
                    onC2SBiddingSuccess(ad?.ecpm ?: 0)
                } else {
                    onAdLoad()
                }
            }

            override fun onError(code: Int, msg: String?) {
                LogUtils.d("${LOG_TAG} 插屏广告加载失败 ${code} ${msg}")
                // The SDK's integer error code is turned into a string for the framework's failure
                // callback.
                onAdFailed(code.toString(),msg)
            }
        })

    }

    override fun sendWinNotice(ampsBidResult: AMPSBidResult?) {
        LogUtils.d("${LOG_TAG} XingXunInterstitialAdapter sendWinNotice ecpm=${ampsBidResult?.ecpm}  winPrice=${ampsBidResult?.winPrice}")
        // Sends the bid result's ecpm under the winPrice key, or 0 when the result is null.
        ad?.reportBiddingSuccess(mapOf("winPrice" to (ampsBidResult?.ecpm ?: 0)))
    }

    /**
     * 竞价失败
     */
    override fun sendLossNotice(ampsBidResult: AMPSBidResult?) {
        super.sendLossNotice(ampsBidResult)
        LogUtils.d("${LOG_TAG} XingXunInterstitialAdapter sendLossNotice")
        // Null fields fall back to defaults, so a null result sends winPrice 0, lossReason -1 and
        // adnId -1.
        ad?.reportBiddingFail(
            mapOf(
                "winPrice" to (ampsBidResult?.winPrice ?: 0),
                "lossReason" to (ampsBidResult?.reason ?: -1),
                "adnId" to (ampsBidResult?.channelName ?: -1),
            )
        )
    }

    /**
     * 销毁广告，避免内存泄漏
     */
    override fun destroy() {
        super.destroy()
        // Drops both references, so the next request starts from a new loader and an empty ad.
        adNative?.destroy()
        adNative = null
        ad = null
    }

}
