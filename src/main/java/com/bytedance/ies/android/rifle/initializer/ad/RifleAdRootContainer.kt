/*
 * Builds the ad version of the common root container: an ad layout with a gradient title area, an
 * open-URL hint layer and a bottom bar, plus a title bar mode chosen once the params load.
 * provideRootContainer finds these views and applies status-bar padding to the hint layer once.
 * onLoadParamsSuccess then reads the ad extra params, adds the bottom bar, settles the ad id and
 * log extra from the URI, and applies the mode that getEnterMode returns. onLoadUriSuccess
 * forwards web scrolling to the gradient layout. loadBottomBar only works after
 * provideRootContainer has run, because it returns early until the container is found and the root
 * is marked initialized.
 */
package com.bytedance.ies.android.rifle.initializer.ad

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.android.base.runtime.BaseRuntime
import com.bytedance.ies.android.rifle.RifleImplProviders
import com.bytedance.ies.android.rifle.container.RifleCommonRootContainer
import com.bytedance.ies.android.rifle.impl.core.R
import com.bytedance.ies.android.rifle.initializer.ad.download.RifleAdDownloadPresenter
import com.bytedance.ies.android.rifle.initializer.web.IWebDownloadPresenter
import com.bytedance.ies.android.rifle.paramsbundle.bundle.ad.RifleAdExtraParamsBundle
import com.bytedance.ies.android.rifle.paramsbundle.bundle.ad.RifleAdLynxParamsBundle
import com.bytedance.ies.android.rifle.paramsbundle.bundle.ad.RifleAdWebParamsBundle
import com.bytedance.ies.android.rifle.paramsbundle.bundle.web.RifleCommonWebParamsBundle
import com.bytedance.ies.android.rifle.utils.RifleLogger
import com.bytedance.ies.android.rifle.views.ad.RifleGradualChangeLinearLayout
import com.bytedance.ies.android.rifle.views.ad.RifleOpenURLHintLayout
import com.bytedance.ies.bullet.core.kit.IKitInstanceApi
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.core.params.ParamsBundle
import com.bytedance.ies.bullet.ui.common.utils.StatusBarUtil
import com.bytedance.ies.bullet.ui.common.view.SSWebView

/**
 * 1. 提供一套变色渐变效果
 * 2. 支持浮层状态下的外链跳转提示
 */
class RifleAdRootContainer(bulletCoreContextProviderFactory: ContextProviderFactory) : RifleCommonRootContainer(bulletCoreContextProviderFactory) {
    /**
     * Mode codes returned by getEnterMode; NONE_MODE has no branch in onLoadParamsSuccess, so
     * nothing beyond the superclass setup is applied for it.
     */
    companion object {
        private val TAG = RifleAdRootContainer::class.java.simpleName

        const val NONE_MODE = 0
        const val IMMERSIVE_MODE = 1
        const val GRADUAL_CHANGE_MODE = 2
        const val IMMERSIVE_MODE_FOR_VIDEO = 3
    }

    /**
     * Assigned in onLoadParamsSuccess; while it is null, loadBottomBar returns without adding a
     * bar.
     */
    private var adExtraParams: RifleAdExtraParamsBundle? = null
    /**
     * Receives every web scroll change from onLoadUriSuccess, and the enter-mode methods switch
     * its gradual mode on or off.
     */
    internal var gradualChangeLinearLayout: RifleGradualChangeLinearLayout? = null
    private var urlHintLayout: RifleOpenURLHintLayout? = null
    private var bottomBarContainer: FrameLayout? = null
    private var adLynxParams: RifleAdLynxParamsBundle? = null

    /**
     * Gives (true, presenter) only when the kit instance carries a RifleAdExtraParamsBundle,
     * otherwise (false, null). The presenter is stored in webViewDownloadPresenter, so it is built
     * on the first call and reused after that. The activity is preferred over the plain context.
     */
    override fun getDownloadPresenter(): Pair<Boolean, IWebDownloadPresenter?> {
        mKitInstance?.extraParamsBundleOfType(RifleAdExtraParamsBundle::class.java)?.run {
            if (webViewDownloadPresenter == null) {
                webViewDownloadPresenter = RifleAdDownloadPresenter(
                    mActivity ?: context,
                    mKitInstance?.paramsBundle as? RifleAdWebParamsBundle,
                    this,
                    customBusinessHolder?.downloadStatusBaseProvider,
                    contextProviderFactory
                )
            }
            return true to webViewDownloadPresenter
        }
        return false to null
    }

