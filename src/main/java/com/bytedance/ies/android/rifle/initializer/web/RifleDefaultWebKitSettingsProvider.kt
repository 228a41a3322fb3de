/*
 * Configures the WebViews this kit creates: WebView and WebSettings options, per-URL cache mode,
 * an offline resource cache, and which JS bridge methods the page may call. Each hook draws its
 * dependencies from the ContextProviderFactory given to the constructor. Most of them fall back to
 * defaults or null when a dependency is absent. In applySettings the base settings are applied
 * first and this class's settings after them. The bridge config merges the provider's bridge
 * methods with a fixed set of built-in names.
 */
package com.bytedance.ies.android.rifle.initializer.web

import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

import com.bytedance.ies.android.rifle.initializer.depend.business.IBridgeMethodProvider
import com.bytedance.ies.android.rifle.initializer.depend.business.IRifleUrlInterceptor
import com.bytedance.ies.android.rifle.initializer.resourceloader.IRifleResourceLoader
import com.bytedance.ies.android.rifle.paramsbundle.bundle.web.RifleCommonWebParamsBundle
import com.bytedance.ies.android.rifle.settings.RifleSettingManager
import com.bytedance.ies.bullet.core.distribution.IResourceLoader
import com.bytedance.ies.bullet.core.distribution.IResourceLoaderFactory
import com.bytedance.ies.bullet.core.kit.IKitInstanceApi
import com.bytedance.ies.bullet.core.kit.bridge.IBridgeMethod
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.core.params.ParamsBundle
import com.bytedance.ies.bullet.kit.web.export.BaseWebKitSettingsProvider
import com.bytedance.ies.bullet.kit.web.jsbridge.IWebJsBridgeConfig
import com.bytedance.ies.bullet.kit.web.offlinecache.IWebOfflineCacheWrapper
import com.bytedance.ies.bullet.kit.web.offlinecache.WebOfflineCacheConfig
import com.bytedance.ies.bullet.kit.web.offlinecache.WebOfflineCacheWrapper
import com.bytedance.ies.android.base.runtime.BaseRuntime
import com.bytedance.ies.android.rifle.initializer.depend.RifleHostDependManager
import com.bytedance.ies.android.rifle.utils.GeckoUtils
import com.bytedance.ies.android.rifle.utils.RifleWebViewUtils
import com.bytedance.ies.bullet.kit.web.export.BaseWebJsBridgeConfig

