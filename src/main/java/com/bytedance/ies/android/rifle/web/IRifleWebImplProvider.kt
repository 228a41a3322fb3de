/*
 * Defines how the web side of the container is supplied. A caller hands over the host callbacks,
 * then asks for the pieces a WebView page needs for a given context: client delegates, settings
 * providers, a URL-load hook, a bridge data processor and a root-container delegate. The
 * client-delegate and root-container factories return nullable types, so callers must cope with
 * receiving none, while the settings, hook and processor getters always return a value.
 */
package com.bytedance.ies.android.rifle.web

import android.app.Activity
import android.content.Context

import com.bytedance.ies.android.rifle.container.IRifleRootContainerDelegate
import com.bytedance.ies.android.rifle.initializer.web.IWebKitLoadUrlHook
import com.bytedance.ies.android.rifle.paramsbundle.bundle.RifleCommonExtraParamsBundle
import com.bytedance.ies.android.rifle.paramsbundle.bundle.web.RifleCommonWebParamsBundle
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.kit.web.IWebChromeClientDelegate
import com.bytedance.ies.bullet.kit.web.IWebKitDelegatesProvider
import com.bytedance.ies.bullet.kit.web.IWebKitGlobalSettingsProvider
import com.bytedance.ies.bullet.kit.web.IWebKitSettingsProvider
import com.bytedance.ies.bullet.kit.web.IWebViewClientDelegate
import com.bytedance.ies.bullet.ui.common.container.IBulletRootContainer
import com.bytedance.ies.xbridge.api.IPlatformDataProcessor

/**
 * IRifleWebImpl provides web part impl method for rifle
 */
interface IRifleWebImplProvider {

    /**
     * There is no getter for these callbacks, so an implementation keeps its own reference to use.
     */
    fun setDepend(depend: IRifleWebImplDepend)

    /**
     * Both bundles are nullable, so implementations must accept either one being missing.
     */
    fun passBackWebInfoDestroy(param: RifleCommonExtraParamsBundle?, webParams: RifleCommonWebParamsBundle?)

    fun getPlatformDataProcessor(): IPlatformDataProcessor

    fun getWebKitUrlHook(context: Context): IWebKitLoadUrlHook

    /**
     * The activity may be null, and the video flag is passed straight through from the caller.
     * This factory and the next two may return null.
     */
    fun createWebChromeClientDelegate(contextProviderFactory: ContextProviderFactory, activity: Activity?, isOpenVideoSupported: Boolean): IWebChromeClientDelegate?

    fun createAdWebViewClientDelegate(contextProviderFactory: ContextProviderFactory, activity: Activity?): IWebViewClientDelegate?

    fun getWebRootContainerDelegate(container: IBulletRootContainer): IRifleRootContainerDelegate?

    fun getWebKitDelegatesProvider(contextProviderFactory: ContextProviderFactory): IWebKitDelegatesProvider

    /**
     * The per-instance and global settings providers are non-null, unlike the delegate factories
     * above.
     */
    fun getWebKitSettingsProvider(contextProviderFactory: ContextProviderFactory): IWebKitSettingsProvider

    fun getWebKitGlobalSettingsProvider(contextProviderFactory: ContextProviderFactory): IWebKitGlobalSettingsProvider

}
