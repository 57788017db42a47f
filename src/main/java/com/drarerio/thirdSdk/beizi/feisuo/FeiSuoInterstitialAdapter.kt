/*
 * Connects FissionSdk interstitial ads to the AMPS interstitial adapter contract, both for plain
 * loading and for client-side bidding. loadNetworkAd and startBid both go through the shared
 * FeiSuoInitMediator. On success they request one interstitial for the configured slot. onLoad
 * only stores the returned ad. The result is reported later, when the material is cached: as a bid
 * price in bidding mode, or as a load otherwise. showAd attaches the interaction listener just
 * before display. The win and loss notices and destroy all act on the same stored ad.
 */
package com.drarerio.thirdSdk.beizi.feisuo

import android.app.Activity
import android.content.Context
import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.zm.fissionsdk.api.FissionSdk
import com.zm.fissionsdk.api.FissionSlot
import com.zm.fissionsdk.api.interfaces.IFissionInterstitial
import com.zm.fissionsdk.api.interfaces.IFissionLoadManager

import java.util.UUID

import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdAdapterListener
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter
import xyz.calretra.amps.base.AMPSBidResult
import xyz.calretra.amps.common.AMPSError
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack
import xyz.calretra.amps.inner.AMPSAdBiddingListener
import xyz.calretra.amps.model.AMPSAdapterModel

class FeiSuoInterstitialAdapter: AMPSInterstitialAdapter()  {

    /**
     * Set only in onLoad and cleared in destroy; isValid, showAd and the bid notices all read it.
     */
    private var ad: IFissionInterstitial? = null

    override fun isValid(): Boolean {
        return ad != null
    }

    override fun showAd(activity: Activity?) {
        LogUtils.d(FeiSuoConfig.LOG_TAG + " FeiSuoInterstitialAdapter showAd $activity  $ad")
        // Without an activity or a loaded ad, nothing is shown and no AMPS callback fires.
        if (activity == null || ad == null) {
            return
        }
        // The listener is attached at show time, and each SDK event maps to one AMPS callback;
        // show failures pass the code as a string.
        ad?.setInterstitialInteractionListener(object : IFissionInterstitial.InterstitialInteractionListener {
            override fun onClick(v: View?) {
                LogUtils.d(FeiSuoConfig.LOG_TAG + " interstitial onClick")
                onAdClicked()
            }

            override fun onShow() {
                LogUtils.d(FeiSuoConfig.LOG_TAG + " interstitial onShow")
                onAdShow()
            }

            override fun onShowFailed(errCode: Int, msg: String?) {
                LogUtils.d(FeiSuoConfig.LOG_TAG + " interstitial onShowFailed: code=" + errCode + ", msg=" + msg)
                onAdFailed(errCode.toString(), msg)
            }

            override fun onClose() {
                LogUtils.d(FeiSuoConfig.LOG_TAG + " interstitial onClose")
                onAdDismiss()
            }

        })
        ad?.showInterstitial(activity)
    }

    override fun loadNetworkAd(context: Context?, ampsAdapterModel: AMPSAdapterModel?, ampsInterstitialAdAdapterListener: AMPSInterstitialAdAdapterListener<*>?) {
        super.loadNetworkAd(context, ampsAdapterModel, ampsInterstitialAdAdapterListener)
        // In bidding mode a finished bid has already stored an ad, so loading only reports it.
        // With no ad, or outside bidding, it goes back through init and makes a fresh request.
        if(isBidding && ad!=null){
            onAdLoad()
        }else{
            initSDK()
        }
    }

    override fun startBid(context: Context?, ampsAdapterModel: AMPSAdapterModel?, ampsAdBiddingListener: AMPSAdBiddingListener?) {
        super.startBid(context, ampsAdapterModel, ampsAdBiddingListener)
        LogUtils.d(FeiSuoConfig.LOG_TAG + " FeiSuoInterstitialAdapter startBid")
        // Each bid starts a new init-then-load; a stored ad is replaced when onLoad delivers a new
        // one.
        initSDK()
    }

