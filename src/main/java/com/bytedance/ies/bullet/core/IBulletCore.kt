package com.bytedance.ies.bullet.core

import com.bytedance.ies.bullet.core.kit.IKitApi
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory

/** The container core: the enabled kits, the registered packages and the shared context. */
interface IBulletCore {
    val contextProviderFactory: ContextProviderFactory

    /** The enabled kits, in the order they are tried. */
    val kitApis: List<IKitApi<*, *, *, *>>

    /** The parts of the default package and of [packageNames] for the kit. */
    fun createKitPackageRegistryBundle(kitApi: IKitApi<*, *, *, *>, packageNames: List<String>): IKitPackageRegistryBundle

    fun setPackageBundleMap(packageBundleMap: MutableMap<String, Any>)

    fun setRnGlobalSettingsBundle(rnGlobalSettingsBundle: Any?)

    interface IBulletCoreProvider {
        fun provideCore(): IBulletCore
    }
}
