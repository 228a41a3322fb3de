/*
 * Hosts a web or Lynx page: it inflates the root layout and builds the title bar, error view and
 * "more" popup, then reacts to the kit's load callbacks and to the Activity lifecycle. config
 * should run first, because it sets the activity, business holder, close callback and builder
 * observers that later steps read; anything it leaves null is skipped. The kit then drives
 * getParamsBeforeLoad, provideRootContainer, onLoadParamsSuccess, onLoadKitInstanceSuccess, and
 * onLoadStart followed by onLoadUriSuccess or onLoadFail. Event-center observers are kept in
 * callbackRefList until onContainerRelease removes them. Download binding follows the view being
 * created, then onResume and onPause.
 */
package com.bytedance.ies.android.rifle.container

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.Space

import androidx.core.content.ContextCompat

import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.android.base.runtime.BaseRuntime
import com.bytedance.ies.android.base.runtime.depend.DialogBuilder
import com.bytedance.ies.android.rifle.RifleImplProviders
import com.bytedance.ies.android.rifle.delegates.WebViewClientDelegateWrapper
import com.bytedance.ies.android.rifle.impl.core.R
import com.bytedance.ies.android.rifle.initializer.bridge.BroadCastEventMsg
import com.bytedance.ies.android.rifle.initializer.bridge.CloseEventMsg
import com.bytedance.ies.android.rifle.initializer.bridge.EventType
import com.bytedance.ies.android.rifle.initializer.bridge.IEventMsg
import com.bytedance.ies.android.rifle.initializer.bridge.OnEventCallback
import com.bytedance.ies.android.rifle.initializer.bridge.UpdateNavBarEventMsg
import com.bytedance.ies.android.rifle.initializer.depend.RifleHostDependManager
import com.bytedance.ies.android.rifle.initializer.depend.business.OnContainerCloseCallback
import com.bytedance.ies.android.rifle.initializer.depend.global.RifleShareParams
import com.bytedance.ies.android.rifle.initializer.web.IWebDownloadPresenter
import com.bytedance.ies.android.rifle.loader.RifleLoaderBuilder
import com.bytedance.ies.android.rifle.monitor.onMonitorActivityCreate
import com.bytedance.ies.android.rifle.monitor.onMonitorActivityDestroy
import com.bytedance.ies.android.rifle.monitor.onMonitorActivityPause
import com.bytedance.ies.android.rifle.monitor.onMonitorActivityResume
import com.bytedance.ies.android.rifle.monitor.onMonitorLoadFail
import com.bytedance.ies.android.rifle.monitor.onMonitorLoadKitInstanceSuccess
import com.bytedance.ies.android.rifle.monitor.onMonitorLoadStart
import com.bytedance.ies.android.rifle.monitor.onMonitorLoadUriSuccess
import com.bytedance.ies.android.rifle.monitor.onMonitorRelease
import com.bytedance.ies.android.rifle.monitor.onMonitorResolveParamsSuccess
import com.bytedance.ies.android.rifle.paramsbundle.bundle.RifleCommonExtraParamsBundle
import com.bytedance.ies.android.rifle.paramsbundle.bundle.web.RifleCommonWebParamsBundle
import com.bytedance.ies.android.rifle.settings.RifleSettingManager
import com.bytedance.ies.android.rifle.utils.RifleEventCenter
import com.bytedance.ies.android.rifle.utils.RifleLogger
import com.bytedance.ies.android.rifle.utils.RifleViewUtils
import com.bytedance.ies.android.rifle.utils.RifleWebViewUtils
import com.bytedance.ies.android.rifle.views.popup.PopupWindowManager
import com.bytedance.ies.android.rifle.views.statusview.ButtonStyle
import com.bytedance.ies.android.rifle.views.statusview.RifleDefaultStatus
import com.bytedance.ies.android.rifle.views.statusview.RifleDefaultView
import com.bytedance.ies.android.rifle.views.statusview.RifleStatusView
import com.bytedance.ies.android.rifle.web.RifleDownloadPresenter
import com.bytedance.ies.bullet.core.kit.bridge.IEvent
import com.bytedance.ies.bullet.core.kit.BulletKitType
import com.bytedance.ies.bullet.core.kit.IKitInstanceApi
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.core.params.ParamsBundle
import com.bytedance.ies.bullet.kit.web.IFileChooserParams
import com.bytedance.ies.bullet.kit.web.IPermissionRequest
import com.bytedance.ies.bullet.kit.web.IWebKitContainerApi
import com.bytedance.ies.bullet.kit.web.IWebViewClientDelegate
import com.bytedance.ies.bullet.kit.web.export.BaseWebChromeClientDelegate
import com.bytedance.ies.bullet.kit.web.export.BaseWebViewClientDelegate
import com.bytedance.ies.bullet.ui.common.BaseBulletActivityDelegate
import com.bytedance.ies.bullet.ui.common.container.IBulletActivityDelegate
import com.bytedance.ies.bullet.ui.common.container.IBulletRootContainer
import com.bytedance.ies.bullet.ui.common.kit.ViewComponent
import com.bytedance.ies.bullet.ui.common.params.CommonParamsBundle
import com.bytedance.ies.bullet.ui.common.view.SSWebView
import com.ss.android.agilelogger.ALog

import java.util.HashMap
import java.util.concurrent.Callable

/**
 * 通用的文章页、H5页，UI基类，web、lynx共用
 */
