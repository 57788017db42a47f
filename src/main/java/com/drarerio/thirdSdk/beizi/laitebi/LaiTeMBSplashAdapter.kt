/*
 * Adapts one LTAdSdk splash ad to the AMPS splash adapter lifecycle, for both plain loads and
 * client-side bidding. Both startBid and a loadNetworkAd that cannot reuse an ad go through
 * initSDK. initSDK asks LaiTeMBInitMediator to initialize and calls loadSplashAd on success. The
 * loaded LTSplashAd is kept in splashAd, the state shared by isValid, showAd, the load path and
 * destroy. SDK events become AMPS callbacks: show, click, dismiss on skip or close, and failure on
 * load or render errors.
 */
package com.drarerio.thirdSdk.beizi.laitebi

import android.content.Context
import android.view.ViewGroup

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.ltmb.ltsdk.core.LTAdSdk
import com.ltmb.ltsdk.core.load.slot.LTAdSlot
import com.ltmb.ltsdk.core.load.splash.LTAdSplashEventListener
import com.ltmb.ltsdk.core.load.splash.LTAdSplashLoadListener
import com.ltmb.ltsdk.core.load.splash.LTSplashAd

import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdAdapterListener
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdapter
import xyz.calretra.amps.base.AMPSBidResult
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack
import xyz.calretra.amps.inner.AMPSAdBiddingListener
import xyz.calretra.amps.model.AMPSAdapterModel

class LaiTeMBSplashAdapter : AMPSSplashAdapter() {

    /**
     * Holds an ad only after a non-null onLoaded. It is null before any load, while a new request
     * is in flight, and after destroy.
     */
    private var splashAd: LTSplashAd? = null

    /**
     * An ad counts as valid only if one is held and the SDK reports it ready, so a held ad that is
     * not ready is invalid.
     */
    override fun isValid(): Boolean {
        return splashAd != null && splashAd!!.isReady
    }

    override fun showAd(adContainer: ViewGroup?) {
        LogUtils.d("LaiTeBi_logcat LaiTeBiSplashAdapter showAd")
        // When the container is null or no ad is held, nothing is shown and no callback is sent.
        adContainer?.let { splashAd?.showAd(it) }
    }

    override fun loadNetworkAd(
        context: Context?,
        ampsAdapterModel: AMPSAdapterModel?,
        listener: AMPSSplashAdAdapterListener<*>?
    ) {
        super.loadNetworkAd(context, ampsAdapterModel, listener)
        // In bidding, startBid has already fetched the ad, so the later load call just reports it
        // as loaded while it is still ready and sends no second request. Otherwise a fresh load
        // reports a load, not a bid.
        if (isBidding && splashAd != null && splashAd!!.isReady) {
            onAdLoad()
        } else {
            LogUtils.d("LaiTeBi_logcat LaiTeBiSplashAdapter loadNetworkAd")
            // Clearing isBidding here makes the later onLoaded report onAdLoad instead of a bid
            // success.
            isBidding = false
            initSDK()
        }
    }

    override fun startBid(
        context: Context?,
        ampsAdapterModel: AMPSAdapterModel?,
        listener: AMPSAdBiddingListener?
    ) {
        // startBid sends a fresh request every time. Whether onLoaded then reports a bid or a load
        // depends only on isBidding when the callback fires.
        super.startBid(context, ampsAdapterModel, listener)
        initSDK()
    }

    /**
     * Init and load are chained, so the ad request is made only from the init success callback. An
     * init failure is reported as an ad failure with the error's code and message, both null if
     * the error is null.
     */
    private fun initSDK() {
        LaiTeMBInitMediator.getInstance()
            .initSDK(mInitAdapterConfig, object : IAMPSChannelInitCallBack {
                override fun successCallBack() {
                    loadSplashAd()
                }

                override fun failCallBack(error: AMPSError?) {
                    onAdFailed(error?.code, error?.message)
                }
            })
    }

    private fun loadSplashAd() {
        LogUtils.d("LaiTeBi_logcat LaiTeBiSplashAdapter loadSplashAd")
        // Releases and drops the previous ad before a new request, so a reload never keeps two ads
        // alive or a released one.
        splashAd?.destroy()
        splashAd = null

        // Requests a single ad under LaiTeMBConfig.SPLASH_AD_ID, sized to the full screen width
        // and height that ScreenUtils reports.
        val adSlot = LTAdSlot.Builder()
            .setAdId(LaiTeMBConfig.SPLASH_AD_ID)
            .setRequestAdSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
            .setAdCount(1)
            .build()

        LTAdSdk.getInstance().getLTAdSplashLoader(adSlot, object : LTAdSplashLoadListener {
            override fun onLoaded(ltSplashAd: LTSplashAd?) {
                // A null ad on the success path is reported as failure code -10000, and splashAd
                // stays null.
                if (ltSplashAd == null) {
                    onAdFailed("-10000", "广告对象为空")
                    return
                }
                splashAd = ltSplashAd
                // The event listener is attached before the load is reported, so show, click and
                // close events that follow reach this adapter.
                splashAd?.setLTAdEventListener(object : LTAdSplashEventListener {
                    override fun onAdShow() {
                        LogUtils.d("LaiTeBi_logcat splash onAdShow")
                        this@LaiTeMBSplashAdapter.onAdShow()
                    }

                    override fun onAdClicked() {
                        LogUtils.d("LaiTeBi_logcat splash onAdClicked")
                        this@LaiTeMBSplashAdapter.onAdClicked()
                    }

                    // Skip and close both map to onAdDismiss, so AMPS sees a skipped ad as
                    // dismissed.
                    override fun onAdSkip() {
                        LogUtils.d("LaiTeBi_logcat splash onAdSkip")
                        onAdDismiss()
                    }

                    // A render failure after a successful load goes through the same onAdFailed
                    // path as a load failure, with the int code turned into a string.
                    override fun onAdRenderFail(code: Int, error: String?) {
                        LogUtils.d("LaiTeBi_logcat splash onAdRenderFail: code=$code, msg=$error")
                        onAdFailed(code.toString(), error)
                    }

                    override fun onClosed() {
                        LogUtils.d("LaiTeBi_logcat splash onClosed")
                        onAdDismiss()
                    }
                })
                if (isBidding) {
                    // The bid price is ecpm converted with toInt, and a null ad or null ecpm sends
                    // 0.
                    onC2SBiddingSuccess(splashAd?.ecpm?.toInt() ?: 0)
                } else {
                    onAdLoad()
                }
            }

            // A load failure leaves splashAd null, since it was cleared before the request.
            override fun onAdLoadFailed(code: Int, error: String?) {
                LogUtils.d("LaiTeBi_logcat splash onAdLoadFailed: code=$code, msg=$error")
                onAdFailed(code.toString(), error)
            }
        })
    }

    /**
     * Win and loss notices are only passed to the base class and logged, and nothing is sent to
     * the LT SDK.
     */
    override fun sendWinNotice(ampsBidResult: AMPSBidResult?) {
        super.sendWinNotice(ampsBidResult)
        LogUtils.d("LaiTeBi_logcat LaiTeMBSplashAdapter sendWinNotice")
    }

    override fun sendLossNotice(ampsBidResult: AMPSBidResult?) {
        super.sendLossNotice(ampsBidResult)
        LogUtils.d("LaiTeBi_logcat LaiTeMBSplashAdapter sendLossNotice")
    }

    /**
     * Releases the ad and drops the reference, so afterwards isValid is false and showAd does
     * nothing.
     */
    override fun destroy() {
        super.destroy()
        splashAd?.destroy()
        splashAd = null
    }
}
