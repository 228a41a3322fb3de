/*
 * Declares the hooks through which Rifle obtains its Lynx-side implementation. Most providers are
 * built from a ContextProviderFactory, the container delegate wraps an existing Bullet root
 * container, and data-provider registration is tied to a RifleLoaderBuilder.
 */
package com.bytedance.ies.android.rifle.lynx

import com.bytedance.ies.android.rifle.container.IRifleRootContainerDelegate
import com.bytedance.ies.android.rifle.loader.RifleLoaderBuilder
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.kit.lynx.ILynxKitDelegatesProvider
import com.bytedance.ies.bullet.kit.lynx.ILynxKitGlobalSettingsProvider
import com.bytedance.ies.bullet.kit.lynx.ILynxKitSettingsProvider
import com.bytedance.ies.bullet.ui.common.container.IBulletRootContainer
import com.bytedance.ies.xbridge.api.IPlatformDataProcessor

interface IRifleLynxImplProvider {

    /**
     * The return type is nullable, so callers must handle the case where no processor is supplied.
     */
    fun getPlatformDataProcessor(): IPlatformDataProcessor?

    fun getLynxKitDelegatesProvider(contextProviderFactory: ContextProviderFactory): ILynxKitDelegatesProvider

    fun getLynxKitGlobalSettingsProvider(contextProviderFactory: ContextProviderFactory): ILynxKitGlobalSettingsProvider

    fun getLynxKitSettingsProvider(contextProviderFactory: ContextProviderFactory): ILynxKitSettingsProvider

    fun getLynxRootContainerDelegate(bulletRootContainer: IBulletRootContainer): IRifleRootContainerDelegate

    fun registerLynxDataProvider(contextProviderFactory: ContextProviderFactory, rifleLoaderBuilder: RifleLoaderBuilder)

    /**
     * Accepts null, so an implementation has to cope with having no dependency set.
     */
    fun setDepend(depend: IRifleLynxImplDepend?)
}
