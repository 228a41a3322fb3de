/*
 * Forwards WebView client callbacks to the plugins registered in JSBridgePluginManager, but only
 * while its pluginEnable flag is set.
 */
package com.bytedance.sdk.bytebridge.web.plugin

import android.graphics.Bitmap
import android.webkit.WebView

object JSBridgePluginHelper {

    fun iterateOnPageStarted(view: WebView?, url: String?, bitmap: Bitmap?) {
        if (JSBridgePluginManager.pluginEnable) {
            JSBridgePluginManager.jsWebViewClientPlugins.forEach {
                it.onPageStarted(view, url, bitmap)
            }
        }
    }

    fun iterateShouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (!JSBridgePluginManager.pluginEnable) {
            return false
        }
        var result = false
        JSBridgePluginManager.jsWebViewClientPlugins.forEach {
            // Once a plugin returns true, the short-circuit skips asking the remaining plugins,
            // and the overall result stays true.
            if (result || it.shouldOverrideUrlLoading(view, url)) {
                result = true
            }
        }
        return result
    }
}
