/*
 * Adapts a MaiMeng WMAdSplashad to the AMPS splash adapter lifecycle, for plain loads and
 * client-side bidding. startBid, and a loadNetworkAd with no ready ad from bidding, both go
 * through initSDK. initSDK waits on MaiMengInitMediator and then calls loadSplashAd. splashAd is
 * the state shared by isValid, showAd, the load listener, the bid notices and destroy. Listener
 * events become AMPS load, bid, show, click, dismiss and failure callbacks, while download and
 * zoom-out events are only logged.
 */
package com.drarerio.thirdSdk.beizi.maimeng

import android.content.Context
import android.view.ViewGroup

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.talnobex.appsdkdex.ads.WMAdSplashad
import com.talnobex.common.Ilistener.XAdSplashListener
import com.talnobex.common.bean.WMAdSlot

import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdAdapterListener
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdapter
import xyz.calretra.amps.base.AMPSBidResult
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack
import xyz.calretra.amps.inner.AMPSAdBiddingListener
import xyz.calretra.amps.model.AMPSAdapterModel

class MaiMengSplashAdapter : AMPSSplashAdapter() {

    /**
     * Set when a load starts rather than when it succeeds, so readiness, not mere presence,
     * decides isValid.
     */
    private var splashAd: WMAdSplashad? = null

    override fun isValid(): Boolean {
        return splashAd != null && splashAd!!.isReady
    }

    override fun showAd(adContainer: ViewGroup?) {
        LogUtils.d("${MaiMengConfig.LOG_TAG} MaiMengSplashAdapter showAd")
        // With a null container or no ad held, nothing is shown and no callback is sent.
        adContainer?.let { splashAd?.show(it) }
    }

    override fun loadNetworkAd(
        context: Context?,
        ampsAdapterModel: AMPSAdapterModel?,
        listener: AMPSSplashAdAdapterListener<*>?
    ) {
        super.loadNetworkAd(context, ampsAdapterModel, listener)
        // In bidding, an ad from startBid that is still ready is reported as loaded, and no second
        // request is sent. Otherwise a fresh load reports a load, not a bid.
        if (isBidding && splashAd != null && splashAd!!.isReady) {
            onAdLoad()
        } else {
            LogUtils.d("${MaiMengConfig.LOG_TAG} MaiMengSplashAdapter loadNetworkAd")
            // With isBidding cleared, onAdRequest reports onAdLoad instead of a bid success.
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
        // Every bid sends a fresh request that replaces the ad already held.
        initSDK()
    }

    private fun initSDK() {
        // Loading starts only after init succeeds. An init error becomes onAdFailed with its code
        // and message, both null for a null error.
        MaiMengInitMediator.getInstance()?.initSDK(mInitAdapterConfig, object : IAMPSChannelInitCallBack {
            override fun successCallBack() {
                loadSplashAd()
            }

            override fun failCallBack(error: AMPSError?) {
                onAdFailed(error?.code, error?.message)
            }
        })
    }

    private fun loadSplashAd() {
        LogUtils.d("${MaiMengConfig.LOG_TAG} MaiMengSplashAdapter loadSplashAd")
        // Releases the previous ad before the new one is assigned, so each reload holds a single
        // ad.
        splashAd?.destroy()
        
        // Asks for an ad sized to the full screen width and height that ScreenUtils reports.
        val slot = WMAdSlot.Builder()
            .setSlotId(MaiMengConfig.SPLASH_AD_SLOT_ID)
            .setAdSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
            .builder()

        splashAd = WMAdSplashad(slot)
        splashAd?.load(object : XAdSplashListener {
            override fun onAdRequest() {
                LogUtils.d("${MaiMengConfig.LOG_TAG} splash onAdRequest")
                if (isBidding) {
                    // In bidding, the eCPM is read from splashAd when the callback fires, or 0 if
                    // the field is null. Otherwise the request counts as a plain load.
                    onC2SBiddingSuccess(splashAd?.eCPM ?: 0)
                } else {
                    onAdLoad()
                }
            }

            override fun onExposure() {
                LogUtils.d("${MaiMengConfig.LOG_TAG} splash onExposure")
                onAdShow()
            }

            override fun onExposureFailed(error: String?) {
                LogUtils.d("${MaiMengConfig.LOG_TAG} splash onExposureFailed: $error")
                // Both exposure failure and no-ad report code -10000 with the SDK's message.
                onAdFailed("-10000", error)
            }

            override fun onClick() {
                LogUtils.d("${MaiMengConfig.LOG_TAG} splash onClick")
                onAdClicked()
            }

            override fun onAdDownloadSuccess() {
                LogUtils.d("${MaiMengConfig.LOG_TAG} splash onAdDownloadSuccess")
            }

            override fun onAdDownloadFail(error: String?) {
                LogUtils.d("${MaiMengConfig.LOG_TAG} splash onAdDownloadFail: $error")
            }

            override fun onNoAd(error: String?) {
                LogUtils.d("${MaiMengConfig.LOG_TAG} splash onNoAd: $error")
                onAdFailed("-10000", error)
            }

            override fun onAdDismissed() {
                LogUtils.d("${MaiMengConfig.LOG_TAG} splash onAdDismissed")
                onAdDismiss()
            }

            // Zoom-out events reach no AMPS callback and only write a log line.
            override fun onAdZoomOut() {
                LogUtils.d("${MaiMengConfig.LOG_TAG} splash onAdZoomOut")
            }

            override fun onAdZoomOutClick() {
                LogUtils.d("${MaiMengConfig.LOG_TAG} splash onAdZoomOutClick")
            }

            override fun onAdZoomOutDismissed() {
                LogUtils.d("${MaiMengConfig.LOG_TAG} splash onAdZoomOutDismissed")
            }
        })
    }

    override fun sendWinNotice(ampsBidResult: AMPSBidResult?) {
        super.sendWinNotice(ampsBidResult)
        LogUtils.d("${MaiMengConfig.LOG_TAG} MaiMengSplashAdapter sendWinNotice")
        // Win and loss notices go to the base class and also to the SDK ad, with null info, if one
        // is held.
        splashAd?.sendWinNotificationWithInfo(null)
    }

    override fun sendLossNotice(ampsBidResult: AMPSBidResult?) {
        super.sendLossNotice(ampsBidResult)
        LogUtils.d("${MaiMengConfig.LOG_TAG} MaiMengSplashAdapter sendLossNotice")
        splashAd?.sendLossNotificationWithInfo(null)
    }

    override fun destroy() {
        super.destroy()
        // Releases the ad and drops the reference, so isValid turns false and show calls and
        // notices do nothing.
        splashAd?.destroy()
        splashAd = null
    }
}