    override fun provideRootContainer(context: Context): ViewGroup {
        val rootViewGroup = super.provideRootContainer(context)
        // loadBottomBar checks this flag, so it must be set before the bottom bar can be loaded.
        isRootViewInitialized = true
        gradualChangeLinearLayout = rootView?.findViewById(R.id.rifle_ll_gradual_change)
        urlHintLayout = rootView?.findViewById(R.id.rifle_root_view)
        bottomBarContainer = rootView?.findViewById(R.id.rifle_bottom_bar_container)
        // The bottom bar container starts hidden.
        bottomBarContainer?.visibility = View.GONE
        // updateHintLayout clears originUrl and originParams after reading them, so the padding is
        // worked out only here, once.
        updateHintLayout()
        return rootViewGroup
    }

    override fun getRootContainerLayout(): Int {
        return R.layout.rifle_ad_container_activity_layout
    }

    private fun enterGradualChangeMode() {
        // "2" is the same title bar type string that getEnterMode maps to GRADUAL_CHANGE_MODE.
        currentTitleBarType = "2"
        UIUtils.setViewVisibility(titleBarDivide, View.VISIBLE)
        UIUtils.setViewVisibility(titleShadow, View.GONE)
        gradualChangeLinearLayout?.setGradualChangeMode(true)
        rifleBgBrowserTitle?.visibility = View.VISIBLE
        gradualChangeLinearLayout?.setTitleBarGradualLayout(rifleBgBrowserTitle)
        context?.let {
            rifleBgBrowserTitle?.background = ContextCompat.getDrawable(it, R.drawable.rifle_bg_titlebar)
        }
        titleBarProvider.run {
            bulletTitleBar.setTitleBarBackgroundColor(Color.TRANSPARENT)
            bulletTitleBar.titleView?.visibility = View.GONE

            // Each icon uses the resource id from the custom immersive style when one is given. If
            // the style or that icon is null, the Elvis branch sets the bundled immersive drawable
            // instead.
            val res = customBusinessHolder?.titleBarIconResIdProvider?.immersiveStyle()
            res?.backIcon?.run {
                bulletTitleBar.backView?.setImageResource(this.toInt())
            } ?: bulletTitleBar.backView?.setImageResource(R.drawable.rifle_web_titlebar_back_immersive)

            res?.closeAllIcon?.run {
                bulletTitleBar.closeAllView?.setImageResource(this.toInt())
            } ?: bulletTitleBar.closeAllView?.setImageResource(R.drawable.rifle_web_titlebar_close_immersive)

            res?.shareIcon?.run {
                bulletTitleBar.shareView?.setImageResource(this.toInt())
            } ?: bulletTitleBar.shareView?.setImageResource(R.drawable.rifle_web_titlebar_share_immersive)

            res?.reportIcon?.run {
                bulletTitleBar.reportView?.setImageResource(this.toInt())
            } ?: bulletTitleBar.reportView?.setImageResource(R.drawable.rifle_web_titlebar_report_immersive)

            res?.moreIcon?.run {
                bulletTitleBar.moreButtonView?.setImageResource(this.toInt())
            } ?: bulletTitleBar.moreButtonView?.setImageResource(R.drawable.rifle_web_titlebar_more_immersive)
        }
    }

