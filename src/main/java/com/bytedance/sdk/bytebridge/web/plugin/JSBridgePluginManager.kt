/*
 * Holds the shared, mutable plugin state that JSBridgePluginHelper reads.
 */
package com.bytedance.sdk.bytebridge.web.plugin

object JSBridgePluginManager {

    var pluginEnable = false

    var jsWebViewClientPlugins: MutableList<WebViewClientPlugin> = ArrayList()
}
