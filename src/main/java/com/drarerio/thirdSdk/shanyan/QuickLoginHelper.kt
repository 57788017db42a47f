/*
 * Runs a one-key phone-number login. It initialises the SDK, pre-fetches phone info, and then
 * opens a styled authorisation page. The steps are chained through callbacks, so each one starts
 * only after the previous one returns 1022. A failed step, a tap on the custom "other method"
 * text, or auth code 1011 ends in onFallback. On auth code 1000, the token parsed from the result
 * JSON is passed to AccountManager.login, and a non-null LoginModel goes to onLoginSuccess.
 */
package com.drarerio.thirdSdk.shanyan

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.drarerio.R
import com.drarerio.core.common.MBException
import com.drarerio.core.manager.AccountManager
import com.drarerio.core.model.login.LoginModel
import com.drarerio.core.model.login.TokenWrapperModel
import com.drarerio.tcvideo.common.BaseApplication

object QuickLoginHelper {

    /**
     * Prefix for every log line written here.
     */
    private const val TAG = "QuickLoginHelper"

    fun launch(
        activity: Activity,
        onLoginSuccess: (LoginModel) -> Unit,
        onFallback: () -> Unit
    ) {
        // Init runs on every launch and uses the application instance rather than the activity.
        OneKeyLoginManager.getInstance()
            .init(BaseApplication.getInstance(), "YOUR_SHANYAN_APP_ID") { code, msg ->
                if (code == 1022) {
                    OneKeyLoginManager.getInstance().getPhoneInfo { code1, result1 ->
                        if (code1 == 1022) {
                            LogUtils.e("$TAG getPhoneInfo 预取号成功: $code1 $result1")
                            // The auth page opens only after a successful pre-fetch.
                            openAuthPage(activity, onLoginSuccess, onFallback)
                        } else {
                            LogUtils.e("$TAG getPhoneInfo 预取号失败: $code1 $result1")
                            onFallback()
                        }
                    }
                } else {
                    LogUtils.e("$TAG init error: $code $msg")
                    onFallback()
                }
            }
    }

    private fun openAuthPage(
        activity: Activity,
        onLoginSuccess: (LoginModel) -> Unit,
        onFallback: () -> Unit
    ) {
        // Resources are read from the application context, while the custom views are built with
        // the activity.
        val context = BaseApplication.getInstance()

        val logoDrawable = context.resources.getDrawable(R.mipmap.ic_drarerio_logo)
        val smartLogBtnImg = context.resources.getDrawable(R.drawable.onekey_bt_selector)
        val openDrawable = context.resources.getDrawable(R.mipmap.icon_style_black_check_yes)
        val uncheckDrawable = context.resources.getDrawable(R.mipmap.icon_style_black_check_no)

        // 简介
        val sloganText = TextView(activity).apply {
            text = context.getText(R.string.app_login_drarerio_slogan)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, ConvertUtils.dp2px(110f), 0, 0)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
        }

        // A tappable text added to the auth page. Its click closes the page and calls onFallback.
        val textPwLogin = TextView(activity).apply {
            text = "其他方式登录"
            setPadding(10, 20, 10, 20)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setTextColor(context.resources.getColor(R.color.onekey_login_pw_title))
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Places the text 600dp below the top of the page layout.
                setMargins(0, ConvertUtils.dp2px(600f), 0, 0)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
        }

        // 授权页配置
        val landscapeConfig = ShanYanUIConfig.Builder()
            .setLogoImgPath(logoDrawable)
            .setNavText("")
            .setLogoWidth(ConvertUtils.px2dp(585f))
            .setLogoHeight(ConvertUtils.px2dp(127f))
            .setLogBtnImgPath(smartLogBtnImg)
            .setLogBtnBackgroundColor(Color.BLACK)
            .setCheckedImgPath(openDrawable)
            .setPrivacyOffsetGravityLeft(true)
            .setSloganOffsetY(270)
            .setPrivacyState(false)
            .setPrivacyText("手机号码一键登录即表明您已同意", "、", "和", "", "")
            .setAppPrivacyOne("用户协议", "https://www.app.example/terms/termsservice.html")
            .setAppPrivacyTwo("隐私政策", "https://www.app.example/terms/privacypolicy.html")
            .setUncheckedImgPath(uncheckDrawable)
            .setPrivacyOffsetY(ConvertUtils.dp2px(95f))
            .addCustomView(textPwLogin, true, false) { context, view ->
                OneKeyLoginManager.getInstance().finishAuthActivity()
                onFallback()
            }
            .addCustomView(sloganText, false, false) { context, view ->
            }
            .build()

        // The theme is set before openLoginAuth so that the page opens with this configuration.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(landscapeConfig)
        // The first callback reports whether the page opened. The second reports the user's
        // authorisation result.
        OneKeyLoginManager.getInstance().openLoginAuth(true, { code, result ->
            when (code) {
                // On 1000 the event is only logged, and the page stays open for the user.
                1000 -> {
                    LogUtils.d("$TAG openLoginAuth 拉起授权页成功 code:$code | $result")
                }

                else -> {
                    // Any other open code closes the page and falls back.
                    OneKeyLoginManager.getInstance().finishAuthActivity()
                    onFallback()
                }
            }
        },
            { code, result ->
                LogUtils.d("$TAG auth result code $code")
                // Any exception, such as a JSON parse failure, is printed and swallowed. The page
                // is left as it is, and neither callback fires.
                try {
                    when (code) {
                        1000 -> {
                            // The first component of TokenWrapperModel is taken as the SDK token.
                            val (sdkToken) = GsonUtils.fromJson(
                                result,
                                TokenWrapperModel::class.java
                            )
                            AccountManager.getInstance()
                                .login("", "", sdkToken, "3")
                                .subscribe({
                                    // A null login result fires neither callback.
                                    if (it != null) {
                                        onLoginSuccess(it)
                                    }
                                }, {
                                    // A login error is shown as a toast from MBException's message
                                    // id, and onFallback is not called.
                                    ToastUtils.showShort(MBException.getMessageId(it))
                                })
                        }

                        // On 1011 the page is closed, and the caller's other login path takes
                        // over.
                        1011 -> {
                            OneKeyLoginManager.getInstance().finishAuthActivity()
                            // 在此放开原登录接口
                            onFallback()
                        }

                        else -> OneKeyLoginManager.getInstance().setLoadingVisibility(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
    }
}
