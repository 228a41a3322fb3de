/*
 * Claims http and https uris for the web kit and creates one WebKitContainerApi for each page.
 * Settings and package bundles of unknown type become providers only when they implement the web
 * bundle interfaces; any other bundle yields null.
 */
package com.bytedance.ies.bullet.kit.web

import android.net.Uri
import com.bytedance.ies.bullet.core.IKitPackageRegistryBundle
import com.bytedance.ies.bullet.core.kit.BulletKitType
import com.bytedance.ies.bullet.core.kit.IKitGlobalSettingsProvider
import com.bytedance.ies.bullet.core.kit.IKitPackageFactory
import com.bytedance.ies.bullet.core.kit.SessionInfo
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.kit.web.export.IWebGlobalSettingsBundle
import com.bytedance.ies.bullet.kit.web.export.IWebRegistryPackageBundle

/** The web kit: every http(s) uri is a web page, shown in a WebView by a [WebKitContainerApi]. */
class WebKitApi : IWebKitApi {
    /**
     * Set by onApiMounted. It is null before that, and also when the mounted provider is not a web
     * one.
     */
    private var globalSettingsProvider: IWebKitGlobalSettingsProvider? = null

    override val kitType: BulletKitType = BulletKitType.WEB

    /**
     * A bundle that does not implement IWebGlobalSettingsBundle gives null. The provider is built
     * with a fresh ContextProviderFactory, not an instance's factory.
     */
    override fun convertToGlobalSettingsProvider(globalSettingsBundle: Any): IWebKitGlobalSettingsProvider? =
        (globalSettingsBundle as? IWebGlobalSettingsBundle)?.createWebGlobalSettingsProvider(ContextProviderFactory())

    /**
     * Wraps the bundle so each create call forwards the instance's factory; either call may return
     * null through the bundle's defaults.
     */
    override fun convertToPackageProviderFactory(packageBundle: Any): IKitPackageFactory? {
        val bundle = packageBundle as? IWebRegistryPackageBundle ?: return null
        return object : IKitPackageFactory {
            override fun createSettingsProvider(providerFactory: ContextProviderFactory) = bundle.createWebSettingsProvider(providerFactory)

            override fun createDelegatesProvider(providerFactory: ContextProviderFactory) = bundle.createWebDelegatesProvider(providerFactory)
        }
    }

    override fun onApiMounted(globalSettingsProvider: IKitGlobalSettingsProvider?) {
        // A non-web provider is stored as null rather than rejected.
        this.globalSettingsProvider = globalSettingsProvider as? IWebKitGlobalSettingsProvider
    }

    /**
     * The comparison is case-sensitive, so "HTTP" does not match; a uri with no scheme fails as
     * well.
     */
    override fun matchUri(uri: Uri): Boolean = uri.scheme == "http" || uri.scheme == "https"

    override fun provideInstanceApi(
        sessionInfo: SessionInfo,
        packageNames: List<String>,
        kitPackageRegistryBundle: IKitPackageRegistryBundle,
        providerFactory: ContextProviderFactory
    ): IWebKitContainerApi = WebKitContainerApi(this, sessionInfo, packageNames, kitPackageRegistryBundle, providerFactory)
}
