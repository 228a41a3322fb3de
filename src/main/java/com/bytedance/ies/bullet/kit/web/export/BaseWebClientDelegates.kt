/*
 * Gives no-op versions of both delegate interfaces, so a package overrides only the callbacks it
 * needs. Every Boolean answer is false and every object answer is null. The container ORs Boolean
 * answers and takes the first non-null object, so these defaults never outvote another delegate.
 * The chrome base also adds openFileChooser overloads, which do nothing unless a subclass
 * overrides them.
 */
package com.bytedance.ies.bullet.kit.web.export

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.HttpAuthHandler
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import com.bytedance.ies.bullet.kit.web.IFileChooserParams
import com.bytedance.ies.bullet.kit.web.IPermissionRequest
import com.bytedance.ies.bullet.kit.web.IRenderProcessGoneDetail
import com.bytedance.ies.bullet.kit.web.IWebChromeClientDelegate
import com.bytedance.ies.bullet.kit.web.IWebKitContainerApi
import com.bytedance.ies.bullet.kit.web.IWebResourceError
import com.bytedance.ies.bullet.kit.web.IWebResourceRequest
import com.bytedance.ies.bullet.kit.web.IWebViewClientDelegate

/** A client delegate that does nothing and handles nothing; subclasses pick their callbacks. */
open class BaseWebViewClientDelegate : IWebViewClientDelegate {
    override fun onPageStarted(kitContainerApi: IWebKitContainerApi, baseUrl: String?, facIcon: Bitmap?) {}
    override fun onPageFinished(kitContainerApi: IWebKitContainerApi, url: String?) {}
    override fun onLoadResource(kitContainerApi: IWebKitContainerApi, url: String?) {}
    override fun onReceivedError(kitContainerApi: IWebKitContainerApi, errorCode: Int, description: String?, failingUrl: String?) {}
    override fun onReceivedError(kitContainerApi: IWebKitContainerApi, request: IWebResourceRequest?, error: IWebResourceError?) {}
    override fun onReceivedHttpError(kitContainerApi: IWebKitContainerApi, request: IWebResourceRequest?, errorResponse: WebResourceResponse?) {}
    /**
     * Neither proceeds nor cancels; the container cancels the handler after all delegates run.
     */
    override fun onReceivedSslError(kitContainerApi: IWebKitContainerApi, handler: SslErrorHandler?, error: SslError?) {}
    /**
     * Leaves the handler alone; the container cancels it afterwards.
     */
    override fun onReceivedHttpAuthRequest(kitContainerApi: IWebKitContainerApi, handler: HttpAuthHandler?, host: String?, realm: String?) {}
    /**
     * False leaves the outcome to the other delegates; the container answers true only when one of
     * them does.
     */
    override fun onRenderProcessGone(kitContainerApi: IWebKitContainerApi, detail: IRenderProcessGoneDetail?): Boolean = false
    /**
     * False on both forms lets the load go on unless another delegate or the bridge claims it.
     */
    override fun shouldOverrideUrlLoading(kitContainerApi: IWebKitContainerApi, request: IWebResourceRequest?): Boolean = false
    override fun shouldOverrideUrlLoading(kitContainerApi: IWebKitContainerApi, url: String?): Boolean = false
    /**
     * Null here makes the container try the url form next, then the other delegates, then the
     * offline cache.
     */
    override fun shouldInterceptRequest(kitContainerApi: IWebKitContainerApi, request: IWebResourceRequest?): WebResourceResponse? = null
    override fun shouldInterceptRequest(kitContainerApi: IWebKitContainerApi, url: String?): WebResourceResponse? = null
}

/** A chrome delegate that does nothing and handles nothing; subclasses pick their callbacks. */
open class BaseWebChromeClientDelegate : IWebChromeClientDelegate {
    override fun onProgressChanged(kitContainerApi: IWebKitContainerApi, newProgress: Int) {}
    override fun onReceivedTitle(kitContainerApi: IWebKitContainerApi, title: String?) {}
    override fun onConsoleMessage(kitContainerApi: IWebKitContainerApi, message: String?, line: Int, sourceID: String?) {}
    /**
     * False on all four dialog callbacks means this delegate does not handle the dialog.
     */
    override fun onJsAlert(kitContainerApi: IWebKitContainerApi, url: String?, message: String?, result: JsResult?): Boolean = false
    override fun onJsConfirm(kitContainerApi: IWebKitContainerApi, url: String?, message: String?, result: JsResult?): Boolean = false
    override fun onJsBeforeUnload(kitContainerApi: IWebKitContainerApi, url: String?, message: String?, result: JsResult?): Boolean = false
    override fun onJsPrompt(kitContainerApi: IWebKitContainerApi, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean = false
    override fun onGeolocationPermissionsShowPrompt(kitContainerApi: IWebKitContainerApi, origin: String?, callback: GeolocationPermissions.Callback?) {}
    override fun onGeolocationPermissionsHidePrompt(kitContainerApi: IWebKitContainerApi) {}
    /**
     * Neither grants nor denies, so the decision stays with other delegates.
     */
    override fun onPermissionRequest(kitContainerApi: IWebKitContainerApi, request: IPermissionRequest?) {}
    override fun onShowCustomView(kitContainerApi: IWebKitContainerApi, view: View?, callback: WebChromeClient.CustomViewCallback?) {}
    override fun onShowCustomView(kitContainerApi: IWebKitContainerApi, view: View?, requestedOrientation: Int, customViewCallback: WebChromeClient.CustomViewCallback?) {}
    override fun onHideCustomView(kitContainerApi: IWebKitContainerApi) {}
    /**
     * False leaves the file chooser to the other delegates.
     */
    override fun onShowFileChooser(kitContainerApi: IWebKitContainerApi, callback: ValueCallback<Array<Uri>>?, params: IFileChooserParams?): Boolean = false
    /**
     * Null lets a later delegate give the view or poster.
     */
    override fun getVideoLoadingProgressView(kitContainerApi: IWebKitContainerApi): View? = null
    override fun getDefaultVideoPoster(): Bitmap? = null

    /** The chooser entry points of old WebViews (a single file). */
    open fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {}
    /**
     * Shorter overloads of the chooser entry point, also empty by default.
     */
    open fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String) {}
    open fun openFileChooser(uploadMsg: ValueCallback<Uri>) {}
}
