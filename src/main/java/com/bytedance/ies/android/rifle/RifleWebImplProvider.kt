/*
 * Hands out the web-side pieces Rifle needs, built from the given context provider factory,
 * activity or context. Every getter except the root container delegate returns a fresh object.
 * setDepend writes the companion's depend, a single value shared by every instance and replaced by
 * each call. The passback destroy call is forwarded to RiflePassBackWebInfoHandler.
 */
package com.bytedance.ies.android.rifle

import android.app.Activity
import android.content.Context

import androidx.annotation.Keep

import com.bytedance.ies.android.rifle.container.IRifleRootContainerDelegate
import com.bytedance.ies.android.rifle.initializer.RifleWebKitGlobalSettingsProvider
import com.bytedance.ies.android.rifle.initializer.ad.RifleAdWebViewClientDelegate
import com.bytedance.ies.android.rifle.initializer.web.CommonWebKitLoadUrlHook
import com.bytedance.ies.android.rifle.initializer.web.RifleCommonWebChromeDelegate
import com.bytedance.ies.android.rifle.initializer.web.RifleDefaultWebKitDelegatesProvider
import com.bytedance.ies.android.rifle.initializer.web.RifleDefaultWebKitSettingsProvider
import com.bytedance.ies.android.rifle.initializer.web.RiflePassBackWebInfoHandler
import com.bytedance.ies.android.rifle.paramsbundle.bundle.RifleCommonExtraParamsBundle
import com.bytedance.ies.android.rifle.paramsbundle.bundle.web.RifleCommonWebParamsBundle
import com.bytedance.ies.android.rifle.web.IRifleWebImplDepend
import com.bytedance.ies.android.rifle.web.IRifleWebImplProvider
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.ui.common.container.IBulletRootContainer
import com.bytedance.ies.xbridge.platform.web.WebPlatformDataProcessor

@Keep
class RifleWebImplProvider: IRifleWebImplProvider {
    /**
     * Overwrites the shared depend for all instances; the last caller wins.
     */
    override fun setDepend(newDepend: IRifleWebImplDepend) {
        RifleWebImplProvider.depend = newDepend
    }

    /**
     * The activity may be null and is passed as given to the ad client delegate.
     */
    override fun createAdWebViewClientDelegate(contextProviderFactory: ContextProviderFactory, activity: Activity?): RifleAdWebViewClientDelegate {
        return RifleAdWebViewClientDelegate(contextProviderFactory, activity)
    }

    /**
     * showLoading is passed through unchanged to the chrome delegate.
     */
    override fun createWebChromeClientDelegate(
        contextProviderFactory: ContextProviderFactory,
        activity: Activity?,
        showLoading: Boolean
    ): RifleCommonWebChromeDelegate {
        return RifleCommonWebChromeDelegate(contextProviderFactory, activity, showLoading)
    }

    /**
     * A new processor is built on each call; nothing is cached.
     */
    override fun getPlatformDataProcessor(): WebPlatformDataProcessor {
        return WebPlatformDataProcessor()
    }

    override fun getWebKitDelegatesProvider(providerFactory: ContextProviderFactory): RifleDefaultWebKitDelegatesProvider {
        return RifleDefaultWebKitDelegatesProvider(providerFactory)
    }

    override fun getWebKitGlobalSettingsProvider(providerFactory: ContextProviderFactory): RifleWebKitGlobalSettingsProvider {
        return RifleWebKitGlobalSettingsProvider(providerFactory)
    }

    override fun getWebKitSettingsProvider(providerFactory: ContextProviderFactory): RifleDefaultWebKitSettingsProvider {
        return RifleDefaultWebKitSettingsProvider(providerFactory)
    }

    /**
     * The hook is built from a plain Context rather than the provider factory.
     */
    override fun getWebKitUrlHook(context: Context): CommonWebKitLoadUrlHook {
        return CommonWebKitLoadUrlHook(context)
    }

    /**
     * Always null, so callers get no web-specific root container delegate from this provider.
     */
    override fun getWebRootContainerDelegate(rootContainer: IBulletRootContainer): IRifleRootContainerDelegate? {
        return null
    }

    /**
     * Either bundle may be null; both are passed as given to the handler.
     */
    override fun passBackWebInfoDestroy(
        extraBundle: RifleCommonExtraParamsBundle?,
        webBundle: RifleCommonWebParamsBundle?
    ) {
        RiflePassBackWebInfoHandler.destroy(extraBundle, webBundle)
    }

    companion object {
        /**
         * Nullable and null until setDepend is first called, so readers must handle the unset
         * case.
         */
        var depend: IRifleWebImplDepend? = null
    }
}
