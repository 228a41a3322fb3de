/*
 * Assembles the Bullet entry object: the nested Builder gathers kit APIs, named package bundles,
 * debug flags and other core services, and forwards most of them straight to a BulletCore.Builder.
 * When build() runs, it turns each bundle into a PackageRegistry and then produces the core that
 * BulletBase wraps. BulletBase itself only hands that core to new container views and loaders
 * through bind. Kit APIs must be enabled before registerGlobalSettingsBundle and before build,
 * because both walk the kit map as it stands at call time. When RnMockKitApi stands in for the RN
 * kit, the raw bundle map and the stored RN global settings bundle are also handed to the core.
 */
package com.bytedance.ies.bullet.base

import android.app.Application
import android.content.Context
import android.net.Uri
import android.view.View
import com.bytedance.ies.bullet.core.BulletCore
import com.bytedance.ies.bullet.core.Experiments
import com.bytedance.ies.bullet.core.IBulletCore
import com.bytedance.ies.bullet.core.IPackageRegistry
import com.bytedance.ies.bullet.core.PackageRegistry
import com.bytedance.ies.bullet.core.common.AppInfo
import com.bytedance.ies.bullet.core.debug.DebugConfiguration
import com.bytedance.ies.bullet.core.distribution.IResourceLoader
import com.bytedance.ies.bullet.core.distribution.IResourceLoaderPipeline
import com.bytedance.ies.bullet.core.kit.IBulletInnerLogger
import com.bytedance.ies.bullet.core.kit.IKitApi
import com.bytedance.ies.bullet.core.kit.IKitDelegatesProvider
import com.bytedance.ies.bullet.core.kit.IKitDynamicFeature
import com.bytedance.ies.bullet.core.kit.IKitGlobalSettingsProvider
import com.bytedance.ies.bullet.core.kit.IKitInstanceApi
import com.bytedance.ies.bullet.core.kit.IKitSettingsProvider
import com.bytedance.ies.bullet.core.kit.KitApiFinder
import com.bytedance.ies.bullet.core.kit.RnMockKitApi
import com.bytedance.ies.bullet.core.kit.bridge.BridgeHandleUnit
import com.bytedance.ies.bullet.core.kit.bridge.IBridgeMethod
import com.bytedance.ies.bullet.core.kit.bridge.IBridgeProviderFactory
import com.bytedance.ies.bullet.core.kit.bridge.IBridgeScopeProviderFactory
import com.bytedance.ies.bullet.core.loader.IBulletNativeLibraryLoader
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.core.model.pipeline.IProcessor
import com.bytedance.ies.bullet.core.monitor.IReportor
import com.bytedance.ies.bullet.core.monitor.ISettings
import com.bytedance.ies.bullet.ui.common.BulletContainerLoader
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import com.bytedance.ies.bullet.ui.common.container.IBulletRootContainer
import com.bytedance.ies.bullet.ui.common.container.IContainerProviderFactory
import com.bytedance.ies.bullet.ui.common.kit.ViewComponent
import com.ss.android.ugc.aweme.framework.services.ServiceManager

/**
 * 基础 api
 */
class BulletBase private constructor(val core: IBulletCore) : IBulletBase {

    /**
     * Each call makes a new view bound to this instance, so every container made here shares the
     * one core held in this object.
     */
    override fun createContainer(context: Context): BulletContainerView {
        return BulletContainerView(context).apply {
            bind(this@BulletBase)
        }
    }

    override fun createViewComponents(
        context: Context,
        uri: Uri,
        resolve: (IKitInstanceApi, List<ViewComponent<out View>>, Boolean) -> Unit,
        reject: (Throwable) -> Unit
    ) {
        // Loads the uri without creating a container view. A BulletContainerLoader bound to this
        // instance gets a fresh ContextProviderFactory and two no-op callbacks. The resolve and
        // reject callbacks are forwarded unchanged, to report the created components or the
        // failure.
        BulletContainerLoader(context).apply {
            bind(this@BulletBase)
            loadUri(uri, ContextProviderFactory(), {}, {}, resolve, reject)
        }
    }

    override fun provideCore(): IBulletCore = core

    /**
     * Builder
     */
    class Builder : IBulletBase.IBuilder<Builder, BulletBase> {
        /**
         * Keyed by the runtime class of each enabled kit instance, not by the class passed to
         * enableKitApi. registerGlobalSettingsBundle and toPackageRegistry use these keys when
         * registering with the core and the package registries, and re-enabling the same kit class
         * replaces its entry.
         */
        private val kitApiMap =
            mutableMapOf<Class<out IKitApi<IKitSettingsProvider, IKitDelegatesProvider, IKitInstanceApi, IKitGlobalSettingsProvider>>, IKitApi<IKitSettingsProvider, IKitDelegatesProvider, IKitInstanceApi, IKitGlobalSettingsProvider>>()

        private val coreBuilder = BulletCore.Builder()

        /**
         * Filled by the three debug setters and passed to the core builder only in build.
         */
        private val debugConfiguration = DebugConfiguration()

