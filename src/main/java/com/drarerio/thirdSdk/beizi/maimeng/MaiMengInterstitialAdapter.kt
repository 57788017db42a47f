/*
 * Adapts a MaiMeng WMAdInterstitial to the AMPS interstitial adapter lifecycle, for plain loads
 * and client-side bidding. startBid, and any loadNetworkAd that finds no ready bid ad, call
 * initSDK. initSDK waits on MaiMengInitMediator and then calls loadInterstitialAd. The ad field is
 * shared by isValid, showAd, the load callbacks, the bid notices and destroy. The SDK listener
 * turns a request success into a load or bid result and maps exposure, click, close and failure
 * events onto AMPS callbacks.
 */
package com.drarerio.thirdSdk.beizi.maimeng

import android.app.Activity
import android.content.Context

import com.blankj.utilcode.util.LogUtils
import com.talnobex.appsdkdex.ads.WMAdInterstitial
import com.talnobex.common.Ilistener.XAdInterstitialListener
import com.talnobex.common.bean.WMAdSlot

import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdAdapterListener
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter
import xyz.calretra.amps.base.AMPSBidResult
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack
import xyz.calretra.amps.inner.AMPSAdBiddingListener
import xyz.calretra.amps.model.AMPSAdapterModel

class MaiMengInterstitialAdapter : AMPSInterstitialAdapter() {

    /**
     * Assigned as soon as a load starts, so it can hold an ad that is not yet ready, which is why
     * isValid also checks readiness.
     */
    private var ad: WMAdInterstitial? = null

    override fun isValid(): Boolean {
        return ad != null && ad!!.isReady
    }

    override fun showAd(activity: Activity?) {
        LogUtils.d("${MaiMengConfig.LOG_TAG} MaiMengInterstitialAdapter showAd")
        // Nothing happens when the activity is null or no ad is held.
        activity?.let { ad?.show(it) }
    }

    override fun loadNetworkAd(
        context: Context?,
        ampsAdapterModel: AMPSAdapterModel?,
        listener: AMPSInterstitialAdAdapterListener<*>?
    ) {
        super.loadNetworkAd(context, ampsAdapterModel, listener)
        // The bid-time ad is reused only if it is still ready. Otherwise a fresh init and load
        // runs, and reports a load, not a bid.
        if (isBidding && ad != null && ad!!.isReady) {
            onAdLoad()
        } else {
            // Clearing isBidding makes onAdRequest answer with onAdLoad rather than a bid result.
            isBidding = false
            initSDK()
        }
    }

    override fun startBid(
        context: Context?,
        ampsAdapterModel: AMPSAdapterModel?,
        listener: AMPSAdBiddingListener?
    ) {
        super.startBid(context, ampsAdapterModel, listener)
        LogUtils.d("${MaiMengConfig.LOG_TAG} MaiMengInterstitialAdapter startBid")
        // Each startBid makes a fresh request that replaces any ad already held.
        initSDK()
    }

    private fun initSDK() {
        // The load starts only from the init success callback. Init errors go to onAdFailed with
        // their code and message.
        MaiMengInitMediator.getInstance()?.initSDK(mInitAdapterConfig, object : IAMPSChannelInitCallBack {
            override fun successCallBack() {
                loadInterstitialAd()
            }

            override fun failCallBack(error: AMPSError?) {
                onAdFailed(error?.code, error?.message)
            }
        })
    }

    private fun loadInterstitialAd() {
        // The old ad is released before the field is overwritten below, so a reload does not leave
        // it alive.
        ad?.destroy()
        
        // The slot uses the fixed interstitial slot ID with sound muted.
        val slot = WMAdSlot.Builder()
            .setSlotId(MaiMengConfig.INTERSTITIAL_AD_SLOT_ID)
            .setMuted(true)
            .builder()

        ad = WMAdInterstitial(slot)
        ad?.load(object : XAdInterstitialListener {
            override fun onAdRequest() {
                LogUtils.d("${MaiMengConfig.LOG_TAG} interstitial onAdRequest")
                if (isBidding) {
                    // eCPM is read from the field when the callback fires, and 0 is sent if the
                    // field is null by then.
                    onC2SBiddingSuccess(ad?.eCPM ?: 0)
                } else {
                    onAdLoad()
                }
            }

            override fun onExposure() {
                LogUtils.d("${MaiMengConfig.LOG_TAG} interstitial onExposure")
                onAdShow()
            }

            override fun onExposureFailed(error: String?) {
                LogUtils.d("${MaiMengConfig.LOG_TAG} interstitial onExposureFailed: $error")
                // Both exposure failure and no-ad report code -10000 with the SDK's message.
                onAdFailed("-10000", error)
            }

            override fun onClick() {
                LogUtils.d("${MaiMengConfig.LOG_TAG} interstitial onClick")
                onAdClicked()
            }

            // Download results are only logged and reach no AMPS callback.
            override fun onAdDownloadSuccess() {
                LogUtils.d("${MaiMengConfig.LOG_TAG} interstitial onAdDownloadSuccess")
            }

            override fun onAdDownloadFail(error: String?) {
                LogUtils.d("${MaiMengConfig.LOG_TAG} interstitial onAdDownloadFail: $error")
            }

            override fun onNoAd(error: String?) {
                LogUtils.d("${MaiMengConfig.LOG_TAG} interstitial onNoAd: $error")
                onAdFailed("-10000", error)
            }

            override fun onAdClose() {
                LogUtils.d("${MaiMengConfig.LOG_TAG} interstitial onAdClose")
                onAdDismiss()
            }
        })
    }

    override fun sendWinNotice(ampsBidResult: AMPSBidResult?) {
        super.sendWinNotice(ampsBidResult)
        LogUtils.d("${MaiMengConfig.LOG_TAG} MaiMengInterstitialAdapter sendWinNotice")
        // Win and loss are also forwarded to the SDK ad, with null info, when an ad is held.
        ad?.sendWinNotificationWithInfo(null)
    }

    override fun sendLossNotice(ampsBidResult: AMPSBidResult?) {
        super.sendLossNotice(ampsBidResult)
        LogUtils.d("${MaiMengConfig.LOG_TAG} MaiMengInterstitialAdapter sendLossNotice")
        ad?.sendLossNotificationWithInfo(null)
    }

    override fun destroy() {
        super.destroy()
        // Releases the ad, then drops the reference, so isValid is false and later show calls or
        // notices do nothing.
        ad?.destroy()
        ad = null
    }
}
