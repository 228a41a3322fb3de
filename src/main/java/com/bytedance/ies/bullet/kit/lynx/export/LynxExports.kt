package com.bytedance.ies.bullet.kit.lynx.export

import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.kit.lynx.ILynxKitGlobalSettingsProvider

/** A package bundle's part for the Lynx kit (the bundle's own create functions). */
interface ILynxRegistryPackageBundle

/** A global settings bundle's part for the Lynx kit. */
interface ILynxGlobalSettingsBundle {
    fun createLynxGlobalSettingsProvider(providerFactory: ContextProviderFactory): ILynxKitGlobalSettingsProvider
}
