/*
 * Declares the callbacks a package can hear from a web page's WebViewClient and WebChromeClient,
 * each with the page instance first so one delegate can serve many pages. WebKitContainerApi calls
 * the default package's delegate first and then each package's, in that order. Boolean answers are
 * ORed only after every delegate has been called. Object answers come from the first delegate that
 * gives non-null.
 */
package com.bytedance.ies.bullet.kit.web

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

/** Hears a page's WebViewClient callbacks (with the page instance first). */
interface IWebViewClientDelegate {
    fun onPageStarted(kitContainerApi: IWebKitContainerApi, baseUrl: String?, facIcon: Bitmap?)
    fun onPageFinished(kitContainerApi: IWebKitContainerApi, url: String?)
    fun onLoadResource(kitContainerApi: IWebKitContainerApi, url: String?)
    /**
     * The container calls this only for main-frame errors, after the request form, passing the
     * error's code, its text and the request url.
     */
    fun onReceivedError(kitContainerApi: IWebKitContainerApi, errorCode: Int, description: String?, failingUrl: String?)
    /**
     * Called for every resource error, whether main frame or not.
     */
    fun onReceivedError(kitContainerApi: IWebKitContainerApi, request: IWebResourceRequest?, error: IWebResourceError?)
    fun onReceivedHttpError(kitContainerApi: IWebKitContainerApi, request: IWebResourceRequest?, errorResponse: WebResourceResponse?)
    /**
     * The container cancels the handler once every delegate has run.
     */
    fun onReceivedSslError(kitContainerApi: IWebKitContainerApi, handler: SslErrorHandler?, error: SslError?)
    fun onReceivedHttpAuthRequest(kitContainerApi: IWebKitContainerApi, handler: HttpAuthHandler?, host: String?, realm: String?)
    /**
     * True from any delegate makes the container report the renderer loss as handled; the default
     * and every package delegate are still called.
     */
    fun onRenderProcessGone(kitContainerApi: IWebKitContainerApi, detail: IRenderProcessGoneDetail?): Boolean
    /**
     * Asked only after the JS bridge declines the url. Within one delegate, the url form is called
     * only when this returns false.
     */
    fun shouldOverrideUrlLoading(kitContainerApi: IWebKitContainerApi, request: IWebResourceRequest?): Boolean
    fun shouldOverrideUrlLoading(kitContainerApi: IWebKitContainerApi, url: String?): Boolean
    /**
     * A non-null response ends the search across delegates. Null falls through to the url form,
     * then to the next delegate, then to the offline cache.
     */
    fun shouldInterceptRequest(kitContainerApi: IWebKitContainerApi, request: IWebResourceRequest?): WebResourceResponse?
    fun shouldInterceptRequest(kitContainerApi: IWebKitContainerApi, url: String?): WebResourceResponse?
}

/** Hears a page's WebChromeClient callbacks (with the page instance first). */
interface IWebChromeClientDelegate {
    fun onProgressChanged(kitContainerApi: IWebKitContainerApi, newProgress: Int)
    fun onReceivedTitle(kitContainerApi: IWebKitContainerApi, title: String?)
    /**
     * line is the line number within sourceID that the console message reported.
     */
    fun onConsoleMessage(kitContainerApi: IWebKitContainerApi, message: String?, line: Int, sourceID: String?)
    /**
     * ORed across all delegates; true from any of them tells WebView the dialog is handled.
     */
    fun onJsAlert(kitContainerApi: IWebKitContainerApi, url: String?, message: String?, result: JsResult?): Boolean
    fun onJsConfirm(kitContainerApi: IWebKitContainerApi, url: String?, message: String?, result: JsResult?): Boolean
    fun onJsBeforeUnload(kitContainerApi: IWebKitContainerApi, url: String?, message: String?, result: JsResult?): Boolean
    fun onJsPrompt(kitContainerApi: IWebKitContainerApi, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean
    fun onGeolocationPermissionsShowPrompt(kitContainerApi: IWebKitContainerApi, origin: String?, callback: GeolocationPermissions.Callback?)
    fun onGeolocationPermissionsHidePrompt(kitContainerApi: IWebKitContainerApi)
    /**
     * The wrapped request passes grant and deny straight through to the platform request.
     */
    fun onPermissionRequest(kitContainerApi: IWebKitContainerApi, request: IPermissionRequest?)
    fun onShowCustomView(kitContainerApi: IWebKitContainerApi, view: View?, callback: WebChromeClient.CustomViewCallback?)
    fun onShowCustomView(kitContainerApi: IWebKitContainerApi, view: View?, requestedOrientation: Int, customViewCallback: WebChromeClient.CustomViewCallback?)
    fun onHideCustomView(kitContainerApi: IWebKitContainerApi)
    /**
     * params is null when WebView gave none; true from any delegate means the chooser is handled.
     */
    fun onShowFileChooser(kitContainerApi: IWebKitContainerApi, callback: ValueCallback<Array<Uri>>?, params: IFileChooserParams?): Boolean
    /**
     * The first non-null view among the delegates is the one used.
     */
    fun getVideoLoadingProgressView(kitContainerApi: IWebKitContainerApi): View?
    fun getDefaultVideoPoster(): android.graphics.Bitmap?
}
