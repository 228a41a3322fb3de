/*
 * Describes the parts one package gives the container (a bridge provider factory, a context
 * factory, an extra params provider and per-kit package factories) and gathers them for one kit.
 * PackageRegistry keeps its kit factories keyed by kit class. KitPackageRegistryBundle takes the
 * default registry and the named ones and picks from each the factory for the kit's class, keeping
 * the registries' order.
 */
package com.bytedance.ies.bullet.core

import com.bytedance.ies.bullet.core.kit.IKitApi
import com.bytedance.ies.bullet.core.kit.IKitPackageFactory
import com.bytedance.ies.bullet.core.kit.bridge.IBridgeProviderFactory
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.core.params.ParamsBundle

/** What one package (a named bundle of the host) gives the container. */
interface IPackageRegistry {
    val bridgeProviderFactory: IBridgeProviderFactory

    /** Holds the package's container factory (IContainerProviderFactory). */
    val contextProviderFactory: ContextProviderFactory

    val extraParamsProvider: (ContextProviderFactory) -> List<ParamsBundle>

    val kitFactories: Map<Class<*>, IKitPackageFactory>

    fun registerKitFactory(kitApiClass: Class<out IKitApi<*, *, *, *>>, factory: IKitPackageFactory)
}

class PackageRegistry(
    override val bridgeProviderFactory: IBridgeProviderFactory,
    override val contextProviderFactory: ContextProviderFactory,
    override val extraParamsProvider: (ContextProviderFactory) -> List<ParamsBundle>
) : IPackageRegistry {
    /**
     * Keeps insertion order; registering a kit class again replaces its factory.
     */
    private val localKitFactories = LinkedHashMap<Class<*>, IKitPackageFactory>()

    /**
     * Returns the map itself rather than a copy, so factories registered later are seen by
     * readers.
     */
    override val kitFactories: Map<Class<*>, IKitPackageFactory>
        get() = localKitFactories

    override fun registerKitFactory(kitApiClass: Class<out IKitApi<*, *, *, *>>, factory: IKitPackageFactory) {
        localKitFactories[kitApiClass] = factory
    }
}

/** The default package's and the named packages' parts for one kit. */
interface IKitPackageRegistryBundle {
    val defaultKitFactory: IKitPackageFactory?
    val kitFactories: List<IKitPackageFactory>
    val defaultBridgeProviderFactory: IBridgeProviderFactory?
    val bridgeProviderFactories: List<IBridgeProviderFactory>
    val extraParamsProviders: List<(ContextProviderFactory) -> List<ParamsBundle>>
}

class KitPackageRegistryBundle(
    kitApiClass: Class<*>,
    defaultRegistry: IPackageRegistry?,
    registries: List<IPackageRegistry>
) : IKitPackageRegistryBundle {
    /**
     * Null when there is no default registry or it has no factory for this kit.
     */
    override val defaultKitFactory = defaultRegistry?.kitFactories?.get(kitApiClass)
    /**
     * Registries without a factory for this kit are skipped, so this list can be shorter than
     * registries.
     */
    override val kitFactories = registries.mapNotNull { it.kitFactories[kitApiClass] }
    override val defaultBridgeProviderFactory = defaultRegistry?.bridgeProviderFactory
    /**
     * Unlike the kit factories, every registry gives its bridge factory.
     */
    override val bridgeProviderFactories = registries.map { it.bridgeProviderFactory }
    /**
     * The default registry's provider comes first when present: a default plus [a, b] gives three
     * providers, in that order.
     */
    override val extraParamsProviders = listOfNotNull(defaultRegistry?.extraParamsProvider) + registries.map { it.extraParamsProvider }
}
