/*
 * Runs one web page. createViewComponents builds an SSWebView, applies every web settings
 * provider, picks the offline cache and the JS bridge config, and installs Client and Chrome,
 * which forward each WebView callback to the packages' delegates. onInstanceUrlLoaded then loads
 * the url with the extra headers; if the view was never created, the load is silently skipped.
 * Lifecycle changes and host events reach the page as bridge events.
 */
package com.bytedance.ies.bullet.kit.web

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.HttpAuthHandler
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bytedance.ies.bullet.core.IKitPackageRegistryBundle
import com.bytedance.ies.bullet.core.kit.IKitApi
import com.bytedance.ies.bullet.core.kit.SessionInfo
import com.bytedance.ies.bullet.core.kit.bridge.IEvent
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.core.monitor.AbstractKitMonitorSession
import com.bytedance.ies.bullet.kit.web.jsbridge.IWebJsBridge
import com.bytedance.ies.bullet.kit.web.jsbridge.WebJsBridge
import com.bytedance.ies.bullet.kit.web.offlinecache.IWebOfflineCacheWrapper
import com.bytedance.ies.bullet.ui.common.kit.KitContainerApi
import com.bytedance.ies.bullet.ui.common.kit.ViewComponent
import com.bytedance.ies.bullet.ui.common.view.SSWebView

/**
 * One web page: an [SSWebView] set up by the packages' web settings, whose client callbacks go to
 * the packages' delegates, with the page's JS bridge on the instance's bridge registry. The page
 * url is loaded once the instance has read its params.
 */
