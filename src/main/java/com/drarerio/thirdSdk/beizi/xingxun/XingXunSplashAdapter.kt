/*
 * Connects a splash-screen channel SDK to the AMPS mediation framework as a splash adapter.
 * startBid and loadNetworkAd both call initSDK, which waits for the shared init mediator and then
 * runs loadSplashAd to build a new loader and request a full-screen splash. When the splash
 * arrives, it is stored, its interaction events are forwarded, and it is reported as a bid price
 * if isBidding is set or as a plain load otherwise. A splash fetched during bidding is reused by a
 * later loadNetworkAd while it stays valid. showAd, isValid and the win and loss notices all act
 * on the stored splash, and destroy clears it along with the loader.
 */
package com.drarerio.thirdSdk.beizi.xingxun

import android.content.Context
import android.view.ViewGroup

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.drarerio.thirdSdk.beizi.xingxun.XingXunConfig.LOG_TAG
import com.starmsg.adsdk.AdSdk
import com.starmsg.adsdk.starmsgapi.StarmsgSplash
import com.starmsg.adsdk.starmsgcfg.AdCode
import com.starmsg.adsdk.starmsginter.StarmsgAdNative

import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdAdapterListener
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdapter
import xyz.calretra.amps.base.AMPSBidResult
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack
import xyz.calretra.amps.inner.AMPSAdBiddingListener
import xyz.calretra.amps.model.AMPSAdapterModel

class XingXunSplashAdapter : AMPSSplashAdapter() {

    /**
     * Loader for the current request; loadSplashAd destroys and replaces it on every request.
     */
    private var adNative: StarmsgAdNative? = null
    /**
     * Splash from the last successful load; it is null before any load and after destroy.
     */
    private var splashAd: StarmsgSplash? = null

    override fun isValid(): Boolean {
        // Reports false until a splash has been stored.
        return splashAd?.isValid ?: false
    }

    override fun showAd(adContainer: ViewGroup?) {
        LogUtils.d("${LOG_TAG} XingXunSplashAdapter showAd")
        // Does nothing when the container is null or no splash has been loaded.
        adContainer?.let { splashAd?.showAd(it) }
    }

    override fun loadNetworkAd(
        context: Context?,
        ampsAdapterModel: AMPSAdapterModel?,
        listener: AMPSSplashAdAdapterListener<*>?
    ) {
        super.loadNetworkAd(context, ampsAdapterModel, listener)

        // A splash already fetched while bidding is reported as loaded without requesting another,
        // but only while it still reports valid. Otherwise a fresh load reports a load, not a bid.
        if (isBidding && splashAd != null && splashAd?.isValid == true) {
            onAdLoad()
            return
        }
        LogUtils.d("${LOG_TAG} XingXunSplashAdapter loadNetworkAd")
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
        // Follows the same init-then-load path as a normal load, and isBidding decides how the
        // result is reported.
        initSDK()
    }

    private fun initSDK() {
        // If getInstance returns null, nothing is requested and neither callback fires.
        XingXunInitMediator.getInstance()?.initSDK(mInitAdapterConfig, object :
            IAMPSChannelInitCallBack {
            override fun successCallBack() {
                loadSplashAd()
            }

            override fun failCallBack(error: AMPSError?) {
                // An init failure is reported as a load failure with the error's code and message,
                // both of which may be null.
                onAdFailed(error?.code, error?.message)
            }
        })
    }

    private fun loadSplashAd() {

        LogUtils.d("${LOG_TAG} XingXunSplashAdapter loadSplashAd")

        // Releases the loader from any earlier request, so only one is alive at a time.
        adNative?.destroy()

        adNative = AdSdk.getAdManager().createAdNative(mContext)

        // Asks for creatives sized to the full screen width and height.
        val adCode: AdCode = AdCode.Builder()
            .setCodeId(XingXunConfig.SPLASH_AD_CODE_ID)
            .setImgAcceptedSize(ScreenUtils.getScreenWidth(),ScreenUtils.getScreenHeight())
            .build()
        adNative?.loadSplashAd(adCode, object : StarmsgAdNative.SplashAdLoadListener {
            override fun onSplashAdLoad(starmsgSplash: StarmsgSplash?) {
                LogUtils.d("${LOG_TAG} XingXunSplashAdapter onSplashAdLoad ecpm=${splashAd?.ecpm ?: 0}")

                //广告数据返回为空，广告加载失败
                if (null == starmsgSplash) {
                    // A null splash counts as a failure, reported with code "-10000".
                    onAdFailed("-10000", "广告对象为空")
                    return
                }

                // The splash is stored before the listener is attached and the ecpm is read,
                // because both go through this field.
                splashAd = starmsgSplash

                splashAd?.setAdInteractionListener(object : StarmsgSplash.AdInteractionListener {



                    override fun onAdShow() {
                        LogUtils.d("${LOG_TAG} XingXunSplashAdapter onAdShow")
                        this@XingXunSplashAdapter.onAdShow()
                    }

                    // Exposure is only logged, and the framework's show event comes from onAdShow.
                    override fun onAdExposure() {
                        LogUtils.d("${LOG_TAG} XingXunSplashAdapter onAdExposure")
                    }

                    override fun onAdClicked() {
                        LogUtils.d("${LOG_TAG} XingXunSplashAdapter onAdClicked")
                        this@XingXunSplashAdapter.onAdClicked()
                    }

                    override fun onAdClose() {
                        LogUtils.d("${LOG_TAG} XingXunSplashAdapter onAdClose")
                        // Closing the splash maps to the framework's dismiss event.
                        this@XingXunSplashAdapter.onAdDismiss()
                    }


                })


                if (isBidding) {
                    // A missing ecpm bids 0.
                    onC2SBiddingSuccess(splashAd?.ecpm ?: 0)
                } else {
                    onAdLoad()
                }
            }

            override fun onError(code: Int, msg: String?) {
                LogUtils.d("${LOG_TAG} 开屏广告加载失败 ${code} ${msg}")
                // The SDK's integer error code is turned into a string for the framework's failure
                // callback.
                onAdFailed(code.toString(),msg)
            }
        })
    }

    override fun sendWinNotice(ampsBidResult: AMPSBidResult?) {
        super.sendWinNotice(ampsBidResult)
        LogUtils.d("${LOG_TAG} XingXunSplashAdapter sendWinNotice")
        // Sends the bid result's ecpm under the winPrice key, or 0 when the result is null.
        splashAd?.reportBiddingSuccess(mapOf("winPrice" to (ampsBidResult?.ecpm ?: 0)))
    }

    /**
     * 竞价失败
     */
    override fun sendLossNotice(ampsBidResult: AMPSBidResult?) {
        super.sendLossNotice(ampsBidResult)
        LogUtils.d("${LOG_TAG} XingXunSplashAdapter sendLossNotice")
        // Null fields fall back to defaults, so a null result sends winPrice 0, lossReason -1 and
        // adnId -1.
        splashAd?.reportBiddingFail(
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
        // Drops both references, so the next request starts from a new loader and an empty splash.
        adNative?.destroy()
        adNative = null
        splashAd = null
    }

}
