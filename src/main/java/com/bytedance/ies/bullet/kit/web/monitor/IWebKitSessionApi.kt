package com.bytedance.ies.bullet.kit.web.monitor

import android.net.Uri
import android.net.http.SslError
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.bytedance.ies.bullet.core.monitor.IKitMonitorSessionApi

/**
 * WebContainer monitor related information
 */
interface IWebKitSessionApi : IKitMonitorSessionApi {
    /**
     * Interface actively executes back()
     */
    fun onGoBack()


    fun onReload()


    /**
     * version defaults to "0" when the caller has no version to report.
     */
    fun reportGeckoInfo(channel:String,bundle:String,success:Boolean, version: String = "0")

    fun setMainResource(url: String, resource: Boolean)

    /**
     * Call back when encountering ssl error
     */
    fun onReceivedSslError(error: SslError)

    /**
     * Page start loading
     */
    fun onPageStarted(uri: Uri)

    /**
     * Tells whether url is the page's main frame, as opposed to a subresource.
     */
    fun isMainFrame(url: String): Boolean
    /**
     * Page loading complete
     */
    fun onPageFinished(uri: Uri)

    fun onInterceptUrlRequest(url: String)

    fun onRequestResource(url: String?, success: Boolean)

    fun onLoadResource(url: String?)

    /**
     * Page load error callback
     */
    fun onReceivedError(errorCode: Int, description: String, failingUrl: String?)

    /**
     * oldUrl may be null, so implementations must accept a missing previous URL.
     */
    fun onUrlLoading(oldUrl: String?)

    /**
     * contentLength is passed through as given; every string argument may be null.
     */
    fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        contentLength: Long
    )

    /**
     * Callback for downloading files through TTNet
     */
    fun onTTNetResGet(url: String?)

    /**
     * Offline resource fetch callback
     */
    fun onOfflineResGet(channelName: String, bundleName: String, success: Boolean)

    /**
     * Receive title
     */
    fun onReceivedTitle()

    /**
     * WebView rendering process termination
     */
    fun onRenderProcessGone(detail: RenderProcessGoneDetail)

    /**
     * principal WebView resource loading failed
     */
    fun onReceivedError(request: WebResourceRequest, error: WebResourceError)

    /**
     * WebView loaded a load failure
     */
    fun onReceivedHttpError(request: WebResourceRequest, response: WebResourceResponse)

    /**
     * Page loading progress callback
     */
    fun onProgressChanged(webView: WebView, newProgress: Int)

}