    /**
     * 参数加载成功
     * 沉浸式、视频沉浸式、变色渐变
     */
    override fun onLoadParamsSuccess(
        instance: IKitInstanceApi,
        uri: Uri,
        paramsBundle: ParamsBundle
    ) {
        super.onLoadParamsSuccess(instance, uri, paramsBundle)
        adLynxParams = if (paramsBundle is RifleAdLynxParamsBundle) paramsBundle else null
        adExtraParams = instance.extraParamsBundleOfType(RifleAdExtraParamsBundle::class.java)
        adExtraParams?.run {

            // Runs after adExtraParams is assigned, because loadBottomBar passes it to the
            // provider.
            loadBottomBar()
            // When both ids are positive, the temporary id replaces the current one. For example,
            // adId 100 with temp 200 gives 200.
            if(getAdIdValue() > 0 && getTempAdIdValue() > 0){
                adId.value = getTempAdIdValue()
            }

            // Only when no positive id exists yet is the URI used, with cid taking precedence over
            // ad_id. Values that are missing, zero or not numeric count as 0 and are skipped, so
            // "cid=abc&ad_id=5" gives 5.
            if (getAdIdValue() <= 0) {
                val cidId = uri.getQueryParameter("cid")?.toLongOrNull() ?: 0L
                val adId = uri.getQueryParameter("ad_id")?.toLongOrNull() ?: 0L
                if (cidId > 0) {
                    this.adId.value = cidId
                } else if (adId > 0) {
                    this.adId.value = adId
                }
            }

            // Keeps the existing log extra unless the URI supplies a non-empty one.
            val logExtra = uri.getQueryParameter("log_extra")
            if (!TextUtils.isEmpty(logExtra)) {
                this.logExtra.value = logExtra
            }
            // With showReport set, the report button takes the share button's place.
            if (showReport.value == true) {
                UIUtils.setViewVisibility(titleBarProvider.bulletTitleBar.reportView, View.VISIBLE)
                UIUtils.setViewVisibility(titleBarProvider.bulletTitleBar.shareView, View.GONE)
            }
        }

        // The mode comes from the web params; see getEnterMode for how it is chosen.
        when (getEnterMode(webParams, isEnableDynamicTitleBar())) {
            IMMERSIVE_MODE -> {
                enterImmersiveMode()
            }
            IMMERSIVE_MODE_FOR_VIDEO -> {
                enterImmersiveModeForVideo()
            }
            GRADUAL_CHANGE_MODE -> {
                enterGradualChangeMode()
            }
        }

        urlHintLayout?.config(customBusinessHolder?.openUrlHintConfig)

        (webParams as? RifleAdWebParamsBundle)?.printDebugInfo()
        BaseRuntime.getHostContextDepend()?.isDebuggable()
    }

