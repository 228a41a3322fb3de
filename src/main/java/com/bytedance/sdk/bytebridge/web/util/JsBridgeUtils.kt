/*
 * Reads the current URL, preferring the WebView over the IWebView, on the main thread, and blocks
 * callers on other threads until it is read.
 */
package com.bytedance.sdk.bytebridge.web.util

import android.webkit.WebView
import com.bytedance.sdk.bytebridge.base.utils.BridgeUtils
import com.bytedance.sdk.bytebridge.web.context.IWebView

object JsBridgeUtils {

    fun getUrlFromWebViewOrIWebView(webView: WebView?, iWebView: IWebView?): String? {
        if (BridgeUtils.isMainThread()) {
            return webView?.url ?: iWebView?.url
        }
        val webViewUrlLock: Object = Object()
        var result: String? = null
        BridgeUtils.getMainHandler().postAtFrontOfQueue {
            result = webView?.url ?: iWebView?.url
            synchronized(webViewUrlLock) {
                webViewUrlLock.notify()
            }
        }

        synchronized(webViewUrlLock) {
            // Waits at most 3000 ms; if the main thread has not answered by then, result is
            // returned still null.
            webViewUrlLock.wait(3000)
        }
        return result
    }
}
