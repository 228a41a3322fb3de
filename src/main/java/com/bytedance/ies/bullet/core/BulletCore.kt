/*
 * Assembles the container core. The Builder collects kit APIs, per-kit global settings, host
 * services and package registries. build merges the services into the context factory, mounts each
 * kit with its settings, and fixes the kits and packages into a BulletCore. The core then gives
 * each kit a bundle that joins the default package with the named packages a load asks for. The
 * package bundle map and the RN global settings bundle are mutable fields set after construction.
 */
package com.bytedance.ies.bullet.core

import com.bytedance.ies.bullet.core.common.AppInfo
import com.bytedance.ies.bullet.core.debug.DebugConfiguration
import com.bytedance.ies.bullet.core.distribution.IResourceLoader
import com.bytedance.ies.bullet.core.distribution.IResourceLoaderPipeline
import com.bytedance.ies.bullet.core.kit.IBulletInnerLogger
import com.bytedance.ies.bullet.core.kit.IKitApi
import com.bytedance.ies.bullet.core.kit.IKitDynamicFeature
import com.bytedance.ies.bullet.core.kit.IKitGlobalSettingsProvider
import com.bytedance.ies.bullet.core.loader.IBulletNativeLibraryLoader
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.core.monitor.IReportor
import com.bytedance.ies.bullet.core.monitor.ISettings

/**
 * The built core. Its context holds what the host set on the builder (application, resource loader,
 * reporter, logger, settings, experiments, app info...), so every kit instance can look them up.
 */
class BulletCore private constructor(
    override val contextProviderFactory: ContextProviderFactory,
    override val kitApis: List<IKitApi<*, *, *, *>>,
    val defaultPackageRegistry: IPackageRegistry?,
    val packageRegistryMap: Map<String, IPackageRegistry>
) : IBulletCore {
    /**
     * Starts empty and is replaced as a whole by setPackageBundleMap.
     */
    private var packageBundleMap: MutableMap<String, Any> = mutableMapOf()
    private var rnGlobalSettingsBundle: Any? = null

    /**
     * Unknown names are dropped; the rest keep the order of packageNames. For example, names [a,
     * x] with only a registered give the default registry plus a.
     */
    override fun createKitPackageRegistryBundle(kitApi: IKitApi<*, *, *, *>, packageNames: List<String>): IKitPackageRegistryBundle =
        KitPackageRegistryBundle(kitApi.javaClass, defaultPackageRegistry, packageNames.mapNotNull { packageRegistryMap[it] })

    /**
     * Keeps the caller's map itself, not a copy, so the caller's later changes show here.
     */
    override fun setPackageBundleMap(packageBundleMap: MutableMap<String, Any>) {
        this.packageBundleMap = packageBundleMap
    }

    override fun setRnGlobalSettingsBundle(rnGlobalSettingsBundle: Any?) {
        this.rnGlobalSettingsBundle = rnGlobalSettingsBundle
    }

    /**
     * Each method returns this builder, so calls chain.
     */
    class Builder {
        private val kitApis = mutableListOf<IKitApi<*, *, *, *>>()
        private val globalSettings = mutableMapOf<Class<*>, IKitGlobalSettingsProvider>()
        private var contextProviderFactory = ContextProviderFactory()
        /**
         * Host services go into their own factory, so setContextProviderFactory can swap the base
         * factory without losing services already set.
         */
        private val services = ContextProviderFactory()
        private var defaultPackage: IPackageRegistry? = null
        /**
         * Keeps registration order; registering a name again replaces its registry in place.
         */
        private val packages = LinkedHashMap<String, IPackageRegistry>()

        fun enableKitApi(kitApi: IKitApi<*, *, *, *>) = apply {
            // Kits are told apart by class: a second instance of an enabled class is ignored and
            // the first one stays.
            if (kitApis.none { it.javaClass == kitApi.javaClass }) kitApis.add(kitApi)
        }

        fun registerKitGlobalSettings(kitApiClass: Class<*>, provider: IKitGlobalSettingsProvider) = apply {
            // A later provider for the same kit class replaces the earlier one.
            globalSettings[kitApiClass] = provider
        }

        fun setContextProviderFactory(factory: ContextProviderFactory) = apply { contextProviderFactory = factory }

        fun setResourceLoader(resourceLoader: IResourceLoader) = apply { services.registerHolder(IResourceLoader::class.java, resourceLoader) }

        fun setResourceLoaderPipeline(pipeline: IResourceLoaderPipeline) = apply { services.registerHolder(IResourceLoaderPipeline::class.java, pipeline) }

        fun setReporter(reporter: IReportor) = apply { services.registerHolder(IReportor::class.java, reporter) }

        fun setInnerLogger(logger: IBulletInnerLogger) = apply { services.registerHolder(IBulletInnerLogger::class.java, logger) }

        fun setSettings(settings: ISettings) = apply { services.registerHolder(ISettings::class.java, settings) }

        fun setExperiments(experiments: Experiments) = apply { services.registerHolder(Experiments::class.java, experiments) }

        fun setNativeLibraryLoader(loader: IBulletNativeLibraryLoader) = apply { services.registerHolder(IBulletNativeLibraryLoader::class.java, loader) }

        fun setAppInfo(appInfo: AppInfo) = apply { services.registerHolder(AppInfo::class.java, appInfo) }

        fun setKitDynamicFeature(feature: IKitDynamicFeature) = apply { services.registerHolder(IKitDynamicFeature::class.java, feature) }

        fun setDebugConfiguration(configuration: DebugConfiguration) = apply { services.registerHolder(DebugConfiguration::class.java, configuration) }

        /**
         * There is one default package; a later call replaces it.
         */
        fun registerDefaultPackage(registry: IPackageRegistry) = apply { defaultPackage = registry }

        fun registerPackage(name: String, registry: IPackageRegistry) = apply { packages[name] = registry }

        fun build(): BulletCore {
            // Services are merged only here, after every setter has run; how clashes resolve is up
            // to merge.
            val factory = contextProviderFactory.merge(services)
            // Each kit is mounted on every build call, with its settings, or null when none was
            // registered for its class.
            kitApis.forEach { it.onApiMounted(globalSettings[it.javaClass]) }
            // The kit list and package map are copied, so later builder calls do not change this
            // core.
            return BulletCore(factory, kitApis.toList(), defaultPackage, LinkedHashMap(packages))
        }
    }
}