    /**
     * mInitAdapterConfig from the base class supplies the appId; if it is null or its appId is
     * empty, the mediator fails with -10000 and onAdFailed is called.
     */
    private fun initSDK(){
        // 开始加载广告，加载并缓存结束，才进行广告的展示
        FeiSuoInitMediator.getInstance().initSDK(
                mInitAdapterConfig,
                object : IAMPSChannelInitCallBack {
                    override fun successCallBack() {
                        LogUtils.d(FeiSuoConfig.LOG_TAG + " FeiSuoInterstitialAdapter successCallBack")
                        loadInterstitialAd()
                    }

                    override fun failCallBack(ampsError: AMPSError?) {
                        LogUtils.d(FeiSuoConfig.LOG_TAG + " FeiSuoInterstitialAdapter failCallBack code+message: "
                                        + ampsError?.code + ampsError?.message)
                        onAdFailed(ampsError?.code,ampsError?.message)
                    }
                })
    }

    private fun loadInterstitialAd() {
        // Each load gets a new random request id. The count of 1 matches onLoad, which keeps only
        // data[0].
        val slotBuilder = FissionSlot.Builder()
                .setContext(mContext)
                .setRequestId(UUID.randomUUID().toString())
                .setExpressType(3)
                .setSlotId(FeiSuoConfig.INTERSTITIAL_AD_SLOT_ID)
                .setCount(1)
        FissionSdk.getLoadManager().loadInterstitial(slotBuilder.build(), object : IFissionLoadManager.InterstitialLoadListener {
            override fun onMaterialCacheFailed(errCode: Int, msg: String?) {
                LogUtils.d(FeiSuoConfig.LOG_TAG + " interstitial onMaterialCacheFailed: code=" + errCode + ", msg=" + msg)
                onAdFailed(errCode.toString(), msg)
            }

            // Example in bidding mode: an ad with eCPM 120 sends onBidSuccess("120") and then
            // onC2SBiddingSuccess(120). If ad is null, onBidSuccess is skipped and the bid reports
            // 0.
            override fun onMaterialCached() {
                LogUtils.d(FeiSuoConfig.LOG_TAG + " interstitial onMaterialCached")
                if(isBidding){
                    ad?.onBidSuccess(ad?.getECpm()?.toString())
                    onC2SBiddingSuccess(ad?.getECpm() ?: 0)
                }else{
                    onAdLoad()
                }
            }

            override fun onError(errCode: Int, msg: String?) {
                LogUtils.d(FeiSuoConfig.LOG_TAG + " interstitial onError: code=" + errCode + ", msg=" + msg)
                onAdFailed(errCode.toString(), msg)
            }

            override fun onLoad(data: MutableList<IFissionInterstitial>?) {
                // A null or empty list fails with -10000, the same code the mediator uses for a
                // bad config.
                if (data == null || data.isEmpty()) {
                    onAdFailed("-10000","广告对象为空")
                    return
                }
                // the load is reported once the material is cached
                ad = data[0]
                LogUtils.d(FeiSuoConfig.LOG_TAG + " interstitial onLoad, ecpm=${ad?.getECpm()}" )
            }
        })
    }

    override fun sendWinNotice(ampsBidResult: AMPSBidResult?) {
        super.sendWinNotice(ampsBidResult)
        LogUtils.d(FeiSuoConfig.LOG_TAG + " FeiSuoInterstitialAdapter sendWinNotice")
        // If the result or its winPrice is null, "0" is sent; otherwise the price goes through
        // toInt before being turned into a string.
        ad?.onBidSuccess((ampsBidResult?.winPrice?.toInt() ?: 0).toString())
    }

    override fun sendLossNotice(ampsBidResult: AMPSBidResult?) {
        super.sendLossNotice(ampsBidResult)
        LogUtils.d(FeiSuoConfig.LOG_TAG + " FeiSuoInterstitialAdapter sendLossNotice")
        // Unlike the win notice, the price is sent in its own string form, with no Int conversion.
        ad?.onBidFail("胜出广告实时价格", ampsBidResult?.winPrice.toString())
    }

    override fun destroy() {
        super.destroy()
        // Clearing ad makes isValid false, and a later loadNetworkAd in bidding mode goes through
        // init again instead of reporting a stale ad.
        ad?.destroy()
        ad = null
    }
}