        /**
         * Maps a bundle name to its bundle. The default bundle lives under DEFAULT_PACKAGE_BUNDLE,
         * and a second registration under the same name replaces the first.
         */
        private val packageBundleMap = mutableMapOf< String, IBaseRegistryPackageBundle>()

        /**
         * Set only while RnMockKitApi is enabled, because the mock gets no converted global
         * settings; build passes this value to the core.
         */
        private var rnGlobalSettingsBundle:Any? = null

        /**
         * en: enableKitApi
         * zh：注册一个 kit api
         */
        override fun enableKitApi(kitClass: Class<*>, useKitFinder:Boolean): Builder {
            // Without the finder, the instance comes from ServiceManager; a null service means the
            // kit is skipped without any error.
            if(!useKitFinder){
                val service = ServiceManager.get().getService(kitClass);
                if (service  !=  null){
                    kitApiMap[service::class.java as Class<out IKitApi<IKitSettingsProvider, IKitDelegatesProvider, IKitInstanceApi, IKitGlobalSettingsProvider>>] = service as IKitApi<IKitSettingsProvider, IKitDelegatesProvider, IKitInstanceApi, IKitGlobalSettingsProvider>
                    coreBuilder.enableKitApi(service)
                }
            }else{
                // The finder path only handles the RN kit interface, matched by its class name;
                // any other class leaves the builder unchanged.
                if (kitClass.name == "com.bytedance.ies.bullet.kit.rn.IRnKitApi"){
                    val rnKitApi = KitApiFinder.getKitApi("com.bytedance.ies.bullet.kit.rn.IRnKitApi")
                    if (rnKitApi != null){
                        kitApiMap[rnKitApi::class.java] = rnKitApi
                        coreBuilder.enableKitApi(rnKitApi)
                    }else{
                        // When no RN kit implementation is found, RnMockKitApi is enabled in its
                        // place. That makes registerGlobalSettingsBundle and build keep the raw
                        // bundles for the core.
                        val mockRnKitApi = RnMockKitApi()
                        kitApiMap[mockRnKitApi::class.java] = mockRnKitApi
                        coreBuilder.enableKitApi(mockRnKitApi)
                    }
                }
            }
            return this
        }

        /**
         * en: register akit package bundle
         * zh：注册一个 package bundle
         */
        override fun registerPackageBundle(name: String, packageBundle: Any): Builder {
            // The cast throws ClassCastException when the argument does not implement
            // IBaseRegistryPackageBundle.
            packageBundleMap[name] = packageBundle as IBaseRegistryPackageBundle
            return this
        }

        /**
         * en: register a default package bundle
         * zh：注册一个默认 package bundle
         */
        override fun registerDefaultPackageBundle(packageBundle: Any): Builder {
            packageBundleMap[DEFAULT_PACKAGE_BUNDLE] = packageBundle as IBaseRegistryPackageBundle
            return this
        }

        override fun registerGlobalSettingsBundle(globalSettingsBundle: Any): Builder {
            // Only kits already in kitApiMap are visited, so kits enabled after this call receive
            // no global settings. For example, with one real kit and the RN mock enabled, the real
            // kit gets a converted provider registered under its class, while the mock only stores
            // the bundle.
            for (kitApi in kitApiMap){
                if(kitApi.value is RnMockKitApi){
                    rnGlobalSettingsBundle = globalSettingsBundle
                }else{
                    // A kit that cannot convert this bundle returns null and is skipped.
                    val globalSettingsProvider = kitApi.value.convertToGlobalSettingsProvider(globalSettingsBundle) ?: continue
                    coreBuilder.registerKitGlobalSettings(kitApi.key, globalSettingsProvider)
                }

            }
            return this
        }

        /**
         *  en: setApplication
         * zh：设置application
         */
        override fun setApplication(application: Application): Builder {
            // Each call passes on a fresh ContextProviderFactory that carries only the
            // Application.
            coreBuilder.setContextProviderFactory(ContextProviderFactory().apply {
                registerHolder(Application::class.java, application)
            })
            return this
        }

        /**
         * en: setResourceLoader
         * zh：设置自定义资源加载器
         */
        override fun setResourceLoader(resourceLoader: IResourceLoader): Builder {
            coreBuilder.setResourceLoader(resourceLoader)
            return this
        }

        /**
         * en: setResourceLoaderPipeline
         * zh：设置自定义资源加载管线
         */
        override fun setResourceLoaderPipeline(loaderPipeline: IResourceLoaderPipeline): Builder {
            coreBuilder.setResourceLoaderPipeline(loaderPipeline)
            return this
        }

        /**
         * en: setReporter
         * zh：注册一个自定义监控
         */
        override fun setReporter(reporter: IReportor): Builder {
            coreBuilder.setReporter(reporter)
            return this
        }

        /**
         * en: setInnerLogger
         * zh：注册一个日志组件
         */
        override fun setInnerLogger(innerLogger: IBulletInnerLogger): Builder {
            coreBuilder.setInnerLogger(innerLogger)
            return this
        }