@Suppress("NON_EXHAUSTIVE_WHEN")
open class RifleCommonRootContainer(val bulletCoreContextProviderFactory: ContextProviderFactory) :
    IBulletRootContainer {


    /**
     * Either passed into config or inflated by provideRootContainer. Every findViewById in this
     * class goes through it, and provideBulletContainer dereferences it with !!.
     */
    protected var rootView: View? = null
    /**
     * Set by config; provideRootContainer fills it only while it is still null, so a context from
     * config wins.
     */
    internal var context: Context? = null
    /**
     * Null when the context is not an Activity; the default close callback, the report, share and
     * popup actions and the warning dialog all need it to be non-null.
     */
    internal var mActivity: Activity? = null
    /**
     * Set only when the resolved params are a RifleCommonWebParamsBundle; until then every
     * webParams?. check falls to its null branch, and platformName reports "unknown".
     */
    protected var webParams: RifleCommonWebParamsBundle? = null
    /**
     * Assigned in onLoadParamsSuccess for any CommonParamsBundle, including the web bundle that
     * also lands in webParams.
     */
    protected var kitParamsBundle: CommonParamsBundle? = null
    /**
     * Read from the kit instance in onLoadParamsSuccess; the download presenter and checkParams
     * depend on it being non-null.
     */
    private var extraParams: RifleCommonExtraParamsBundle? = null
    /** android端全局处理从jsb传递过来的fullscreen、closeAll等通用事件 */
    internal var mWebViewTouchDelegate: WebViewTouchDelegate? = null

    /**
     * A single provider for the container's lifetime; initNavBar may run twice on it, once with
     * early params and once with resolved params, and rebinds its listeners each time.
     */
    protected val titleBarProvider = RifleTitleBarProvider()

    /**
     * By default finishes the activity; config swaps in the builder's callback when one is
     * supplied. Close-all, back with no history, and matching CLOSE events all end up here.
     */
    private var backDelegate: OnContainerCloseCallback = object : OnContainerCloseCallback {
        override fun onClosed() {
            mActivity?.finish()
        }
    }

    /**
     * Set to "click_button" by the title-bar back button and reported as "method" in the
     * h5_leave_detail event, which gets an empty string when it was never set.
     */
    private var mBackMethod: String? = null
    /**
     * Looked up from the inflated layout; null if the layout lacks rifle_error_view, in which case
     * error setup and onLoadFail do nothing to it.
     */
    private var mErrorView: RifleStatusView? = null
    /**
     * onViewCreated binds downloads only when this is exactly true; null behaves like false.
     */
    var isViewContainer: Boolean? = null
    var customBusinessHolder: IRifleBusinessHolder? = null
    var originUrl: String? = null
    var originParams: Bundle? = null
    protected var isRootViewInitialized = false
    /**
     * Cleared by onLoadStart and set by onLoadUriSuccess; onLoadFail leaves it unchanged.
     */
    protected var isLoadFinished: Boolean = false
        private set
    /**
     * Set in onLoadParamsSuccess for any bundle type; lifecycle events, close matching for Lynx
     * and the broadcast target all use it.
     */
    protected var mKitInstance: IKitInstanceApi? = null
    /** web容器的download封装为presenter */
    protected var webViewDownloadPresenter: IWebDownloadPresenter? = null
    /**
     * Rebuilt on each initPopupWindow call, and stays null when there is no activity, so the more
     * button then does nothing.
     */
    private var popupWindowManager: PopupWindowManager? = null
    /**
     * Wall-clock milliseconds at the last onResume. For example, a resume at 10000 and a pause at
     * 13500 report an h5_stay_time duration of "3500". onPause resets it to 0.
     */
    private var mResumeTime: Long = 0L
    /**
     * Stops bindDownload from binding twice; unbindDownload clears it, and bindDownload sets it to
     * true only when extraParams exists.
     */
    private var isDownloadBinded: Boolean = false
    /**
     * Updated at load start and load success; the popup actions do nothing while it is empty.
     */
    private var currentUrl: String? = null
    /**
     * Created once and reused by every PopupWindowManager built later, so it always reads the
     * latest currentUrl and mWebView.
     */
    private var popupClickListener: View.OnClickListener? = null
    /**
     * Holds one of the TITLE_BAR_TYPE_* constants once a mode is entered, and is empty before
     * that; UPDATE_NAV_BAR events check it to decide whether a switch is needed.
     */
    protected var currentTitleBarType: String = ""
    /**
     * Captures the web params seen in getParamsBeforeLoad so provideRootContainer can build the
     * title bar before full params arrive; it is cleared after one use.
     */
    private var beforeLoadParams: Callable<RifleCommonWebParamsBundle>? = null
    /**
     * The container's own factory. config merges the builder's factory into it,
     * provideContextProviderFactory hands it to the kit, and all monitor calls report through it.
     */
    val contextProviderFactory = ContextProviderFactory()
    /**
     * Maps each event type to the callback this container tracks. config seeds it with the
     * builder's observers, registerEventObservers overwrites the five types it handles, and
     * onContainerRelease unregisters every entry and then empties the map.
     */
    private val callbackRefList: HashMap<EventType, OnEventCallback<IEventMsg>> by lazy {
        hashMapOf<EventType, OnEventCallback<IEventMsg>>()
    }
    /** The builder's own observers, which registerEventObservers leaves registered. */
    private var builderObserveEvents: Map<EventType, OnEventCallback<IEventMsg>>? = null
    /**
     * Resolved once at construction; each provider may be absent, leaving the delegate null.
     * config and onLoadUriSuccess are forwarded to whichever delegates exist.
     */
    private val lynxRootContainerDelegate: IRifleRootContainerDelegate? =
        RifleImplProviders.getLynxImplProvider()?.getLynxRootContainerDelegate(this)
    private val webRootContainerDelegate: IRifleRootContainerDelegate? =
        RifleImplProviders.getWebImplProvider()?.getWebRootContainerDelegate(this)

    /**
     * Found in the inflated layout; the normal and immersive modes toggle it.
     */
    protected var titleShadow: View? = null
    /**
     * Adopted in onLoadKitInstanceSuccess only when the kit's view is an SSWebView; it stays null
     * for Lynx pages, so every web-only step is skipped.
     */
    protected var mWebView: SSWebView? = null
    protected var rifleBgBrowserTitle: View? = null
    /**
     * Receives the SHOW_LOADING and HIDE_LOADING events from the event center.
     */
    var containerBehavior: IContainerBehavior? = null
    protected var titleBarDivide: Space? = null

    /**
     * Used only in log output; it can only be "webview" or "unknown".
     */
    private val platformName: String
        get() {
            return if (webParams != null) {
                "webview"
            } else "unknown"
        }

    /**
     * 初始化更多操作的弹窗
     */
    private fun initPopupWindow(activity: Activity?) {
        // Without an activity no popup manager is created, so the more button's check fails and no
        // popup appears.
        if (activity == null) {
            return
        }
        if (popupClickListener == null) {
            // Dismisses the popup first, then acts on the clicked view id. Each action needs a
            // non-empty currentUrl, so clicks before any load only close the popup.
            popupClickListener = View.OnClickListener { v ->
                val id = v?.id
                popupWindowManager?.dismissPopWindow()
                if (!TextUtils.isEmpty(currentUrl)) {
                    when (id) {
                        R.id.rifle_open_with_browser -> RifleWebViewUtils.startWebBrowser(
                            activity,
                            currentUrl
                        )
                        R.id.rifle_popup_copylink -> {
                            RifleWebViewUtils.copyLink(activity, currentUrl)
                            UIUtils.displayToastWithIcon(
                                activity,
                                R.drawable.rifle_icon_popup_textpage,
                                R.string.rifle_copy_link_success
                            )
                        }
                        R.id.rifle_popup_refresh -> mWebView?.reload()
                    }
                }
            }
        }
        // A new manager is built on each call, replacing any earlier one along with its popup.
        popupWindowManager = PopupWindowManager(
            activity,
            popupClickListener
        )
        // When copyLinkAction is exactly TRUE, the copylink button is made INVISIBLE; a null or
        // false value leaves it as the manager sets it.
        if (java.lang.Boolean.TRUE == webParams?.copyLinkAction?.value) {
            popupWindowManager?.setOperationButtonVisible(
                "copylink", View.INVISIBLE
            )
        }
    }

    /**
     * 初始化默认的错误页面
     */
    private fun initErrorView(context: Context) {
        // The status shown on load failure; its retry button reloads mWebView, which does nothing
        // while no web view has been adopted.
        val status: RifleDefaultStatus = RifleDefaultStatus.Builder(context)
            .placeHolderRes(R.drawable.rifle_empty_net_error)
            .title(R.string.rifle_network_error).desc(R.string.rifle_check_and_retry)
            .button(ButtonStyle.BORDER, R.string.rifle_retry, View.OnClickListener { mWebView?.reload() })
            .build()
        val errorView: RifleDefaultView =
            RifleDefaultView(context)
        errorView.setStatus(status)
        errorView.setBackgroundColor(getColor(context, R.color.BGTertiary))
        // The default view is installed only through mErrorView; if the layout has no error view,
        // the built view is discarded.
        mErrorView?.setBuilder(
            RifleStatusView.Builder.createDefaultBuilder(context)
                .setErrorView(errorView)
        )

    }

    /**
     * Subclass hook, called from onLoadParamsSuccess only when web params exist, after the title
     * bar has been built from them.
     */
    protected open fun onInitUI(commonBizWebParams: RifleCommonWebParamsBundle) {

    }

    /**
     * The provider is initialised with Uri.EMPTY and the given bundle. The container keeps its
     * first child and drops the rest before adding the title bar root. For example, 3 children
     * become 1 via removeViews(1, 2), then 2 after the add, so repeated calls never stack title
     * bars.
     */
    private fun initNavBar(bundle: CommonParamsBundle) {
        context?.let {
            titleBarProvider.initWithParams(it, Uri.EMPTY, bundle)
            rootView?.findViewById<ViewGroup>(R.id.rifle_title_bar_container)
                ?.apply {
                    if (this.childCount > 1) {
                        this.removeViews(1, childCount - 1)
                    }
                    addView(titleBarProvider.bulletTitleBar.titleBarRoot)
                }
        }

        // Back tries web history first through goBack and falls back to closing.
        titleBarProvider.setBackListener { v ->
            mBackMethod = "click_button"
            goBack()
        }
        // Close-all skips history and calls the close callback directly.
        titleBarProvider.setCloseAllListener { v -> backDelegate.onClosed() }
        // Report needs both an activity and a host reportDepend; it passes the rifleId from
        // extraParams, which may be null.
        titleBarProvider.bulletTitleBar.reportView?.setOnClickListener { v ->
            mActivity?.let {
                RifleHostDependManager.reportDepend
                    ?.report(it, extraParams?.rifleId, contextProviderFactory)
            }
        }

        // Share sends originUrl, the URL from the builder, not the page currently shown.
        titleBarProvider.bulletTitleBar.shareView?.setOnClickListener { v ->
            mActivity?.let {
                RifleHostDependManager.shareDepend?.apply {
                    val shareParams = RifleShareParams()
                    shareParams.shareUrl = originUrl
                    this.show(it, shareParams, mWebView, contextProviderFactory)
                }
            }
        }

        // Shows the popup only when a manager exists and says at least one operation button is
        // visible; the offset of (0, -12) matches X_OFF and Y_OFF.
        titleBarProvider.bulletTitleBar.moreButtonView?.setOnClickListener { v ->
            if (popupWindowManager!=null&&popupWindowManager!!.checkOperationButtonVisible()) {
                popupWindowManager?.getPopWindow(popupClickListener)?.showAsDropDown(v, 0, -12)
            }
        }
        // Custom normal-style icons replace the defaults one at a time; a null icon keeps whatever
        // the view already shows.
        customBusinessHolder?.titleBarIconResIdProvider?.normalStyle()?.apply {
            this.backIcon?.let {
                titleBarProvider.bulletTitleBar.backView?.setImageResource(it)
            }
            this.closeAllIcon?.let {
                titleBarProvider.bulletTitleBar.closeAllView?.setImageResource(it)
            }
            this.reportIcon?.let {
                titleBarProvider.bulletTitleBar.reportView?.setImageResource(it)
            }
            this.shareIcon?.let {
                titleBarProvider.bulletTitleBar.shareView?.setImageResource(it)
            }
            this.moreIcon?.let {
                titleBarProvider.bulletTitleBar.moreButtonView?.setImageResource(it)
            }
        }

        // A TRUE shouldHideNavBar hides both the title bar and its divider; any other value leaves
        // them as they are.
        if (java.lang.Boolean.TRUE == bundle.shouldHideNavBar.value) {
            UIUtils.setViewVisibility(titleBarProvider.bulletTitleBar.titleBarRoot, View.GONE)
            UIUtils.setViewVisibility(titleBarDivide, View.GONE)
        }
    }

    /**
     * Applies the settings' autoJumpTimeInterval when landing-page settings exist, and switches to
     * a software layer when noHardware is true. It is called only when a new SSWebView is adopted.
     */
    private fun initWebViewConfig() {
        mWebView?.apply {
            RifleSettingManager.instance.landPageSettings?.let {
                this.setTimeInterval(it.autoJumpTimeInterval)
            }
            if (webParams?.noHardware == true) {
                this.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
        }

    }

    /**
     * Writes one debug line with the platform, the status and currentUrl; it is called from each
     * lifecycle callback.
     */
    private fun logPageStatus(status: String?) {
        ALog.d(
            "bullet_container",
            "platform = $platformName" +
                    "status = $status" +
                    "module_name = " +
                    "url = $currentUrl"
        )
    }

    /**
     * 离开fullscreen时需要使用到
     */
    /** Shows only the page: the title bar and its divider are hidden (e.g. for a full-screen video). */
    protected open fun enterWebFullScreenMode() {
        UIUtils.setViewVisibility(titleBarProvider.bulletTitleBar.titleBarRoot, View.GONE)
        UIUtils.setViewVisibility(titleBarDivide, View.GONE)
    }

    /**
     * Restores the title bar when a custom view closes. Non-ordinary web goes immersive; ordinary
     * web with titleBarStyle 1 goes to the video immersive style; otherwise the bar and divider
     * reappear unless shouldHideNavBar is TRUE, in which case they stay hidden.
     */
    private fun leaveWebFullScreenMode() {

        if (java.lang.Boolean.TRUE != webParams?.useOrdinaryWeb?.value) {
            enterImmersiveMode()
        } else if (webParams?.titleBarStyle?.value == 1) {
            enterImmersiveModeForVideo()
        } else if (java.lang.Boolean.TRUE != webParams?.shouldHideNavBar?.value) {
            UIUtils.setViewVisibility(titleBarProvider.bulletTitleBar.titleBarRoot, View.VISIBLE)
            UIUtils.setViewVisibility(titleBarDivide, View.VISIBLE)
        }
    }

    /**
     * Every callback is passed on to the builder's delegate, which may be null; the boolean
     * callbacks then return false. Only the title and the three-argument custom-view callbacks add
     * container behaviour.
     */
    private fun wrapWebChromeClientDelegate(outWebChromeClientDelegate: BaseWebChromeClientDelegate?): BaseWebChromeClientDelegate {
        return object : BaseWebChromeClientDelegate() {
            /**
             * The custom view currently attached for full screen, kept so onHideCustomView can
             * remove that same view.
             */
            private var videoFrame: View? = null

            override fun onConsoleMessage(
                kitContainerApi: IWebKitContainerApi,
                msg: String?,
                lineNumber: Int,
                sourceID: String?
            ) {
                outWebChromeClientDelegate?.onConsoleMessage(
                    kitContainerApi,
                    msg,
                    lineNumber,
                    sourceID
                )
            }

            override fun onGeolocationPermissionsHidePrompt(kitContainerApi: IWebKitContainerApi) {
                outWebChromeClientDelegate?.onGeolocationPermissionsHidePrompt(kitContainerApi)
            }

            override fun onGeolocationPermissionsShowPrompt(
                kitContainerApi: IWebKitContainerApi,
                origin: String?,
                callback: GeolocationPermissions.Callback?
            ) {
                outWebChromeClientDelegate?.onGeolocationPermissionsShowPrompt(
                    kitContainerApi,
                    origin,
                    callback
                )
            }

            /**
             * The outer delegate runs first, then the custom view is removed from the container
             * layout and the title bar restored.
             */
            override fun onHideCustomView(kitContainerApi: IWebKitContainerApi) {
                outWebChromeClientDelegate?.onHideCustomView(kitContainerApi)
                rootView?.findViewById<ViewGroup>(R.id.rifle_container_layout)
                    ?.removeView(videoFrame)
                videoFrame = null
                leaveWebFullScreenMode()
            }

            override fun onJsAlert(
                kitContainerApi: IWebKitContainerApi,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                return outWebChromeClientDelegate?.onJsAlert(
                    kitContainerApi,
                    url,
                    message,
                    result
                ) ?: false
            }

            override fun onJsBeforeUnload(
                kitContainerApi: IWebKitContainerApi,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                return outWebChromeClientDelegate?.onJsBeforeUnload(
                    kitContainerApi,
                    url,
                    message,
                    result
                ) ?: false
            }

            override fun onJsConfirm(
                kitContainerApi: IWebKitContainerApi,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                return outWebChromeClientDelegate?.onJsConfirm(
                    kitContainerApi,
                    url,
                    message,
                    result
                ) ?: false
            }

            override fun onJsPrompt(
                kitContainerApi: IWebKitContainerApi,
                url: String?,
                message: String?,
                defaultValue: String?,
                result: JsPromptResult?
            ): Boolean {
                return outWebChromeClientDelegate?.onJsPrompt(
                    kitContainerApi,
                    url,
                    message,
                    defaultValue,
                    result
                ) ?: false
            }

            override fun onPermissionRequest(
                kitContainerApi: IWebKitContainerApi,
                request: IPermissionRequest?
            ) {
                outWebChromeClientDelegate?.onPermissionRequest(kitContainerApi, request)
            }


            override fun onProgressChanged(kitContainerApi: IWebKitContainerApi, newProgress: Int) {
                outWebChromeClientDelegate?.onProgressChanged(kitContainerApi, newProgress)
            }

            /**
             * The title goes to the outer delegate and then through setTitle's filters into the
             * title bar.
             */
            override fun onReceivedTitle(kitContainerApi: IWebKitContainerApi, title: String?) {
                outWebChromeClientDelegate?.onReceivedTitle(kitContainerApi, title)
                setTitle(title)
            }

            /**
             * Only this overload attaches the view to rifle_container_layout and hides the title
             * bar; a later call replaces videoFrame without removing the earlier view.
             */
            override fun onShowCustomView(
                kitContainerApi: IWebKitContainerApi,
                view: View?,
                callback: WebChromeClient.CustomViewCallback?
            ) {
                outWebChromeClientDelegate?.onShowCustomView(kitContainerApi, view, callback)
                videoFrame = view
                rootView?.findViewById<ViewGroup>(R.id.rifle_container_layout)
                    ?.addView(videoFrame)
                enterWebFullScreenMode()
            }

            override fun onShowFileChooser(
                kitContainerApi: IWebKitContainerApi,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: IFileChooserParams?
            ): Boolean {
                return outWebChromeClientDelegate?.onShowFileChooser(
                    kitContainerApi,
                    filePathCallback,
                    fileChooserParams
                ) ?: false
            }

            /**
             * This overload, which also carries an orientation, only forwards and changes no
             * layout.
             */
            override fun onShowCustomView(
                kitContainerApi: IWebKitContainerApi,
                view: View?,
                requestedOrientation: Int,
                customViewCallback: WebChromeClient.CustomViewCallback?
            ) {
                outWebChromeClientDelegate?.onShowCustomView(
                    kitContainerApi,
                    view,
                    requestedOrientation,
                    customViewCallback
                )
            }
        }
    }

    /**
     * Ignores titles that RifleWebViewUtils treats as URL schemas, and writes the rest only when
     * useWebTitle is exactly TRUE and the title is non-empty.
     */
    private fun setTitle(title: CharSequence?) {
        if (RifleWebViewUtils.isUrlSchema(title)) {
            return
        }
        if (java.lang.Boolean.TRUE == webParams?.useWebTitle?.value && !TextUtils.isEmpty(title)) {
            titleBarProvider.bulletTitleBar.titleView?.text = title
        }
    }

    /**
     * isGoBack must be exactly true to navigate back; false or a missing web view both close the
     * page.
     */
    private fun goBack() {
        // If we have no webview or cannot go back, close current page directly.
        if (mWebView == null || mWebView?.isGoBack != true) {
            onBackBtnClick()
        } else {
            mWebView?.goBack()
        }
    }

    /**
     * Logs h5_leave_detail with the recorded back method before closing, so the event is sent even
     * if the close callback does not finish the activity.
     */
    private fun onBackBtnClick() {
        val map: MutableMap<String, String> = HashMap()
        map["method"] = if (mBackMethod != null) mBackMethod!! else ""
        BaseRuntime.getApplogDepend()?.onEventV3Map("h5_leave_detail", map)
        backDelegate.onClosed()
    }

    /**
     * With shouldHideNavBar TRUE this only hides the bar. Otherwise it shows the divider, hides
     * the shadow and background, restores the normal buttons, and resets the back icon to the
     * custom or default normal image; the other icons keep their previous images.
     */
    protected open fun enterNormalMode() {
        currentTitleBarType = RifleCommonRootContainer.TITLE_BAR_TYPE_NORMAL

        //支持隐藏标题栏，进入全屏模式
        if (java.lang.Boolean.TRUE == webParams?.shouldHideNavBar?.value) {
            enterWebFullScreenMode()
            return
        }

        UIUtils.setViewVisibility(titleBarDivide, View.VISIBLE)
        UIUtils.setViewVisibility(titleShadow, View.GONE)
        rifleBgBrowserTitle?.visibility = View.GONE
        webParams?.apply {
            titleBarProvider.setNormalButtonState(this)
            customBusinessHolder?.titleBarIconResIdProvider?.normalStyle()?.apply {
                this.backIcon?.let {
                    titleBarProvider.bulletTitleBar.backView?.setImageResource(it)
                } ?: run {
                    titleBarProvider.bulletTitleBar.backView?.setImageResource(
                        R.drawable.rifle_web_titlebar_back_normal
                    )
                }
            } ?: run {
                titleBarProvider.bulletTitleBar.backView?.setImageResource(R.drawable.rifle_web_titlebar_back_normal)
            }
        }
    }

    /**
     * Lets a caller set the activity when config received a non-Activity context.
     */
    fun setActivity(activity: Activity) {
        mActivity = activity
    }

    /**
     * Must run before loading. It stores the context and activity, wraps both web delegates,
     * creates and registers the business holder that most later steps read, records the builder's
     * observers, merges context factories, and passes the same arguments to the Lynx and web
     * delegates.
     */
    fun config(
        context: Context,
        rifleLoadBuilder: RifleLoaderBuilder,
        isViewContainer: Boolean,
        rootView: ViewGroup? = null
    ) {
        this.context = context
        val isActivity = context is Activity
        // An empty observer map becomes null, so nothing is copied and builderObserveEvents stays
        // null.
        val observeEvent =
            rifleLoadBuilder.observeEvents.takeIf { it.isNotEmpty() }
        mActivity = if (isActivity) context as Activity else null
        this.isViewContainer = isViewContainer
        val out = wrapWebChromeClientDelegate(rifleLoadBuilder.webChromeClientDelegate)
        // This container's page-start and page-finish delegate is listed ahead of the builder's;
        // listOfNotNull drops a missing builder delegate.
        val clientDelegate =
            WebViewClientDelegateWrapper(listOfNotNull(provideWebViewClientDelegate(), rifleLoadBuilder.webViewClientDelegate))

        // Holds the builder's business options along with both wrapped delegates; registering it
        // lets code holding the builder's factory look it up by IRifleBusinessHolder.
        customBusinessHolder = CustomBusinessHolder(rifleLoadBuilder, clientDelegate, out)
        rifleLoadBuilder.contextProviderFactory.registerHolder(
            IRifleBusinessHolder::class.java,
            customBusinessHolder
        )
        // Only a non-null builder callback replaces the default activity-finishing one.
        rifleLoadBuilder.onContainerCloseCallback?.also { backDelegate = it }
        observeEvent?.forEach {
            callbackRefList[it.key] = it.value
        }
        // Kept so registerEventObservers can tell the builder's observers apart from its own when
        // replacing entries.
        builderObserveEvents = observeEvent
        this.contextProviderFactory.merge(rifleLoadBuilder.contextProviderFactory)
        this.originUrl = rifleLoadBuilder.url
        this.originParams = rifleLoadBuilder.params
        // A null rootView leaves the field unchanged; provideRootContainer later inflates a layout
        // and overwrites it either way.
        rootView?.also {
            this.rootView = it
        }

        lynxRootContainerDelegate?.config(context, rifleLoadBuilder, isViewContainer, rootView)
        webRootContainerDelegate?.config(context, rifleLoadBuilder, isViewContainer, rootView)

    }

    /**
     * A transparent bar with no title text. Each icon uses the custom immersive-style image when
     * one is given, otherwise its default immersive drawable, and with no custom style all five
     * defaults are set.
     */
    protected open fun enterImmersiveMode() {
        currentTitleBarType = RifleCommonRootContainer.TITLE_BAR_TYPE_IMMERSIVE
        UIUtils.setViewVisibility(titleBarDivide, View.GONE)
        UIUtils.setViewVisibility(titleShadow, View.GONE)
        rifleBgBrowserTitle?.visibility = View.GONE
        titleBarProvider.apply {
            bulletTitleBar.setTitleBarBackgroundColor(Color.TRANSPARENT)
            bulletTitleBar.titleView?.visibility = View.GONE
            bulletTitleBar.titleBarRoot.setBackgroundColor(Color.TRANSPARENT)
            customBusinessHolder?.titleBarIconResIdProvider?.immersiveStyle()?.apply {
                this.backIcon?.let {
                    bulletTitleBar.backView?.setImageResource(it)
                } ?: bulletTitleBar.backView?.setImageResource(R.drawable.rifle_web_titlebar_back_immersive)
                this.closeAllIcon?.let {
                    bulletTitleBar.closeAllView?.setImageResource(it)
                } ?: bulletTitleBar.closeAllView?.setImageResource(R.drawable.rifle_web_titlebar_close_immersive)
                this.shareIcon?.let {
                    bulletTitleBar.shareView?.setImageResource(it)
                } ?: bulletTitleBar.shareView?.setImageResource(R.drawable.rifle_web_titlebar_share_immersive)
                this.reportIcon?.let {
                    bulletTitleBar.reportView?.setImageResource(it)
                } ?: bulletTitleBar.reportView?.setImageResource(R.drawable.rifle_web_titlebar_report_immersive)
                this.moreIcon?.let {
                    bulletTitleBar.moreButtonView?.setImageResource(it)
                } ?: bulletTitleBar.moreButtonView?.setImageResource(R.drawable.rifle_web_titlebar_more_immersive)
            } ?: run {
                bulletTitleBar.backView?.setImageResource(R.drawable.rifle_web_titlebar_back_immersive)
                bulletTitleBar.closeAllView?.setImageResource(R.drawable.rifle_web_titlebar_close_immersive)
                bulletTitleBar.shareView?.setImageResource(R.drawable.rifle_web_titlebar_share_immersive)
                bulletTitleBar.reportView?.setImageResource(R.drawable.rifle_web_titlebar_report_immersive)
                bulletTitleBar.moreButtonView?.setImageResource(R.drawable.rifle_web_titlebar_more_immersive)
            }
        }
    }

    /**
     * Shows the shadow and the bar and calls the provider's own immersive mode. With a custom
     * night style, the close-all and more icons change only when provided; without one, only back,
     * share and report get the default immersive2 images.
     */
    protected open fun enterImmersiveModeForVideo() {
        currentTitleBarType = RifleCommonRootContainer.TITLE_BAR_TYPE_IMMERSIVE
        UIUtils.setViewVisibility(titleBarDivide, View.GONE)
        UIUtils.setViewVisibility(titleShadow, View.VISIBLE)
        UIUtils.setViewVisibility(titleBarProvider.bulletTitleBar.titleBarRoot, View.VISIBLE)
        rifleBgBrowserTitle?.visibility = View.GONE
        titleBarProvider.apply {
            this.enterImmersiveMode()
            customBusinessHolder?.titleBarIconResIdProvider?.nightStyle()?.apply {
                this.backIcon?.let {
                    bulletTitleBar.backView?.setImageResource(it)
                } ?: bulletTitleBar.backView?.setImageResource(R.drawable.rifle_web_titlebar_back_immersive2)
                this.closeAllIcon?.let {
                    bulletTitleBar.closeAllView?.setImageResource(it)
                }
                this.shareIcon?.let {
                    bulletTitleBar.shareView?.setImageResource(it)
                } ?: bulletTitleBar.shareView?.setImageResource(R.drawable.rifle_web_titlebar_share_immersive2)
                this.reportIcon?.let {
                    bulletTitleBar.reportView?.setImageResource(it)
                } ?: bulletTitleBar.reportView?.setImageResource(R.drawable.rifle_web_titlebar_report_immersive2)
                this.moreIcon?.let {
                    bulletTitleBar.moreButtonView?.setImageResource(it)
                }

            } ?: run {
                bulletTitleBar.backView?.setImageResource(R.drawable.rifle_web_titlebar_back_immersive2)
                bulletTitleBar.shareView?.setImageResource(R.drawable.rifle_web_titlebar_share_immersive2)
                bulletTitleBar.reportView?.setImageResource(R.drawable.rifle_web_titlebar_report_immersive2)
            }
        }
    }


    /**
     * Each callback is stored by event type so onContainerRelease can unregister exactly what was
     * registered. A later call for the same type unregisters and replaces the entry it stored
     * before; an observer from the builder is replaced but stays registered.
     */
    private fun registerEventObservers(kitInstance: IKitInstanceApi) {
        // Each type's previous entry is removed first, and unregistered unless it is the builder's
        // observer, so a second kit-instance callback does not leave duplicate observers for these
        // five types.
        listOf(EventType.CLOSE, EventType.BROADCAST, EventType.UPDATE_NAV_BAR, EventType.SHOW_LOADING, EventType.HIDE_LOADING).forEach { type ->
            callbackRefList.remove(type)?.takeIf { it != builderObserveEvents?.get(type) }?.let { RifleEventCenter.instance.unRegisterEventObserver(type, it) }
        }
        // Ignores anything that is not a CloseEventMsg; onCloseEvent then decides whether the
        // message targets this container.
        callbackRefList[EventType.CLOSE] =
            OnEventCallback<IEventMsg> {
                if (it is CloseEventMsg) {
                    onCloseEvent(it)
                }
            }.also {
                RifleEventCenter.instance.registerEventObserver(EventType.CLOSE, it)
            }
        // The broadcast params go to the touch delegate first, then to the kit instance captured
        // when the observer was registered, as an IEvent named after the broadcast.
        callbackRefList[EventType.BROADCAST] =
            OnEventCallback<IEventMsg> {
                if (it is BroadCastEventMsg) {
                    mWebViewTouchDelegate?.handleJsBroadcastEvent(it.params)
                    // 把广播事件转发给当前的kit实例
                    kitInstance.onEvent(object : IEvent {
                        override val name: String = it.eventName
                        override val params: Any? = it.params
                    })
                }
            }.also {
                RifleEventCenter.instance.registerEventObserver(EventType.BROADCAST, it)
            }

        // Acts only when dynamic title bars are enabled and the message carries a type. Only a
        // switch to normal is handled, and only from immersive: type "3" while the current type is
        // "1" calls enterNormalMode, while type "1" does nothing.
        callbackRefList[EventType.UPDATE_NAV_BAR] =
            OnEventCallback<IEventMsg> { msg ->
                if (msg is UpdateNavBarEventMsg) {
                    msg.type?.takeIf { isEnableDynamicTitleBar() }?.let { toType ->
                        when (toType) {
                            TITLE_BAR_TYPE_NORMAL -> if (TITLE_BAR_TYPE_IMMERSIVE == currentTitleBarType) {
                                enterNormalMode()
                            }
                        }
                    }
                }
            }.also {
                RifleEventCenter.instance.registerEventObserver(EventType.UPDATE_NAV_BAR, it)
            }
        // The event's payload is ignored; only the event type matters.
        callbackRefList[EventType.SHOW_LOADING] = OnEventCallback<IEventMsg> {
            containerBehavior?.showLoading()
        }.also {
            RifleEventCenter.instance.registerEventObserver(EventType.SHOW_LOADING, it)
        }
        callbackRefList[EventType.HIDE_LOADING] = OnEventCallback<IEventMsg> {
            containerBehavior?.hideLoading()
        }.also {
            RifleEventCenter.instance.registerEventObserver(EventType.HIDE_LOADING, it)
        }
    }

    /**
     * Subclass hook, reached through the delegate from provideWebViewClientDelegate when a page
     * starts.
     */
    protected open fun onBulletPageStarted(
        kitContainerApi: IWebKitContainerApi,
        baseUrl: String?,
        facIcon: Bitmap?
    ) {
    }

    /**
     * Subclass hook, reached through the same delegate when a page finishes.
     */
    protected open fun onBulletPageFinished(kitContainerApi: IWebKitContainerApi, url: String?) {
    }

    /**
     * Activity containers release download bindings on pause and take them again on resume.
     */
    protected open fun onActivityPause(activity: Activity) {
        unbindDownload()
    }

    protected open fun onActivityResume(activity: Activity) {
        bindDownload()
    }

    protected open fun onActivityCreate(activity: Activity, savedInstanceState: Bundle?) {
    }

    protected open fun onActivityDestroy(activity: Activity) {
    }

    /**
     * Does nothing until rootView exists; it clears the flag even when no presenter is available.
     */
    fun unbindDownload() {
        RifleLogger.d("RifleCommonRootContainer", "unbindDownload");
        rootView?.apply {
            getDownloadPresenter().second?.unbindDownload(this, mWebView)
            isDownloadBinded = false
        }
    }

    /**
     * Skips when already bound. The flag becomes pair.first, which is false when extraParams is
     * missing, so later calls keep trying until params arrive.
     */
    fun bindDownload() {
        RifleLogger.d("RifleCommonRootContainer", "bindDownload isDownloadUnbind : $isDownloadBinded");
        if (isDownloadBinded) {
            return
        }
        rootView?.apply {
            val pair = getDownloadPresenter()
            pair.second?.bindDownload(this, mWebView)
            isDownloadBinded = pair.first
        }
    }

    /**
     * View containers have no Activity lifecycle of their own, so they bind downloads here, once
     * the kit instance is ready.
     */
    private fun onViewCreated() {
        if (isViewContainer != true) {
            return
        }
        bindDownload()
    }

    /**
     * Creates the presenter lazily on the first call after extraParams is set, using the activity
     * or else the context, and reuses it afterwards. Without extraParams it returns (false, null).
     */
    protected open fun getDownloadPresenter(): Pair<Boolean, IWebDownloadPresenter?> {
        return extraParams?.let {
            if (webViewDownloadPresenter == null) {
                val appContext: Context? = mActivity ?: context
                webViewDownloadPresenter =
                    RifleDownloadPresenter(
                        appContext,
                        extraParams,
                        customBusinessHolder?.downloadStatusBaseProvider
                    )
            }
            return Pair(extraParams != null, webViewDownloadPresenter)
        } ?: kotlin.run { return Pair(false, null) }
    }

    /**
     * Messages that are null or carry hash 0 are ignored. For Lynx the hash is compared with the
     * kit instance, otherwise with mWebView, so a message carrying this web view's hashCode closes
     * only this container.
     */
    fun onCloseEvent(msg: CloseEventMsg?) {
        if (msg != null && msg.containerHashCode != 0) {
            if (mKitInstance?.kitType == BulletKitType.LYNX) {
                if (mKitInstance?.hashCode() == msg.containerHashCode) {
                    backDelegate.onClosed()
                }
            } else {
                if (mWebView?.hashCode() == msg.containerHashCode) {
                    backDelegate.onClosed()
                }
            }
        }
    }

    /**
     * Adopts a new SSWebView, wiring its scroll listeners, touch delegate and config. It then
     * binds downloads for view containers, gives the presenter the web view, registers event
     * observers, and finally notifies the builder's load delegate.
     */
    override fun onLoadKitInstanceSuccess(
        viewComponents: List<ViewComponent<out View>>,
        uri: Uri,
        instance: IKitInstanceApi,
        preload: Boolean
    ) {
        contextProviderFactory.onMonitorLoadKitInstanceSuccess(uri, instance)
        if (instance is IWebKitContainerApi) {
            //设置额外的http header
            instance.setAdditionalHttpHeaders(customBusinessHolder?.mAdditionalHttpHeaders);
            val view = instance.view
            // The same view is skipped, so its listeners and touch delegate are not installed
            // twice.
            if ((mWebView == null || mWebView != view) && view is SSWebView) {
                view.setBackgroundColor(Color.TRANSPARENT)
                mWebView = view
                mWebView?.let { web ->
                    configWebScrollListener(web)
                    // The touch delegate takes the holder's scroll flags and outer touch delegate,
                    // if a holder exists, and becomes the web view's event delegate; broadcast
                    // events also reach it.
                    mWebViewTouchDelegate = WebViewTouchDelegate(web).apply {
                        customBusinessHolder?.let { holder ->
                            canScrollVertically = holder.canScrollVertically
                            enableScrollControl = holder.enableScrollControl
                            outTouchDelegate = holder.outTouchDelegate
                        }
                        web.setWebViewEventDelegate(this)
                    }


                }
                initWebViewConfig()
            }
        }
        onViewCreated()
        // Called even when mWebView is null, as it is for Lynx; the presenter receives that null.
        getDownloadPresenter().second?.bindWebView(mWebView)
        registerEventObservers(instance)

        customBusinessHolder?.uriLoadDelegate?.onLoadKitInstanceSuccess(
            viewComponents,
            uri,
            instance,
            preload
        )
    }

    /**
     * Subclass hook for configuration changes passed on by the activity delegate.
     */
    protected open fun onConfigurationChangedInner(activity: Activity, newConfig: Configuration?) {

    }

    /**
     * Connects the host Activity's lifecycle to the web view, download binding, stay-time logging,
     * the kit's appear and disappear events and the monitor.
     */
    override fun provideActivityDelegate(): IBulletActivityDelegate {
        return object : BaseBulletActivityDelegate() {
            override fun onConfigurationChanged(activity: Activity, newConfig: Configuration?) {
                onConfigurationChangedInner(activity, newConfig)
            }

            override fun onCreate(activity: Activity, savedInstanceState: Bundle?) {
                onActivityCreate(activity, savedInstanceState)
                logPageStatus("onCreate")
                contextProviderFactory.onMonitorActivityCreate()
            }

            override fun onStart(activity: Activity) {
                logPageStatus("onStart")
            }

            /**
             * Resumes the web view and its timers, starts the stay timer, rebinds downloads, then
             * tells the kit the view appeared.
             */
            override fun onResume(activity: Activity) {
                logPageStatus("onResume")
                mWebView?.apply {
                    onResume()
                    resumeTimers()
                }
                mResumeTime = System.currentTimeMillis()
                onActivityResume(activity)

                mKitInstance?.onEvent(object : IEvent {
                    override val name: String = "viewAppeared"
                    override val params: Any? = null
                })
                contextProviderFactory.onMonitorActivityResume()
            }

            /**
             * The stay duration is measured from the last onResume, logged as h5_stay_time, and
             * the timer reset; downloads are then unbound and the kit told the view disappeared.
             */
            override fun onPause(activity: Activity) {
                logPageStatus("onPause")
                mWebView?.onPause()
                RifleWebViewUtils.tweakPauseIfFinishing(mActivity, mWebView)

                val duration = System.currentTimeMillis() - mResumeTime
                mResumeTime = 0
                val eventMap = HashMap<String, String>()
                eventMap["duration"] = duration.toString()
                BaseRuntime.getApplogDepend()?.onEventV3Map("h5_stay_time", eventMap)
                onActivityPause(activity)

                mKitInstance?.onEvent(object : IEvent {
                    override val name: String = "viewDisappeared"
                    override val params: Any? = null
                })
                contextProviderFactory.onMonitorActivityPause()
            }

            override fun onStop(activity: Activity) {
                logPageStatus("onStop")
            }

            /**
             * The web view is cleared before the subclass hook runs, so an override sees it
             * already cleaned.
             */
            override fun onDestroy(activity: Activity) {
                RifleWebViewUtils.clearWebViewOnDestroy(mWebView)
                onActivityDestroy(activity)
                logPageStatus("onDestroy")
                contextProviderFactory.onMonitorActivityDestroy()
            }
        }
    }

    override fun provideContextProviderFactory(context: Context): ContextProviderFactory {
        return this.contextProviderFactory
    }

    /**
     * The close-all button is shown only when the web view has history to go back to, and hidden
     * otherwise, including for Lynx.
     */
    override fun onLoadUriSuccess(view: View, uri: Uri, instance: IKitInstanceApi) {
        isLoadFinished = true
        currentUrl = uri.toString()
        //webview能后退时显示关闭按钮，否则隐藏
        if (mWebView != null && mWebView!!.canGoBack()) {
            UIUtils.setViewVisibility(
                titleBarProvider.bulletTitleBar.closeAllView,
                View.VISIBLE
            )
        } else {
            UIUtils.setViewVisibility(
                titleBarProvider.bulletTitleBar.closeAllView,
                View.GONE
            )
        }

        lynxRootContainerDelegate?.onLoadUriSuccess(view, uri, instance)
        webRootContainerDelegate?.onLoadUriSuccess(view, uri, instance)

        customBusinessHolder?.uriLoadDelegate?.onLoadUriSuccess(view, uri, instance)

        contextProviderFactory.onMonitorLoadUriSuccess()
    }

    /**
     * Marks the load unfinished and records the URL before any delegate is notified.
     */
    override fun onLoadStart(uri: Uri) {
        isLoadFinished = false
        currentUrl = uri.toString()
        contextProviderFactory.onMonitorLoadStart(uri)
        customBusinessHolder?.uriLoadDelegate?.onLoadStart(uri)
    }

    /**
     * Called before the root container is built. For web bundles it fills an empty title from
     * bundleWebTitle and keeps the bundle for provideRootContainer; other bundle types are
     * ignored.
     */
    override fun getParamsBeforeLoad(
        uri: Uri?,
        bundle: Bundle?,
        paramsBundle: ParamsBundle
    ) {
        if (paramsBundle is RifleCommonWebParamsBundle) {
            // 先把title拿到，其余的延迟到创建根容器时再处理
            if (paramsBundle.title.value.isNullOrEmpty()) {
                paramsBundle.title.value = paramsBundle.bundleWebTitle.value
            }
            beforeLoadParams = Callable { paramsBundle }
        }
    }

    /**
     * Stores the instance even for bundle types it cannot use. A CommonParamsBundle is then
     * unpacked, optionally checked, and used to set up swipe, the popup, the title bar, the
     * warning dialog and the subclass UI before the builder's delegate is told.
     */
    override fun onLoadParamsSuccess(
        instance: IKitInstanceApi,
        uri: Uri,
        paramsBundle: ParamsBundle
    ) {
        contextProviderFactory.onMonitorResolveParamsSuccess(instance, paramsBundle)
        mKitInstance = instance
        if (paramsBundle !is CommonParamsBundle) {
            return
        }

        kitParamsBundle = paramsBundle
        (paramsBundle as? RifleCommonWebParamsBundle)?.apply {
            webParams = this
        }
        extraParams = instance.extraParamsBundleOfType(RifleCommonExtraParamsBundle::class.java)
        // needCheckParams is false by default; when an override turns it on and checkParams fails,
        // all setup below is skipped, including the builder's delegate.
        if (needCheckParams()) {
            val isCheckParamsLoad = checkParams()
            if (!isCheckParamsLoad) {
                return
            }
        }

        extraParams?.let {
            // "0" enables swipe and "1" disables it; any other value leaves isSwipeEnable
            // unchanged. For example, "0" with a blacklisted host still ends up false.
            if ("0" == it.disablePopGesture.value) {
                it.isSwipeEnable = true
            } else if ("1" == it.disablePopGesture.value) {
                it.isSwipeEnable = false
            }
            // For hierarchical URIs the settings blacklist is checked afterwards. A host in the
            // blacklist disables swipe; any other host keeps the disablePopGesture setting.
            if (uri.isHierarchical && RifleSettingManager.instance.landPageSettings?.swipeBlackList?.contains(uri.host) == true) {
                it.isSwipeEnable = false
            }
            // When swipe ends up disabled, the holder's handler is asked to turn it off; nothing
            // re-enables it here.
            if (!it.isSwipeEnable) {
                customBusinessHolder?.disableSwipeHandler?.disableSwipe()
            }
        }
        initPopupWindow(mActivity)

        // Writes into paramsBundle, which is the same object as webParams for web bundles, so
        // initNavBar below sees the fallback title.
        if (TextUtils.isEmpty(webParams?.title?.value)) {
            paramsBundle.title.value = webParams?.bundleWebTitle?.value
        }

        // Immersive mode forces useOrdinaryWeb to false, which later makes leaveWebFullScreenMode
        // choose the immersive style.
        if (java.lang.Boolean.TRUE == webParams?.shouldUseImmersiveMode?.value) {
            paramsBundle.useOrdinaryWeb.value = false
        }

        // A second build with the resolved params; initNavBar's child trimming keeps only one
        // title bar in the container.
        initNavBar(paramsBundle)

        webParams?.apply {
            // The warning is shown only when an activity exists and is not finishing; its single
            // button just dismisses it.
            if (canShowNotOfficialDialog()) {
                mActivity?.let { activity ->
                    if (!activity.isFinishing) {
                        val myDialog = DialogBuilder(
                            activity,
                            null,
                            activity.getString(R.string.rifle_not_official_content_warning),
                            null,
                            null,
                            activity.getString(R.string.rifle_got_it),
                            { dialog, _ -> dialog.dismiss() },
                            null,
                            false
                        )
                        RifleViewUtils.showDialog(myDialog)
                    }
                }
            }
            onInitUI(this)
        }


        // Hides the divider again, since initNavBar may have left it visible.
        if (java.lang.Boolean.TRUE == paramsBundle.shouldHideNavBar.value) {
            UIUtils.setViewVisibility(titleBarDivide, View.GONE)
        }

        customBusinessHolder?.uriLoadDelegate?.onLoadParamsSuccess(instance, uri, paramsBundle)
    }

    /**
     * Throws if rootView was never inflated or passed in, or if it lacks rifle_container_layout.
     */
    override fun provideBulletContainer(): ViewGroup {
        return rootView!!.findViewById<View>(R.id.rifle_container_layout) as ViewGroup
    }

    /**
     * Subclasses can supply a different layout, but it must contain the ids looked up in
     * provideRootContainer and initNavBar.
     */
    protected open fun getRootContainerLayout(): Int = R.layout.rifle_container_activity_layout

    /**
     * Fails when extraParams or its originUrl is missing or empty; the error is logged only in a
     * debuggable host that has an activity.
     */
    protected open fun checkParams(): Boolean {
        if (extraParams?.originUrl.isNullOrEmpty()) {
            if (BaseRuntime.getHostContextDepend()?.isDebuggable == true && mActivity != null) {
                RifleLogger.e("RifleCommonRootContainer", "bullet参数不合法")
            }
            return false
        }
        return true
    }

    /**
     * Shows the error view built in initErrorView, then notifies the builder's delegate and the
     * monitor.
     */
    override fun onLoadFail(uri: Uri, e: Throwable) {
        RifleLogger.e("RifleCommonRootContainer", "onLoadFail${e.message}")
        mErrorView?.showError()
        mErrorView?.visibility = View.VISIBLE

        customBusinessHolder?.uriLoadDelegate?.onLoadFail(uri, e)

        contextProviderFactory.onMonitorLoadFail(e)
    }

    /**
     * Always inflates a fresh rootView, replacing any root given to config. An existing activity
     * is replaced by the context when that context is an Activity, and cleared otherwise; a null
     * activity stays null.
     */
    override fun provideRootContainer(context: Context): ViewGroup {
        if (this.context == null) {
            this.context = context
        }
        if (mActivity != null) {
            mActivity = if (context is Activity) {
                context
            } else {
                null
            }
        }
        rootView = View.inflate(context, getRootContainerLayout(), null)
        mErrorView = rootView?.findViewById(R.id.rifle_error_view)
        titleShadow = rootView?.findViewById(R.id.rifle_title_shadow)
        rifleBgBrowserTitle = rootView?.findViewById(R.id.rifle_bg_browser_title)
        rifleBgBrowserTitle?.visibility = View.GONE
        initErrorView(context)
        titleBarDivide = rootView?.findViewById(R.id.rifle_nav_bar_divide)

        // Builds the title bar early from the params kept by getParamsBeforeLoad. Failures are
        // logged, and the finally block clears the callable, so this runs at most once.
        try {
            beforeLoadParams?.call().also {
                if (it != null) {
                    initNavBar(it)
                }
            }
        } catch (e: Throwable) {
            RifleLogger.e("RifleCommonRootContainer", "beforeLoadParams call failed", e)
        } finally {
            beforeLoadParams = null
        }

        return rootView as ViewGroup
    }

    /**
     * Default that disables checkParams in onLoadParamsSuccess; subclasses override it to require
     * checks.
     */
    protected open fun needCheckParams(): Boolean {
        return false
    }

    /**
     * 该方法用与判断是否支持动态切换状态栏, 如果没有值或者为true, 都会相应动态切换状态栏
     * @return dynamic_navbar_enable为不为 {@code false} ,如果没有值或者为{@code true},
     *      * 都会相应动态切换状态栏
     */
    protected fun isEnableDynamicTitleBar(): Boolean {
        return RifleSettingManager.instance.landPageSettings?.dynamicNavbarEnable != false
    }

    /**
     * Unregisters every tracked observer from the event center and empties the map, so a later
     * registerEventObservers starts from nothing.
     */
    fun onContainerRelease() {
        contextProviderFactory.onMonitorRelease()
        callbackRefList.forEach {
            RifleEventCenter.instance.unRegisterEventObserver(it.key, it.value)
        }
        callbackRefList.clear()
    }

    /**
     * Both listeners log the raw values and pass them to the holder's listeners, if set. The
     * scroll callback also adds the web view's current scroll position.
     */
    protected fun configWebScrollListener(webView: SSWebView) {

        webView.setWebScrollListener(object : SSWebView.WebScrollListener {
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                RifleLogger.d(
                    "RifleCommonRootContainer",
                    "onScrollChanged l:$l, t:$t, oldl:$oldl, oldt:$oldt, scrollX:${webView.getScrollX()}, scrollY:${webView.getScrollY()}"
                )
                customBusinessHolder?.apply {
                    this.scrollListener?.onScrollChanged(
                        l,
                        t,
                        oldl,
                        oldt,
                        webView.getScrollX(), webView.getScrollY()
                    )
                }
            }

        })
        webView.setWebOverScrollByListener(object : SSWebView.WebOverScrollByListener {
            override fun overScrollBy(
                deltaX: Int,
                deltaY: Int,
                scrollX: Int,
                scrollY: Int,
                scrollRangeX: Int,
                scrollRangeY: Int,
                maxOverScrollX: Int,
                maxOverScrollY: Int,
                isTouchEvent: Boolean
            ) {
                RifleLogger.d(
                    "RifleCommonRootContainer",
                    "overScrollBy deltaX:$deltaX, deltaY:$deltaY, scrollX:$scrollX, scrollY:$scrollY, scrollRangeX:$scrollRangeX, scrollRangeY:$scrollRangeY, maxOverScrollX:$maxOverScrollX, maxOverScrollY:$maxOverScrollY, isTouchEvent:$isTouchEvent"
                )

                customBusinessHolder?.apply {
                    this.overScrollListener?.overScrollBy(
                        deltaX,
                        deltaY,
                        scrollX,
                        scrollY,
                        scrollRangeX,
                        scrollRangeY,
                        maxOverScrollX,
                        maxOverScrollY,
                        isTouchEvent
                    )
                }
            }

        })
    }

    /**
     * Sent to the web kit through config's wrapper, ahead of the builder's delegate; it routes
     * page start and finish into the subclass hooks. Overriding it replaces those hooks' trigger.
     */
    open fun provideWebViewClientDelegate(): IWebViewClientDelegate {
        return object : BaseWebViewClientDelegate() {
            override fun onPageStarted(
                kitContainerApi: IWebKitContainerApi,
                baseUrl: String?,
                facIcon: Bitmap?
            ) {
                onBulletPageStarted(kitContainerApi, baseUrl, facIcon)
            }


            override fun onPageFinished(kitContainerApi: IWebKitContainerApi, url: String?) {
                onBulletPageFinished(kitContainerApi, url)
            }
        }
    }

    /**
     * The TITLE_BAR_TYPE_* values are compared as strings with currentTitleBarType and with the
     * type field of UPDATE_NAV_BAR messages.
     */
    companion object {
        private const val TAG = "RifleCommonRootContainer"
        private const val KEY_OPEN_URL = "open_url"
        private const val VALUE_PAY = "pay"
        private const val VALUE_PUSH = "push"
        private const val X_OFF = 0
        private const val Y_OFF = -12
        /**
         * Resolves a color resource against the given context, as initErrorView does for the error
         * view's background.
         */
        private fun getColor(context: Context, id: Int): Int {
            return ContextCompat.getColor(context, id)
        }

        const val TITLE_BAR_TYPE_IMMERSIVE = "1"
        const val TITLE_BAR_TYPE_GRADUAL_CHANGE = "2"
        const val TITLE_BAR_TYPE_NORMAL = "3"
    }
}