class WebKitContainerApi(
    kitApi: IKitApi<*, *, *, *>,
    sessionInfo: SessionInfo,
    packageNames: List<String>,
    kitPackageRegistryBundle: IKitPackageRegistryBundle,
    providerFactory: ContextProviderFactory
) : KitContainerApi<WebView>(kitApi, sessionInfo, packageNames, kitPackageRegistryBundle, providerFactory), IWebKitContainerApi {

    /**
     * Null until createViewComponents runs; every use goes through ?., so calls made earlier do
     * nothing.
     */
    private var webView: SSWebView? = null
    /**
     * Stays null when no settings provider gives a bridge config. In that case bridge urls go on
     * to the delegates and events are dropped.
     */
    private var jsBridge: WebJsBridge? = null
    private var offlineCache: IWebOfflineCacheWrapper? = null
    /**
     * Read only when onInstanceUrlLoaded calls loadUrl, so headers must be set before then to be
     * sent.
     */
    private var additionalHeaders: Map<String, String> = emptyMap()
    /**
     * The last uri passed to onInstanceUrlLoaded, exposed as currentUri.
     */
    private var loadedUri: Uri? = null

    override val view: WebView?
        get() = webView

    override val webJsBridge: IWebJsBridge?
        get() = jsBridge

    override val currentUri: Uri?
        get() = loadedUri

    override fun setAdditionalHttpHeaders(headers: Map<String, String>?) {
        // Null becomes an empty map, so loadUrl always gets a map.
        additionalHeaders = headers ?: emptyMap()
    }

    /**
     * Lists the default provider first, then the package providers in their order, dropping
     * non-web ones. It is recomputed on each access.
     */
    private val settingsProviders: List<IWebKitSettingsProvider>
        get() = listOfNotNull(defaultKitSettingsProvider as? IWebKitSettingsProvider) +
            kitSettingsProviders.filterIsInstance<IWebKitSettingsProvider>()

    /**
     * Rebuilt on every callback from the default delegates provider, then the packages' providers.
     * Providers that are not web ones, or that give null, are skipped.
     */
    private val clientDelegates: List<IWebViewClientDelegate>
        get() = (listOfNotNull(defaultKitDelegatesProvider) + kitDelegatesProviders)
            .mapNotNull { (it as? IWebKitDelegatesProvider)?.provideWebViewClientDelegate() }

    private val chromeDelegates: List<IWebChromeClientDelegate>
        get() = (listOfNotNull(defaultKitDelegatesProvider) + kitDelegatesProviders)
            .mapNotNull { (it as? IWebKitDelegatesProvider)?.provideWebChromeClientDelegate() }

    override fun createViewComponents(provider: (List<ViewComponent<WebView>>) -> Unit) {
        // Throws when the factory holds no Context, so no view is created.
        val context = providerFactory.provideInstance(Context::class.java)
            ?: throw IllegalStateException("no context for the web page")
        val web = SSWebView(context)
        webView = web
        // Applied in list order, so when two providers set the same option the later package
        // overrides the default.
        settingsProviders.forEach { it.applySettings(web.settings, web) }
        // The first provider that returns a wrapper wins, default first, and later providers are
        // not asked.
        offlineCache = settingsProviders.firstNotNullOfOrNull { it.createOfflineCacheWrapper(providerFactory) }
        // The list is reversed, so the last package with a config wins over earlier packages and
        // the default. The registry is passed as a lambda so the bridge reads the current
        // bridgeRegistry on each call.
        settingsProviders.asReversed().firstNotNullOfOrNull { it.provideWebJsBridgeConfig() }?.let { config ->
            jsBridge = WebJsBridge(web, config) { bridgeRegistry }
        }
        web.webViewClient = Client()
        web.webChromeClient = Chrome()
        // Hands the single WebView to the base class as the instance's only view component.
        provider(listOf(ViewComponent(web)))
    }

    /**
     * Lets every url through with no pre-check.
     */
    override fun beforeInterceptUrl(uri: Uri, reject: (Throwable) -> Unit): Boolean = true

    /**
     * The uri is resolved unchanged, so it is loaded as given.
     */
    override fun interceptUrlLoading(uri: Uri, resolve: (Uri) -> Unit, reject: (Throwable) -> Unit) = resolve(uri)

    override fun onInstanceUrlLoaded(uri: Uri, hasWebDefer: Boolean) {
        loadedUri = uri
        // The monitor session starts before the load begins, so the load falls inside it.
        createMonitorSession(uri)
        webView?.loadUrl(uri.toString(), additionalHeaders)
    }

    override fun onInstanceNewPropsReceived(newPackageNames: List<String>, newRegistryBundle: IKitPackageRegistryBundle) {}

    override fun createMonitorSession(uri: Uri, prevUri: Uri?): AbstractKitMonitorSession =
        object : AbstractKitMonitorSession(reporter) {
            // Every session reports under this one service name.
            override val serviceName: String = "bullet_web_load"
        }

    override fun doEnterBackground(activity: Activity?) {
        // Pauses the WebView and tells the page. With no bridge, the page gets no event.
        webView?.onPause()
        jsBridge?.sendEvent("viewDisappeared", null)
    }

    override fun doEnterForeground(activity: Activity?) {
        webView?.onResume()
        jsBridge?.sendEvent("viewAppeared", null)
    }

    override fun onEvent(event: IEvent) {
        // Every host event is forwarded, by name and params, to the page's onEvent.
        jsBridge?.sendEvent(event.name, event.params)
    }

    override fun onViewComponentAdded(viewComponent: ViewComponent<WebView>) {}

    override fun onViewComponentAddEnd() {}

    override fun onInstanceRemoved(e: Throwable?) {
        // The base removal runs first, and then any page load in progress is stopped.
        super.onInstanceRemoved(e)
        webView?.stopLoading()
    }

    /**
     * Forwards WebViewClient callbacks, wrapping platform request and error objects in the kit's
     * interfaces.
     */
    private inner class Client : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) =
            clientDelegates.forEach { it.onPageStarted(this@WebKitContainerApi, url, favicon) }

        override fun onPageFinished(view: WebView, url: String?) =
            clientDelegates.forEach { it.onPageFinished(this@WebKitContainerApi, url) }

        override fun onLoadResource(view: WebView, url: String?) =
            clientDelegates.forEach { it.onLoadResource(this@WebKitContainerApi, url) }

        @Deprecated("Deprecated in Java")
        override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) =
            clientDelegates.forEach { it.onReceivedError(this@WebKitContainerApi, errorCode, description, failingUrl) }

        /**
         * Delegates get the wrapped form for every error. Main-frame errors are also replayed
         * through the four-argument form, so a delegate that implements only that form still hears
         * page failures. For example, a failed image gives one call, while a failed page gives
         * both.
         */
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            clientDelegates.forEach { it.onReceivedError(this@WebKitContainerApi, Request(request), Error(error)) }
            if (request.isForMainFrame) {
                @Suppress("DEPRECATION")
                onReceivedError(view, error.errorCode, error.description?.toString(), request.url.toString())
            }
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse?) =
            clientDelegates.forEach { it.onReceivedHttpError(this@WebKitContainerApi, Request(request), errorResponse) }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError?) {
            clientDelegates.forEach { it.onReceivedSslError(this@WebKitContainerApi, handler, error) }
            // Cancelled after all delegates have run, whatever they did with the handler.
            handler.cancel()
        }

        override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String?, realm: String?) {
            clientDelegates.forEach { it.onReceivedHttpAuthRequest(this@WebKitContainerApi, handler, host, realm) }
            // Cancelled after all delegates have run, whatever they did with the handler.
            handler.cancel()
        }

        override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
            val gone = object : IRenderProcessGoneDetail {
                override fun didCrash() = detail.didCrash()
            }
            // map runs every delegate before any is checked, so all of them hear the loss. With no
            // delegates, the answer is false.
            return clientDelegates.map { it.onRenderProcessGone(this@WebKitContainerApi, gone) }.any { it }
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if (jsBridge?.invokeJavaMethod(request.url.toString()) == true) {
                return true
            }
            val url = request.url.toString()
            // For example, delegates answering false and then true give true, and both delegates
            // are still called.
            return clientDelegates.map {
                it.shouldOverrideUrlLoading(this@WebKitContainerApi, Request(request)) ||
                    it.shouldOverrideUrlLoading(this@WebKitContainerApi, url)
            }.any { it }
        }

        /**
         * When every delegate gives null, the offline cache is asked. Null overall lets WebView
         * load the resource itself.
         */
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? =
            clientDelegates.firstNotNullOfOrNull {
                it.shouldInterceptRequest(this@WebKitContainerApi, Request(request))
                    ?: it.shouldInterceptRequest(this@WebKitContainerApi, request.url.toString())
            }
                ?: offlineCache?.shouldInterceptRequest(view, request.url.toString())
    }

    /**
     * Forwards WebChromeClient callbacks. Boolean answers are ORed over all delegates, and object
     * answers come from the first non-null one.
     */
    private inner class Chrome : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) =
            chromeDelegates.forEach { it.onProgressChanged(this@WebKitContainerApi, newProgress) }

        override fun onReceivedTitle(view: WebView, title: String?) =
            chromeDelegates.forEach { it.onReceivedTitle(this@WebKitContainerApi, title) }

        override fun onConsoleMessage(message: ConsoleMessage): Boolean {
            chromeDelegates.forEach { it.onConsoleMessage(this@WebKitContainerApi, message.message(), message.lineNumber(), message.sourceId()) }
            // Returns false after forwarding, so WebView still handles the console message its own
            // way.
            return false
        }

        override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult?) =
            chromeDelegates.map { it.onJsAlert(this@WebKitContainerApi, url, message, result) }.any { it }

        override fun onJsConfirm(view: WebView, url: String?, message: String?, result: JsResult?) =
            chromeDelegates.map { it.onJsConfirm(this@WebKitContainerApi, url, message, result) }.any { it }

        override fun onJsBeforeUnload(view: WebView, url: String?, message: String?, result: JsResult?) =
            chromeDelegates.map { it.onJsBeforeUnload(this@WebKitContainerApi, url, message, result) }.any { it }

        override fun onJsPrompt(view: WebView, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?) =
            chromeDelegates.map { it.onJsPrompt(this@WebKitContainerApi, url, message, defaultValue, result) }.any { it }

        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) =
            chromeDelegates.forEach { it.onGeolocationPermissionsShowPrompt(this@WebKitContainerApi, origin, callback) }

        override fun onGeolocationPermissionsHidePrompt() =
            chromeDelegates.forEach { it.onGeolocationPermissionsHidePrompt(this@WebKitContainerApi) }

        /**
         * Delegates decide by calling grant or deny on the wrapper, which pass straight through to
         * the platform request.
         */
        override fun onPermissionRequest(request: PermissionRequest) {
            val wrapped = object : IPermissionRequest {
                override val origin: Uri? get() = request.origin
                override val resources: Array<String>? get() = request.resources
                override fun grant(resources: Array<String>?) = request.grant(resources)
                override fun deny() = request.deny()
            }
            chromeDelegates.forEach { it.onPermissionRequest(this@WebKitContainerApi, wrapped) }
        }

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) =
            chromeDelegates.forEach { it.onShowCustomView(this@WebKitContainerApi, view, callback) }

        override fun onHideCustomView() = chromeDelegates.forEach { it.onHideCustomView(this@WebKitContainerApi) }

        override fun onShowFileChooser(view: WebView, filePathCallback: ValueCallback<Array<Uri>>?, params: FileChooserParams?): Boolean {
            // A null params stays null for the delegates.
            val wrapped = params?.let {
                object : IFileChooserParams {
                    override val acceptTypes: Array<String>? get() = it.acceptTypes
                    override val isCaptureEnabled: Boolean get() = it.isCaptureEnabled
                    override fun createIntent() = it.createIntent()
                }
            }
            return chromeDelegates.map { it.onShowFileChooser(this@WebKitContainerApi, filePathCallback, wrapped) }.any { it }
        }

        /**
         * The first delegate with a non-null poster wins.
         */
        override fun getDefaultVideoPoster(): Bitmap? = chromeDelegates.firstNotNullOfOrNull { it.getDefaultVideoPoster() }

        override fun getVideoLoadingProgressView(): View? =
            chromeDelegates.firstNotNullOfOrNull { it.getVideoLoadingProgressView(this@WebKitContainerApi) }

        /**
         * Always false, so requests to open a new window are refused.
         */
        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?) = false
    }

    /**
     * Reads through to the platform request on every access.
     */
    private class Request(private val request: WebResourceRequest) : IWebResourceRequest {
        override val url: Uri get() = request.url
        override val isForMainFrame: Boolean get() = request.isForMainFrame
        override val method: String? get() = request.method
        override val requestHeaders: Map<String, String> get() = request.requestHeaders
    }

    /**
     * Reads through to the platform error on every access.
     */
    private class Error(private val error: WebResourceError) : IWebResourceError {
        override val errorCode: Int get() = error.errorCode
        override val description: CharSequence? get() = error.description
    }
}