    override fun onLoadUriSuccess(view: View, uri: Uri, instance: IKitInstanceApi) {
        super.onLoadUriSuccess(view, uri, instance)
        mWebView?.run {
            // On each scroll change, the gradient layout and any custom business scroll listener
            // are fed the deltas along with the web view's current scrollX and scrollY.
            setWebScrollListener(object : SSWebView.WebScrollListener {
                override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                    gradualChangeLinearLayout?.onScrollChanged(l, t, oldl, oldt)
                    RifleLogger.d(
                        TAG,
                        "onScrollChanged l:$l, t:$t, oldl:$oldl, oldt:$oldt, scrollX:$scrollX, scrollY:$scrollY"
                    )
                    customBusinessHolder?.scrollListener
                        ?.onScrollChanged(l, t, oldl, oldt, scrollX, scrollY)
                }
            })
        }
        // Uses the page background colour from the web params, if one is set, for the gradient
        // layout.
        webParams?.backgroundColor?.value?.color?.let {
            gradualChangeLinearLayout?.setBackgroundColor(it)
        }
    }

    private fun loadBottomBar() {
        // Needs both the container and the initialized root, so a call made before
        // provideRootContainer does nothing.
        if (bottomBarContainer == null || !isRootViewInitialized) {
            return
        }
        try {
            // The `?: return` inside the argument list exits before addBottomBar is called if
            // adExtraParams or kitParamsBundle is null. Anything the provider throws is caught and
            // logged, so loading the params goes on.
            customBusinessHolder?.bottomBarContentProvider?.addBottomBar(
                mActivity ?: context ?: bottomBarContainer!!.context,
                bottomBarContainer!!,
                adExtraParams ?: return,
                kitParamsBundle ?: return
            )
        } catch (t: Throwable) {
            RifleLogger.e(TAG, "load bottom bar failed")
        }
    }

    /**
     * The titleBarType string counts only when client dynamic colour is enabled: "1" maps to
     * immersive, "2" to gradual and anything else to none. Otherwise, titleBarStyle 1 gives video
     * immersive, useOrdinaryWeb true gives none, and the default is immersive. For example, type
     * "2" with dynamic colour off, style 0 and ordinary false gives IMMERSIVE_MODE.
     */
    private fun getEnterMode(
        webParams: RifleCommonWebParamsBundle?,
        isClientDynamicColor: Boolean
    ): Int {
        return if ((webParams?.titleBarType?.value as? String != null) && isClientDynamicColor) {
            when (webParams.titleBarType?.value as String) {
                "1" -> IMMERSIVE_MODE
                "2" -> GRADUAL_CHANGE_MODE
                else -> NONE_MODE
            }
        } else {
            if (webParams?.titleBarStyle?.value as? Int == 1) {
                IMMERSIVE_MODE_FOR_VIDEO
            } else if (webParams?.useOrdinaryWeb?.value == true) {
                NONE_MODE
            } else {
                IMMERSIVE_MODE
            }
        }
    }

    override fun enterImmersiveMode() {
        super.enterImmersiveMode()
        // Turns gradual mode off so scrolling no longer drives the title gradient.
        gradualChangeLinearLayout?.setGradualChangeMode(false)
    }

    override fun enterImmersiveModeForVideo() {
        super.enterImmersiveModeForVideo()
        // Turns gradual mode off here as well, after the superclass has applied video immersive
        // mode.
        gradualChangeLinearLayout?.setGradualChangeMode(false)
    }

    override fun enterNormalMode() {
        // Here gradual mode is turned off before the superclass switches to normal mode.
        gradualChangeLinearLayout?.setGradualChangeMode(false)
        super.enterNormalMode()
    }

    override fun onActivityPause(activity: Activity) {
        // Only unbinds the download; the superclass pause handling is not called.
        unbindDownload()
    }

    override fun onActivityDestroy(activity: Activity) {
        super.onActivityDestroy(activity)
        // Hands the ad and web params back to the web impl provider once the superclass destroy
        // has run.
        RifleImplProviders.getWebImplProvider()?.passBackWebInfoDestroy(
            adExtraParams,
            webParams
        )
    }

    override fun onConfigurationChangedInner(activity: Activity, newConfig: Configuration?) {
        newConfig?.run {
            // Sizes the hint layer to the new screen in pixels. For example, 360dp at density 3
            // becomes 1080px wide.
            urlHintLayout?.layoutParams = FrameLayout.LayoutParams(
                UIUtils.dip2Px(
                    activity,
                    newConfig.screenWidthDp.toFloat()
                ).toInt(),
                UIUtils.dip2Px(
                    activity,
                    newConfig.screenHeightDp.toFloat()
                ).toInt()
            )
        }
    }

    private fun updateHintLayout() {
        // Runs only once: it does nothing when originUrl is null, and it nulls originUrl at the
        // end.
        originUrl ?: return
        var needPadding = false
        try {
            // Under Android's getBooleanQueryParameter, a value of "false" or "0" means false and
            // any other value that is present means true. A parse failure counts as false.
            needPadding = Uri.parse(originUrl).getBooleanQueryParameter(
                "bundle_nav_bar_status_padding",
                false
            )
        } catch (e: Throwable) {
            RifleLogger.e(TAG, "origin url parse failed", e)
            needPadding = false
        }
        // If the URL does not ask for padding, the origin params bundle can still ask for it under
        // the same key.
        if (!needPadding) {
            needPadding =
                originParams?.getBoolean("bundle_nav_bar_status_padding", false) == true
        }
        if (needPadding) {
            // Adds top padding equal to the status bar height so the hint layer starts below the
            // status bar.
            BaseRuntime.getHostContextDepend()?.application?.applicationContext?.let {
                urlHintLayout?.setPadding(0, StatusBarUtil.getStatusBarHeight(it), 0, 0)
            }
        }
        originUrl = null
        originParams = null
    }
}