open class RifleDefaultWebKitSettingsProvider(private val providerFactory: ContextProviderFactory) :
    BaseWebKitSettingsProvider() {

    override fun createParams(providerFactory: ContextProviderFactory): ParamsBundle {
        return RifleCommonWebParamsBundle()
    }

    /**
     * Decodes the page URI and checks it against the configured cacheUrls substrings; for example,
     * a URL ending in "/promo/index" with cacheUrls ["promo"] returns LOAD_NO_CACHE. With no
     * match, no URI or no settings it returns -1, which is WebSettings.LOAD_DEFAULT.
     */
    private fun getCacheMode(): Int {
        val url = Uri.decode(providerFactory.provideInstance(Uri::class.java)?.toString())
        val oldWebSettings = RifleSettingManager.instance.getBulletOldWebKitSettings()
        if (url != null) {
            oldWebSettings?.cacheUrls?.forEach {
                if (url.contains(it)) {
                    return WebSettings.LOAD_NO_CACHE
                }
            }
        }
        return -1
    }

    override fun applySettings(settings: WebSettings, webView: WebView) {
        // The base settings go first so the values set below override them.
        super.applySettings(settings, webView)
        // The whole SSWebSettings step is skipped when no Context is provided; the rest of the
        // method still runs.
        providerFactory.provideInstance(Context::class.java)?.let { context ->

            val paramBundle: RifleCommonWebParamsBundle? =
                    providerFactory.provideInstance(IKitInstanceApi::class.java)
                            ?.paramsBundle as? RifleCommonWebParamsBundle

            // Hardware acceleration, long click and requiring a user gesture for media all default
            // to true when the setting or the params bundle is missing.
            SSWebSettings.with(context)
                    .enableHardwareAcceleration(
                            RifleSettingManager.instance.webViewSettings?.enableHardwareAcceleration ?: true
                    )
                    .enableLongClick(paramBundle?.isEnableLongClick ?: true)
                    .setMediaPlaybackRequiresUserGesture(
                            paramBundle?.mediaPlaybackRequiresUserGesture() ?: true
                    )
                    .apply(webView)
        }

        // Assigned after super, so this per-URL choice replaces any cache mode the base class set.
        settings.cacheMode = getCacheMode()
        webView.isFocusableInTouchMode = true
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        // CookieManager is a process-wide singleton, so this turns on cookies for every WebView in
        // the app, not only this one.
        CookieManager.getInstance().setAcceptCookie(true)
    }

    override fun createOfflineCacheWrapper(providerFactory: ContextProviderFactory): IWebOfflineCacheWrapper? {
        // A loader from the factory takes priority; a directly provided IResourceLoader is used
        // only when there is no factory or it returns null.
        val resourceLoadStrategy = providerFactory.provideInstance(IResourceLoaderFactory::class.java)
                ?.provideResourceLoader(providerFactory) ?: providerFactory.provideInstance(IResourceLoader::class.java)

        // Each of the three early returns (wrong loader type, no offline config, no cache manager)
        // yields null.
        val rifleResourceLoader = resourceLoadStrategy as? IRifleResourceLoader
                ?: return null

        // May be null; the intercept lambda below then returns null for every URL.
        val interceptor = providerFactory.provideInstance(IRifleUrlInterceptor::class.java)

        val loadOfflineConfig = rifleResourceLoader.offlineConfig
                ?: return null

        val originGeckoOfflineCache = rifleResourceLoader.resourceLoadStrategy
                ?.getWebOfflineCacheManager(loadOfflineConfig)
                ?: return null

        return WebOfflineCacheWrapper.create(
                providerFactory,
                WebOfflineCacheConfig(
                        true,
                        {
                            GeckoUtils.isPackageActivate(it)
                        },
                        {
                            interceptor?.intercept(it)
                        },
                        { _, _, _ ->
                            originGeckoOfflineCache
                        }))
    }

    override fun provideWebJsBridgeConfig(): IWebJsBridgeConfig {
        val publicFuncs = ArrayList<String>()
        val protectedFuncs = ArrayList<String>()

        // Bridge names are sorted into the public and protected lists by access level, and any
        // other access level is dropped. An empty or missing bridge list leaves both lists empty.
        providerFactory.provideInstance(IBridgeMethodProvider::class.java)
                ?.createBridges(providerFactory)
                ?.let {
                    if (it.isEmpty()) {
                        null
                    } else {
                        it
                    }
                }
                ?.forEach {
                    if (it.access == IBridgeMethod.Access.PUBLIC) {
                        publicFuncs.add(it.name)
                    } else if (it.access == IBridgeMethod.Access.PROTECT) {
                        protectedFuncs.add(it.name)
                    }
                }
        return object : BaseWebJsBridgeConfig() {
            /**
             * Name of the JavaScript object the page uses to call the bridge.
             */
            override fun jsObjectName(): String = WEB_JSB_NAME

            override fun getPublicFunc(): List<String> {
                // Built-in names are added after the provider's bridges, into the same list that
                // was filled above.
                publicFuncs.add("appInfo")
                publicFuncs.add("close")
                publicFuncs.add("showToast")
                publicFuncs.add("adInfo")
                return publicFuncs
            }

            override fun getSafeHost(): List<String>? {
                // Null when no global offline dependency is registered.
                return RifleHostDependManager.globalOfflineDepend?.getSafeHosts(
                        RifleWebViewUtils.defaultSafeHostNamespace)
            }

            override fun getIgnoreGeckoSafeHost(): List<String>? {
                // Same namespace as getSafeHost; the extra true argument asks the dependency for
                // its alternate host list.
                return RifleHostDependManager.globalOfflineDepend?.getSafeHosts(
                        RifleWebViewUtils.defaultSafeHostNamespace,
                        true)
            }

            override fun getProtectedFunc(): List<String>? {
                // Built-in protected names are added after the provider's protected bridges.
                protectedFuncs.add("isAppInstall")
                protectedFuncs.add("openBrowser")
                protectedFuncs.add("fetch")
                return protectedFuncs
            }

            override fun jsBridgeDebug(): Boolean? {
                // Null when no host context dependency is set.
                return BaseRuntime.hostContextDepend?.isDebuggable()
            }

            override fun disableAllPermissionCheck(): Boolean? {
                return RifleHostDependManager.globalOfflineDepend?.disableAllPermissionCheck()
            }
        }
    }

    companion object {
        private const val WEB_JSB_NAME = "ToutiaoJSBridge"
    }
}