        /**
         * en: setSettings
         * zh：注册一个全局配置组件
         */
        override fun setSettings(settings: ISettings): Builder {
            coreBuilder.setSettings(settings)
            return this
        }

        /**
         * en: setExperiments
         * zh：注册实验代码
         */
        override fun setExperiments(experiments: Experiments): Builder {
            coreBuilder.setExperiments(experiments)
            return this
        }

        /**
         * en: setNativeLibraryLoader
         * zh：注册一个 Native Lib Loader
         */
        override fun setNativeLibraryLoader(nativeLibraryLoader: IBulletNativeLibraryLoader): Builder {
            coreBuilder.setNativeLibraryLoader(nativeLibraryLoader)
            return this
        }

        /**
         * en: setAppInfo
         * zh：注册一个Appinfo
         */
        override fun setAppInfo(appInfo: AppInfo): Builder {
            coreBuilder.setAppInfo(appInfo)
            return this
        }

        /**
         * en: setKitDynamicFeature
         * zh：设置kitDynamic
         */
        override fun setKitDynamicFeature(kitDynamic: IKitDynamicFeature): Builder {
            coreBuilder.setKitDynamicFeature(kitDynamic)
            return this
        }

        /**
         * en: setDebuggable
         * zh：是否开启debug
         */
        override fun setDebuggable(debuggable: Boolean): Builder {
            debugConfiguration.debuggable = debuggable
            return this
        }

        /**
         * en: setDebugTag
         * zh：设置debug tag
         */
        override fun setDebugTagPrefix(debugTag: String): Builder {
            debugConfiguration.debugTagPrefix = debugTag
            return this
        }

        /**
         * Stored on debugConfiguration like the other debug setters, so it reaches the core only
         * through build.
         */
        override fun setShowDebugTagView(show: Boolean): Builder {
            debugConfiguration.showDebugTagView = show
            return this
        }

        override fun build(): BulletBase {
            val core = coreBuilder.apply {
                // Bundles are converted here rather than at registration time, so
                // toPackageRegistry sees every kit enabled so far. The default bundle goes through
                // registerDefaultPackage and every other name through registerPackage.
                packageBundleMap.forEach {
                    if(it.key == DEFAULT_PACKAGE_BUNDLE){
                        registerDefaultPackage(toPackageRegistry(it.value, DEFAULT_PACKAGE_BUNDLE))
                    }else{
                        registerPackage(it.key,toPackageRegistry(it.value, it.key))
                    }
                }
                setDebugConfiguration(debugConfiguration)
            }.build()
            // The break stops at the first RnMockKitApi, so the raw map and RN settings are set on
            // the core at most once.
            for (kitApi in kitApiMap.values){
                if(kitApi is RnMockKitApi){
                    core.setPackageBundleMap(packageBundleMap as MutableMap<String, Any>)
                    core.setRnGlobalSettingsBundle(rnGlobalSettingsBundle)
                    break
                }
            }

            return BulletBase(
                core
            )
        }

        /**
         * Adapts a bundle to a PackageRegistry. The bridge, transformer and scope providers are
         * method references into the bundle. The root container factory is exposed through a
         * ContextProviderFactory holder, and the trailing lambda supplies extra params from
         * createExtraParams.
         */
        private fun toPackageRegistry(bundle:IBaseRegistryPackageBundle, bundleName: String):IPackageRegistry{
            val packageRegistry = PackageRegistry(object:IBridgeProviderFactory{
                override fun getBridgeProvider(): (ContextProviderFactory) -> List<IBridgeMethod> = bundle::createBridges
                override fun getBridgeRegistryTransformerProvider(): (ContextProviderFactory) -> IProcessor<BridgeHandleUnit>? = bundle::createBridgeRegistryTransformerProvider
                override fun getScopeProviderProviderFactory(): (ContextProviderFactory) -> List<IBridgeScopeProviderFactory> = bundle::createBridgeScopeProviders
            }, ContextProviderFactory().apply {
                registerHolder(IContainerProviderFactory::class.java , object: IContainerProviderFactory{
                    override val rootContainerProvider: (ContextProviderFactory) -> IBulletRootContainer? = bundle::createRootContainer
                })
            }){bundle.createExtraParams(it)}
            // Looks the bundle up again by name. Each kit that returns a non-null provider factory
            // for it is registered on the registry under the kit's key, and the rest are skipped.
            packageBundleMap[bundleName]?.let {
                for (kitApi in kitApiMap){
                    kitApi.value.convertToPackageProviderFactory(it)?.let { it1 ->
                        packageRegistry.registerKitFactory(kitApi.key, it1)
                    }
                }
            }
            return packageRegistry
        }

        companion object {

            /**
             * Map key reserved for the default bundle; registerPackageBundle with this same name
             * also ends up in registerDefaultPackage during build.
             */
            private const val DEFAULT_PACKAGE_BUNDLE = "defaultPackageBundle"

        }


    }
}
