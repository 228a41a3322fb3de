package com.bytedance.ies.bullet.kit.web

import android.webkit.WebSettings
import android.webkit.WebView
import com.bytedance.ies.bullet.core.kit.IKitDelegatesProvider
import com.bytedance.ies.bullet.core.kit.IKitGlobalSettingsProvider
import com.bytedance.ies.bullet.core.kit.IKitSettingsProvider
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.kit.web.jsbridge.IWebJsBridgeConfig
import com.bytedance.ies.bullet.kit.web.offlinecache.IWebOfflineCacheWrapper
import com.bytedance.ies.bullet.kit.web.prefetch.IPrefetchConfigProvider

/** A package's settings for web pages: params, WebView settings, offline cache, JS bridge. */
interface IWebKitSettingsProvider : IKitSettingsProvider {
    fun applySettings(settings: WebSettings, webView: WebView)

    fun createOfflineCacheWrapper(providerFactory: ContextProviderFactory): IWebOfflineCacheWrapper?

    fun provideWebJsBridgeConfig(): IWebJsBridgeConfig?
}

/** A package's delegates of web pages' client callbacks. */
interface IWebKitDelegatesProvider : IKitDelegatesProvider {
    fun provideWebViewClientDelegate(): IWebViewClientDelegate? = null

    fun provideWebChromeClientDelegate(): IWebChromeClientDelegate? = null
}

/** Web kit settings that hold for every page. */
interface IWebKitGlobalSettingsProvider : IKitGlobalSettingsProvider {
    fun createPrefetchConfigProvider(): IPrefetchConfigProvider?
}
