package com.bytedance.ies.bullet.core.kit

import android.net.Uri
import com.bytedance.ies.bullet.core.IKitPackageRegistryBundle
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory

/**
 * A kit: renders the pages whose uri it matches. The core asks it for an instance per load, built
 * from the packages' bundles it converts.
 */
interface IKitApi<S : IKitSettingsProvider, D : IKitDelegatesProvider, I : IKitInstanceApi, G : IKitGlobalSettingsProvider> {
    val kitType: BulletKitType

    /** The kit's global settings from a host bundle, or null when the bundle is not for this kit. */
    fun convertToGlobalSettingsProvider(globalSettingsBundle: Any): G?

    /** The kit's part of a package bundle, or null when the bundle has nothing for this kit. */
    fun convertToPackageProviderFactory(packageBundle: Any): IKitPackageFactory?

    /** Called once when the core is built, with the global settings registered for this kit. */
    fun onApiMounted(globalSettingsProvider: IKitGlobalSettingsProvider?) {}

    fun matchUri(uri: Uri): Boolean

    fun provideInstanceApi(
        sessionInfo: SessionInfo,
        packageNames: List<String>,
        kitPackageRegistryBundle: IKitPackageRegistryBundle,
        providerFactory: ContextProviderFactory
    ): I
}
