package com.bytedance.ies.bullet.kit.web.export

import android.webkit.WebSettings
import android.webkit.WebView
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.kit.web.IWebKitDelegatesProvider
import com.bytedance.ies.bullet.kit.web.IWebKitGlobalSettingsProvider
import com.bytedance.ies.bullet.kit.web.IWebKitSettingsProvider
import com.bytedance.ies.bullet.kit.web.jsbridge.IWebJsBridgeConfig
import com.bytedance.ies.bullet.kit.web.offlinecache.IWebOfflineCacheWrapper

/** Web settings with JavaScript and DOM storage on; subclasses add theirs. */
abstract class BaseWebKitSettingsProvider : IWebKitSettingsProvider {
    override fun applySettings(settings: WebSettings, webView: WebView) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    override fun createOfflineCacheWrapper(providerFactory: ContextProviderFactory): IWebOfflineCacheWrapper? = null

    override fun provideWebJsBridgeConfig(): IWebJsBridgeConfig? = null
}

/** A package bundle's part for the web kit. */
interface IWebRegistryPackageBundle {
    fun createWebSettingsProvider(providerFactory: ContextProviderFactory): IWebKitSettingsProvider? = null

    fun createWebDelegatesProvider(providerFactory: ContextProviderFactory): IWebKitDelegatesProvider? = null
}

/** A global settings bundle's part for the web kit. */
interface IWebGlobalSettingsBundle {
    fun createWebGlobalSettingsProvider(providerFactory: ContextProviderFactory): IWebKitGlobalSettingsProvider
}
