package com.bytedance.ies.bullet.core.kit

import android.net.Uri
import com.bytedance.ies.bullet.core.IKitPackageRegistryBundle
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory

/**
 * Stands in the kit list when no React Native kit is built in: it matches no uri, so RN pages fall
 * through to the next kit (or their fallback url).
 */
class RnMockKitApi : IKitApi<IKitSettingsProvider, IKitDelegatesProvider, IKitInstanceApi, IKitGlobalSettingsProvider> {
    override val kitType: BulletKitType = BulletKitType.RN

    override fun convertToGlobalSettingsProvider(globalSettingsBundle: Any): IKitGlobalSettingsProvider? = null

    override fun convertToPackageProviderFactory(packageBundle: Any): IKitPackageFactory? = null

    override fun matchUri(uri: Uri): Boolean = false

    override fun provideInstanceApi(
        sessionInfo: SessionInfo,
        packageNames: List<String>,
        kitPackageRegistryBundle: IKitPackageRegistryBundle,
        providerFactory: ContextProviderFactory
    ): IKitInstanceApi = throw KitNotMatchException(this, Uri.EMPTY)
}
