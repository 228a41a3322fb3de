/*
 * Lets a config class supply only jsObjectName. Every list and flag defaults to null, which
 * WebJsBridge's permission check treats as empty or off, so only methods whose access is public
 * may be called.
 */
package com.bytedance.ies.bullet.kit.web.export

import com.bytedance.ies.bullet.kit.web.jsbridge.IWebJsBridgeConfig

/** A bridge config with no host lists; subclasses give theirs. */
abstract class BaseWebJsBridgeConfig : IWebJsBridgeConfig {
    override fun getPublicFunc(): List<String>? = null
    override fun getProtectedFunc(): List<String>? = null
    override fun getSafeHost(): List<String>? = null
    override fun getIgnoreGeckoSafeHost(): List<String>? = null
    override fun jsBridgeDebug(): Boolean? = null
    override fun disableAllPermissionCheck(): Boolean? = null
}
