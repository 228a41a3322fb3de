/*
 * Registers Rifle's defaults with the framework's base, web and Lynx registry interfaces: bridge
 * methods, extra params, the root container and the kit delegate and settings providers. Bridges
 * come from RifleDefaultBridges together with the optional global bridge provider. Web and Lynx
 * providers are looked up through RifleImplProviders, so they are null when no matching
 * implementation is registered. createLynxDelegatesProvider also changes the passed
 * ContextProviderFactory: it replaces the registered ILynxBehaviorProvider with one that merges
 * the earlier and global behaviors, then asks for the Lynx delegates provider.
 */
package com.bytedance.ies.android.rifle.initializer

import com.bytedance.ies.android.rifle.RifleImplProviders
import com.bytedance.ies.android.rifle.container.RifleCommonRootContainer
import com.bytedance.ies.android.rifle.initializer.bridge.RifleDefaultBridges
import com.bytedance.ies.android.rifle.initializer.depend.business.IBridgeMethodProvider
import com.bytedance.ies.android.rifle.initializer.depend.business.ILynxBehaviorProvider
import com.bytedance.ies.android.rifle.paramsbundle.bundle.RifleCommonExtraParamsBundle
import com.bytedance.ies.bullet.base.IBaseRegistryPackageBundle
import com.bytedance.ies.bullet.core.kit.bridge.BridgeHandleUnit
import com.bytedance.ies.bullet.core.kit.bridge.IBridgeMethod
import com.bytedance.ies.bullet.core.kit.bridge.IBridgeScopeProviderFactory
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.core.model.pipeline.IProcessor
import com.bytedance.ies.bullet.core.params.ParamsBundle
import com.bytedance.ies.bullet.kit.lynx.ILynxKitDelegatesProvider
import com.bytedance.ies.bullet.kit.lynx.ILynxKitSettingsProvider
import com.bytedance.ies.bullet.kit.lynx.export.ILynxRegistryPackageBundle
import com.bytedance.ies.bullet.kit.web.IWebKitDelegatesProvider
import com.bytedance.ies.bullet.kit.web.IWebKitSettingsProvider
import com.bytedance.ies.bullet.kit.web.export.IWebRegistryPackageBundle
import com.bytedance.ies.bullet.ui.common.container.IBulletRootContainer

/**
 * globalBridgeProvider is handed to RifleDefaultBridges unchanged; globalBehaviorProvider is
 * merged into Lynx behaviors and contributes nothing when null.
 */
class RifleDefaultPackageBundle(
        private val globalBridgeProvider: IBridgeMethodProvider?,
        private val globalBehaviorProvider: ILynxBehaviorProvider?
) : IBaseRegistryPackageBundle, IWebRegistryPackageBundle, ILynxRegistryPackageBundle {
    /**
     * This method and createBridgeScopeProviders only forward to the interface defaults.
     */
    override fun createBridgeRegistryTransformerProvider(providerFactory: ContextProviderFactory): IProcessor<BridgeHandleUnit>? {
        return super.createBridgeRegistryTransformerProvider(providerFactory)
    }

    override fun createBridgeScopeProviders(providerFactory: ContextProviderFactory): List<IBridgeScopeProviderFactory> {
        return super.createBridgeScopeProviders(providerFactory)
    }

    /**
     * Copies the default bridges into a new mutable list, separate from the list
     * RifleDefaultBridges returned.
     */
    override fun createBridges(providerFactory: ContextProviderFactory): List<IBridgeMethod> =
            mutableListOf<IBridgeMethod>().apply {
                addAll(RifleDefaultBridges.createBridges(providerFactory, globalBridgeProvider))
            }

    /**
     * A fresh RifleCommonExtraParamsBundle on each call, so separate calls never share one bundle
     * instance.
     */
    override fun createExtraParams(providerFactory: ContextProviderFactory): List<ParamsBundle> {
        return listOf(
                RifleCommonExtraParamsBundle()
                )
    }

    fun createLynxDelegatesProvider(providerFactory: ContextProviderFactory): ILynxKitDelegatesProvider? {
        // Read before the replacement is registered, so oldProvider holds whatever was registered
        // earlier; it is null when nothing was.
        val oldProvider = providerFactory.provideInstance(ILynxBehaviorProvider::class.java)
        // Chain the previously registered behavior provider with the global one
        providerFactory.registerHolder(ILynxBehaviorProvider::class.java, object : ILynxBehaviorProvider {
            // The earlier provider's behaviors come first, then the global ones, with no removal
            // of duplicates; a null provider or null list adds nothing. Example: old gives [A, B],
            // global gives [C], result [A, B, C].
            override fun createBehaviors(providerFactory: ContextProviderFactory): List<Any> {
                return mutableListOf<Any>().apply {
                    oldProvider?.createBehaviors(providerFactory)?.let {
                        addAll(it)
                    }
                    globalBehaviorProvider?.createBehaviors(providerFactory)?.let {
                        addAll(it)
                    }
                }
            }
        })
        // The merged provider stays registered even when this returns null for lack of a Lynx
        // implementation. Calling this twice on one factory wraps the first merged provider, so
        // the global behaviors are added once per call.
        return RifleImplProviders.getLynxImplProvider()?.getLynxKitDelegatesProvider(providerFactory)
    }

    fun createLynxSettingsProvider(providerFactory: ContextProviderFactory): ILynxKitSettingsProvider? {
        return RifleImplProviders.getLynxImplProvider()?.getLynxKitSettingsProvider(providerFactory)
    }

    /**
     * Always a new container bound to the factory; unlike the kit providers, this never returns
     * null.
     */
    override fun createRootContainer(providerFactory: ContextProviderFactory): IBulletRootContainer? {
        return RifleCommonRootContainer(providerFactory)
    }

    /**
     * Null when RifleImplProviders has no web implementation; the same holds for
     * createWebSettingsProvider.
     */
    override fun createWebDelegatesProvider(providerFactory: ContextProviderFactory): IWebKitDelegatesProvider? {
        return RifleImplProviders.getWebImplProvider()?.getWebKitDelegatesProvider(providerFactory)
    }

    override fun createWebSettingsProvider(providerFactory: ContextProviderFactory): IWebKitSettingsProvider? {
        return RifleImplProviders.getWebImplProvider()?.getWebKitSettingsProvider(providerFactory)
    }

}
