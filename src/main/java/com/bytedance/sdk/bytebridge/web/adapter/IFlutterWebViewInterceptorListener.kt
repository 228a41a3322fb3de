/*
 * Declares the hooks that web view calls made through Flutter go through: a switch for whether to
 * intercept, async and sync call handlers, and a test for whether a WebView belongs to Flutter.
 */
package com.bytedance.sdk.bytebridge.web.adapter

import android.webkit.WebView

import com.bytedance.sdk.bytebridge.base.context.AbsBridgeContext
import com.bytedance.sdk.bytebridge.base.result.BridgeSyncResult
import com.bytedance.sdk.bytebridge.web.context.JsCallContext

/**
 *
 *    Flutter 调用加载web的webview 需要进行拦截的代理
 *
 **/
interface IFlutterWebViewInterceptorListener {

    fun isInterceptor(): Boolean

    fun call(callContext: JsCallContext)

    fun callSync(callContext: AbsBridgeContext): BridgeSyncResult?

    fun isFlutterWebView(webView: WebView): Boolean

}
