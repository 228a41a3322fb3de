/*
 * Creates optional Lynx, web and XBridge provider implementations from class names and caches each
 * one after it is first created. Each getter returns its cached value if one is set. Otherwise it
 * calls the public no-argument constructor through reflection, casts the result to the interface,
 * hands it the matching Depend object and stores it. A failure at any of these steps yields null,
 * and the lookup is tried again on the next call.
 */
package com.bytedance.ies.android.rifle

import com.bytedance.ies.android.rifle.bridge.IRifleXBridgeProvider
import com.bytedance.ies.android.rifle.depend.RifleLynxImplDepend
import com.bytedance.ies.android.rifle.depend.RifleWebImplDepend
import com.bytedance.ies.android.rifle.depend.RifleXBridgeImplDepend
import com.bytedance.ies.android.rifle.lynx.IRifleLynxImplProvider
import com.bytedance.ies.android.rifle.web.IRifleWebImplProvider

internal object RifleImplProviders {
    private const val LYNX_IMPL_CLASS_NAME =
        "com.bytedance.ies.android.rifle.RifleLynxImplProvider"
    private const val WEB_IMPL_CLASS_NAME =
        "com.bytedance.ies.android.rifle.RifleWebImplProvider"
    private const val XBRIDGE_IMPL_CLASS_NAME =
        "com.bytedance.ies.android.rifle.xbridge.RifleXBridgeImplProvider"
    private var lynxImplProvider: IRifleLynxImplProvider? = null
    private var webImplProvider: IRifleWebImplProvider? = null
    private var xbridgeProvider: IRifleXBridgeProvider? = null
    fun getLynxImplProvider(): IRifleLynxImplProvider? {
        lynxImplProvider?.let { return it }
        return kotlin
            .runCatching {
                val rifleLynxImplProviderClass =
                    Class.forName(LYNX_IMPL_CLASS_NAME).getConstructor().newInstance()
                (rifleLynxImplProviderClass as IRifleLynxImplProvider).apply {
                    // The depend is attached before the result is stored, so a cached provider
                    // always has its depend set.
                    setDepend(RifleLynxImplDepend())
                }
            }.getOrNull()
            .also {
                // Null is assigned too, which leaves the cache empty rather than recording the
                // failure.
                lynxImplProvider = it
            }
    }

    fun getWebImplProvider(): IRifleWebImplProvider? {
        webImplProvider?.let { return it }
        return kotlin
            .runCatching {
                val rifleWebImplProviderClass =
                    Class.forName(WEB_IMPL_CLASS_NAME).getConstructor().newInstance()
                (rifleWebImplProviderClass as IRifleWebImplProvider).apply {
                    setDepend(RifleWebImplDepend())
                }
            }.getOrNull()
            .also {
                webImplProvider = it
            }
    }

    fun getXbridgeProvider(): IRifleXBridgeProvider? {
        xbridgeProvider?.let { return it }
        return kotlin
            .runCatching {
                val xbridgeProviderClass =
                    Class.forName(XBRIDGE_IMPL_CLASS_NAME).getConstructor().newInstance()
                (xbridgeProviderClass as IRifleXBridgeProvider).apply {
                    setDepend(RifleXBridgeImplDepend())
                }
            }.getOrNull()
            .also {
                xbridgeProvider = it
            }
    }
}
