/*
 * Plugs the ad package into the container framework. Each create* method is a factory the
 * framework calls with a page's ContextProviderFactory. Bridge creation also registers a
 * RifleAppDownloadManager in that factory before any bridge is built. The web settings provider
 * swaps in ad web params. The web client delegate comes from the Rifle web implementation when one
 * is registered.
 */
package com.bytedance.ies.android.rifle.initializer.ad

import android.app.Activity
import android.content.Context
import com.bytedance.ies.android.rifle.RifleImplProviders
import com.bytedance.ies.android.rifle.initializer.ad.download.bridge.method.GetDownloadingTaskMethod
import com.bytedance.ies.android.rifle.initializer.ad.download.bridge.method.IsAppInstallMethod
import com.bytedance.ies.android.rifle.initializer.ad.download.handler.RifleAppDownloadManager
import com.bytedance.ies.android.rifle.initializer.bridge.RifleDefaultBridges
import com.bytedance.ies.android.rifle.initializer.depend.business.IBridgeMethodProvider
import com.bytedance.ies.android.rifle.initializer.web.RifleDefaultWebKitSettingsProvider
import com.bytedance.ies.android.rifle.paramsbundle.bundle.ad.RifleAdExtraParamsBundle
import com.bytedance.ies.android.rifle.paramsbundle.bundle.ad.RifleAdWebParamsBundle
import com.bytedance.ies.bullet.base.IBaseRegistryPackageBundle
import com.bytedance.ies.bullet.core.kit.bridge.IBridgeMethod
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.core.params.ParamsBundle
import com.bytedance.ies.bullet.kit.web.IWebKitDelegatesProvider
import com.bytedance.ies.bullet.kit.web.IWebKitSettingsProvider
import com.bytedance.ies.bullet.kit.web.IWebViewClientDelegate
import com.bytedance.ies.bullet.kit.web.export.IWebRegistryPackageBundle
import com.bytedance.ies.bullet.ui.common.IBulletActivityWrapper
import com.bytedance.ies.bullet.ui.common.container.IBulletRootContainer

/**
 * The ad package ("package_rifle_ad"): ad params (the ad's id, log extra, download...), the ad
 * web params and the ad page's url filter (jump control).
 * Ad pages use the ad landing-page container (download bar, open-app hint) and get the ad download
 * bridges ("isAppInstall", "get_downloading_task") with the page's app download manager.
 */
class RifleAdPackageBundle(private val bridgeMethodProvider: IBridgeMethodProvider?) :
    IBaseRegistryPackageBundle, IWebRegistryPackageBundle {

    override fun createBridges(providerFactory: ContextProviderFactory): List<IBridgeMethod> {
        // Registered first, so the manager is already in the factory when the bridges below are
        // constructed from it.
        providerFactory.registerHolder(RifleAppDownloadManager::class.java, RifleAppDownloadManager(providerFactory))
        // The two ad bridges come last, after the defaults and any host bridges; a null provider
        // adds no host bridges.
        return RifleDefaultBridges.createBridges(providerFactory, bridgeMethodProvider) +
            listOf(IsAppInstallMethod(providerFactory), GetDownloadingTaskMethod(providerFactory))
    }

    /**
     * A new bundle list is made on each call, so pages do not share ad params.
     */
    override fun createExtraParams(providerFactory: ContextProviderFactory): List<ParamsBundle> =
        listOf(RifleAdExtraParamsBundle())

    override fun createRootContainer(providerFactory: ContextProviderFactory): IBulletRootContainer? =
        RifleAdRootContainer(providerFactory)

    override fun createWebSettingsProvider(providerFactory: ContextProviderFactory): IWebKitSettingsProvider? =
        object : RifleDefaultWebKitSettingsProvider(providerFactory) {
            // Only the params bundle differs from the default settings provider.
            override fun createParams(providerFactory: ContextProviderFactory): ParamsBundle = RifleAdWebParamsBundle()
        }

    override fun createWebDelegatesProvider(providerFactory: ContextProviderFactory): IWebKitDelegatesProvider? =
        object : IWebKitDelegatesProvider {
            override fun provideWebViewClientDelegate(): IWebViewClientDelegate? {
                // Uses the factory's Context when it is an Activity, otherwise the activity
                // wrapper's activity. The result is null if neither gives one.
                val activity = providerFactory.provideInstance(Context::class.java) as? Activity
                    ?: providerFactory.provideInstance(IBulletActivityWrapper::class.java)?.activity
                // Null when no web implementation provider is registered.
                return RifleImplProviders.getWebImplProvider()?.createAdWebViewClientDelegate(providerFactory, activity)
            }
        }
}
