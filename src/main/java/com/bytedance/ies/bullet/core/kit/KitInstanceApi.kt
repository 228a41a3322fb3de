/*
 * Abstract base for one kit instance: it keeps the per-instance state (package names, registry
 * bundle, settings and delegate providers, lifecycle delegates, bridge registry, params bundles
 * and monitor session) and drives loading a URI. mount() and receiveNewProps() rebuild the
 * providers, delegates and bridge registry through updateProps, so one of them must run before
 * process() for any delegate or params bundle to exist. process() passes the URI through every
 * lifecycle delegate as a sequential pipeline, then builds params bundles and calls the subclass
 * hooks beforeInterceptUrl and interceptUrlLoading; once a URI resolves, onLoadUri notifies the
 * subclass and the delegates. Services such as logger, reporter, settings and experiments are
 * looked up in providerFactory on every read, not cached.
 */
package com.bytedance.ies.bullet.core.kit

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.bytedance.ies.bullet.core.Experiments
import com.bytedance.ies.bullet.core.IKitPackageRegistryBundle
import com.bytedance.ies.bullet.core.common.YieldError
import com.bytedance.ies.bullet.core.distribution.IResourceLoader
import com.bytedance.ies.bullet.core.distribution.IResourceLoaderFactory
import com.bytedance.ies.bullet.core.distribution.IResourceLoaderPipeline
import com.bytedance.ies.bullet.core.kit.bridge.BridgeRegistry
import com.bytedance.ies.bullet.core.kit.bridge.IBridgeProviderFactory
import com.bytedance.ies.bullet.core.kit.bridge.IBridgeRegistry
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.core.model.pipeline.IProcessor
import com.bytedance.ies.bullet.core.model.pipeline.Pipeline
import com.bytedance.ies.bullet.core.model.pipeline.SequencePipeline
import com.bytedance.ies.bullet.core.monitor.AbstractKitMonitorSession
import com.bytedance.ies.bullet.core.monitor.IReportor
import com.bytedance.ies.bullet.core.monitor.ISettings
import com.bytedance.ies.bullet.core.params.IParamParseResolve
import com.bytedance.ies.bullet.core.params.InputInterceptorResult
import com.bytedance.ies.bullet.core.params.ParamsBundle
import org.json.JSONObject

/**
 * The constructor only seeds package names and the registry bundle; providers and delegates stay
 * empty until updateProps runs, and init registers this instance as a weak holder for
 * IKitInstanceApi so other components can find it through providerFactory.
 */
abstract class KitInstanceApi(override val kitApi: IKitApi<*, *, *, *>, override val sessionInfo: SessionInfo, packageNames: List<String>, kitPackageRegistryBundle: IKitPackageRegistryBundle, override val providerFactory: ContextProviderFactory) : IKitInstanceApi {

    /**
     * Null until updateProps builds a registry from the bundle's bridge provider factories; each
     * updateProps releases and replaces it.
     */
    private var localBridgeRegistry: IBridgeRegistry? = null

    override val bridgeRegistry: IBridgeRegistry?
        get() = localBridgeRegistry

    /**
     * The default-factory provider and delegate fields are reset to null on each updateProps and
     * set only if the default kit factory returns a value.
     */
    private var localDefaultKitDelegatesProvider: IKitDelegatesProvider? = null

    override val defaultKitDelegatesProvider: IKitDelegatesProvider?
        get() = localDefaultKitDelegatesProvider

    private var localDefaultKitSettingsProvider: IKitSettingsProvider? = null

    override val defaultKitSettingsProvider: IKitSettingsProvider?
        get() = localDefaultKitSettingsProvider

    /**
     * In every notification loop this default delegate runs after all per-factory delegates.
     */
    private var localDefaultKitInstanceApiLifecycleDelegate: IKitInstanceApiLifecycleDelegate? = null

    override val experiments: Experiments?
        get() = providerFactory.provideInstance(Experiments::class.java)

    private val localExtraParamsBundleList = mutableListOf<ParamsBundle>()

    /**
     * Returns a snapshot, so a caller holding it is not affected when shouldInterceptUrlLoading
     * clears and refills the backing list.
     */
    override val extraParamsBundleList: List<ParamsBundle>
        get() = localExtraParamsBundleList.toList()

    /**
     * Returns the first bundle whose runtime class is type or a subclass of it, or null if none
     * matches; with [A, B] where B extends A, asking for A returns the A entry because find stops
     * at the first match.
     */
    override fun <T : ParamsBundle> extraParamsBundleOfType(type: Class<T>): T? {
        return extraParamsBundleList.find {
            type.isAssignableFrom(it::class.java)
        }?.let {
            type.cast(it)
        }
    }

    /**
     * Set true by mount and false by unmount.
     */
    private var localHasMounted = false

    override val hasMounted: Boolean
        get() = localHasMounted

    private val localKitDelegatesProviders = mutableListOf<IKitDelegatesProvider>()

    /**
     * Exposes the backing list itself, so its contents change when updateProps clears and refills
     * it.
     */
    override val kitDelegatesProviders: List<IKitDelegatesProvider>
        get() = localKitDelegatesProviders

    private var localKitPackageRegistryBundle: IKitPackageRegistryBundle

    override val kitPackageRegistryBundle: IKitPackageRegistryBundle
        get() = localKitPackageRegistryBundle

    /**
     * Stays true until receiveNewProps is first called.
     */
    protected var isNewInstance = true

    private val localKitInstanceApiLifecycleDelegates = mutableListOf<IKitInstanceApiLifecycleDelegate>()

    private val localKitSettingsProviders = mutableListOf<IKitSettingsProvider>()

    override val kitSettingsProviders: List<IKitSettingsProvider>
        get() = localKitSettingsProviders

    override val kitType: BulletKitType
        get() = kitApi.kitType

    override val loaderPipeline: IResourceLoaderPipeline?
        get() = providerFactory.provideInstance(IResourceLoaderPipeline::class.java)

    override val logger: IBulletInnerLogger?
        get() = providerFactory.provideInstance(IBulletInnerLogger::class.java)

    private val localPackageNames = mutableListOf<String>()

    override val packageNames: List<String>
        get() = localPackageNames

    private var localParamsBundle: ParamsBundle? = null

    override val paramsBundle: ParamsBundle?
        get() = localParamsBundle

    private var localProcessingUri: Uri? = null

    override val processingUri: Uri?
        get() = localProcessingUri

    override val reporter: IReportor?
        get() = providerFactory.provideInstance(IReportor::class.java)

    /**
     * The factory is preferred; if it is missing or its provideResourceLoader returns null, the
     * elvis falls back to a directly registered IResourceLoader.
     */
    override val resourceLoader: IResourceLoader?
        get() = providerFactory.provideInstance(IResourceLoaderFactory::class.java)?.let {
            it.provideResourceLoader(providerFactory)
        } ?: providerFactory.provideInstance(IResourceLoader::class.java)

    override val settings: ISettings?
        get() = providerFactory.provideInstance(ISettings::class.java)

    /**
     * Set by createMonitorSession(uri) and cleared by destroyMonitorSession.
     */
    override var monitorSession: AbstractKitMonitorSession? = null

    init {
        this.localPackageNames.clear()
        this.localPackageNames.addAll(packageNames)
        this.localKitPackageRegistryBundle = kitPackageRegistryBundle
        providerFactory.apply {
            registerWeakHolder(IKitInstanceApi::class.java, this@KitInstanceApi)
        }
    }

    private fun delegatesRun(l: (IKitInstanceApiLifecycleDelegate) -> Unit) {
        localKitInstanceApiLifecycleDelegates.forEach(l)
        localDefaultKitInstanceApiLifecycleDelegate?.let(l)
    }

    /**
     * A YieldError from the transformer provider means no transformer, not a failure. The first
     * registry built becomes the base and later ones are merged into it, so updateProps nulls the
     * field first to start a fresh base.
     */
    protected open fun createOrMergeBridgeRegistry(factory: IBridgeProviderFactory, isAuthorized: Boolean = false) {
        val scopeProvider = factory.scopeProviderProviderFactory.invoke(providerFactory)
        val bridgeProvider = factory.bridgeProvider
        val bridgeRegistryTransformer = try {
            factory.bridgeRegistryTransformerProvider.invoke(providerFactory)
        } catch (ex: YieldError) {
            null
        }
        val bridgeRegistry = BridgeRegistry(scopeProvider, bridgeProvider, providerFactory, bridgeRegistryTransformer, isAuthorized)
        localBridgeRegistry.let {
            if (it == null) {
                localBridgeRegistry = bridgeRegistry
            } else {
                it.merge(bridgeRegistry, false)
            }
        }
    }

    /**
     * Clearing after end() keeps a later call, such as view detach followed by unmount, from
     * ending the same session twice.
     */
    private fun destroyMonitorSession() {
        monitorSession?.end()
        monitorSession = null
    }

    abstract fun onInstanceUrlLoaded(uri: Uri, hasWebDefer: Boolean = false)

    /**
     * The subclass hook runs first, then per-factory delegates, then the default one; a YieldError
     * from one delegate is swallowed so the rest are still notified, while other exceptions
     * propagate.
     */
    private fun onLoadUri(uri: Uri) {
        onInstanceUrlLoaded(uri)
        localKitInstanceApiLifecycleDelegates.forEach {
            try {
                it.onInstanceUrlLoaded(this, uri)
            } catch (ex: YieldError) {
            }
        }
        localDefaultKitInstanceApiLifecycleDelegate?.let {
            try {
                it.onInstanceUrlLoaded(this, uri)
            } catch (ex: YieldError) {
            }
        }
    }

    abstract fun onInstanceNewPropsReceived(
        newPackageNames: List<String>,
        newRegistryBundle: IKitPackageRegistryBundle
    )

    abstract fun createMonitorSession(uri: Uri, prevUri: Uri?): AbstractKitMonitorSession

    abstract fun beforeInterceptUrl(uri: Uri, reject: (Throwable) -> Unit): Boolean

    abstract fun interceptUrlLoading(uri: Uri, resolve: (Uri) -> Unit, reject: (Throwable) -> Unit)

    abstract fun onInstanceLaunched()

    abstract fun interceptUpdateProps()

    /**
     * Subclasses overriding this should call super so the monitor session is ended.
     */
    protected open fun onInstanceRemoved(e: Throwable?) {
        destroyMonitorSession()
    }

    /**
     * Order matters: providers and delegates are rebuilt before interceptUpdateProps, and the
     * bridge registry after it. The new bundle is stored last, so during interceptUpdateProps
     * kitPackageRegistryBundle still returns the previous bundle.
     */
    protected open fun updateProps(
        packageNames: List<String>,
        kitPackageRegistryBundle: IKitPackageRegistryBundle
    ) {
        localPackageNames.clear()
        localPackageNames.addAll(packageNames)

        // Cleared first so a default from the previous bundle is not kept when the new default
        // factory yields nothing.
        localDefaultKitSettingsProvider = null
        localDefaultKitDelegatesProvider = null
        localDefaultKitInstanceApiLifecycleDelegate = null
        kitPackageRegistryBundle.defaultKitFactory?.also { kitFactory ->
            kitFactory.createSettingsProvider(providerFactory)?.also { provider ->
                localDefaultKitSettingsProvider = provider
            }
            kitFactory.createDelegatesProvider(providerFactory)?.also { provider ->
                localDefaultKitDelegatesProvider = provider
                provider.createInstanceLifecycleDelegate(providerFactory)?.also { delegate ->
                    localDefaultKitInstanceApiLifecycleDelegate = delegate
                }
            }
        }


        localKitSettingsProviders.clear()
        localKitDelegatesProviders.clear()
        localKitInstanceApiLifecycleDelegates.clear()
        kitPackageRegistryBundle.kitFactories.forEach { kitFactory ->
            kitFactory.createSettingsProvider(providerFactory)?.also { provider ->
                localKitSettingsProviders.add(provider)
            }
            kitFactory.createDelegatesProvider(providerFactory)?.also { provider ->
                localKitDelegatesProviders.add(provider)
                provider.createInstanceLifecycleDelegate(providerFactory)?.also { delegate ->
                    localKitInstanceApiLifecycleDelegates.add(delegate)
                }
            }
        }
        // At this point providers and delegates reflect the new bundle but the bridge registry is
        // still the old one.
        interceptUpdateProps()

        // The default bridge factory is merged last, after every listed factory.
        localBridgeRegistry?.release()
        localBridgeRegistry = null
        kitPackageRegistryBundle.bridgeProviderFactories.forEach { factory ->
            createOrMergeBridgeRegistry(factory)
        }
        kitPackageRegistryBundle.defaultBridgeProviderFactory.let {
            if (it != null) {
                createOrMergeBridgeRegistry(it)
            }
        }

        localKitPackageRegistryBundle = kitPackageRegistryBundle
    }

    /**
     * The listener removes itself on detach, so only the first attach/detach cycle of the view
     * reaches the monitor session.
     */
    fun attachViewState(view: View) {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                monitorSession?.onViewAttachedToWindow(v)
            }

            override fun onViewDetachedFromWindow(v: View) {
                monitorSession?.onViewDetachedFromWindow(v)
                destroyMonitorSession()
                v.removeOnAttachStateChangeListener(this)
            }
        })
    }

    /**
     * The previous URI is parsed out of the incoming URI's parameters by PrevParamsBundle and
     * passed to the subclass factory; the new session is begun with the session id and registered
     * as a weak holder.
     */
    fun createMonitorSession(uri: Uri) {
        printLog("start to load uri: $uri, kit: $kitType")
        val session = createMonitorSession(uri, PrevParamsBundle().apply { parse(Uri::class.java, uri) }.prevUri.value)
        session.begin(sessionInfo.id)
        monitorSession = session
        monitorSession?.also {
            providerFactory.registerWeakHolder(AbstractKitMonitorSession::class.java, it)
        }
    }

    /**
     * The params bundle comes from the first per-factory settings provider, else the default one;
     * with neither, localParamsBundle is null and only extra bundles are parsed.
     */
    private fun shouldInterceptUrlLoading(uri: Uri, resolve: (Uri) -> Unit, reject: (Throwable) -> Unit) {
        val resolver = providerFactory.provideInstance(IParamParseResolve::class.java)
        localParamsBundle = (kitSettingsProviders.firstOrNull()
                ?: defaultKitSettingsProvider)?.createParams(providerFactory)?.also {
            if (experiments?.convertToMapWhenUsingParamsBundle == true) {
                // Turns the parsed uri into a map of authority, path and query parameters
                it.registerParserInterceptor(Uri::class.java) { inputUri ->
                    InputInterceptorResult(Map::class.java, mapOf(
                            "__AUTHORITY__" to inputUri.authority,
                            "__PATH__" to inputUri.path
                    ).toMutableMap().also { resultMap ->
                        inputUri.takeIf { u -> u.isHierarchical }?.apply {
                            queryParameterNames?.forEach { pName ->
                                pName?.also {
                                    inputUri.getQueryParameter(it)?.also { value ->
                                        resultMap[pName] = value
                                    }
                                }
                            }
                        }
                    })
                }
            }
        }
        // Extra bundles are rebuilt on each load from the currently stored registry bundle's
        // providers.
        localExtraParamsBundleList.clear()
        localKitPackageRegistryBundle.extraParamsProviders.forEach {
            localExtraParamsBundleList.addAll(it.invoke(providerFactory))
        }
        // The resolver's extendParam is used only when it is a Bundle; it is parsed into each
        // bundle before the URI.
        val extendParam = resolver?.extendParam as? Bundle
        localParamsBundle?.also {
            if (extendParam != null) {
                it.parse(Bundle::class.java, extendParam, providerFactory)
            }
            it.parse(Uri::class.java, uri, providerFactory)
        }
        localExtraParamsBundleList.forEach {
            if (extendParam != null) {
                it.parse(Bundle::class.java, extendParam, providerFactory)
            }
            it.parse(Uri::class.java, uri, providerFactory)
        }
        // When beforeInterceptUrl returns false, nothing further happens here, and resolve is not
        // called by this method.
        if (beforeInterceptUrl(uri, reject)) {
            localParamsBundle?.also {
                resolver?.onParamsResolve(this, uri, it)
            }
            // Wraps resolve so that onLoadUri runs after the caller's resolve, with the URI the
            // subclass resolved to.
            interceptUrlLoading(uri, {
                resolve(it)
                onLoadUri(it)
            }, reject)
        }
    }

    /**
     * hasMounted is set before updateProps so code it triggers sees the instance as mounted.
     */
    override fun mount() {
        localHasMounted = true
        // toList() is needed because packageNames returns the backing list that updateProps
        // clears; passing it directly would clear the source before addAll and leave the names
        // empty.
        updateProps(packageNames.toList(), kitPackageRegistryBundle)
        onInstanceLaunched()
        localKitInstanceApiLifecycleDelegates.forEach {
            try {
                it.onInstanceLaunched(this)
            } catch (ex: YieldError) {
            }
        }
        localDefaultKitInstanceApiLifecycleDelegate?.let {
            try {
                it.onInstanceLaunched(this)
            } catch (ex: YieldError) {
            }
        }
    }

    /**
     * The bridge registry is released but the field is kept until the next updateProps; subclass
     * cleanup runs before delegates are notified.
     */
    override fun unmount(e: Throwable?) {
        localHasMounted = false
        bridgeRegistry?.release()
        onInstanceRemoved(e)
        localKitInstanceApiLifecycleDelegates.forEach {
            try {
                it.onInstanceRemoved(this, e)
            } catch (ex: YieldError) {
            }
        }
        localDefaultKitInstanceApiLifecycleDelegate?.let {
            try {
                it.onInstanceRemoved(this, e)
            } catch (ex: YieldError) {
            }
        }
    }

    /**
     * Each lifecycle delegate becomes one pipeline step, per-factory delegates first and the
     * default last; the URI left after the last step feeds shouldInterceptUrlLoading.
     */
    override fun process(input: Uri, resolve: (Uri) -> Unit, reject: (Throwable) -> Unit) {
        localProcessingUri = input
        val transformToProcessor = { delegate: IKitInstanceApiLifecycleDelegate ->
            object : IProcessor<Uri> {
                override fun process(
                        input: Uri,
                        resolve: (Uri) -> Unit,
                        reject: (Throwable) -> Unit
                ) {
                    try {
                        delegate.interceptInstanceUriLoad(this@KitInstanceApi, input, resolve, reject)
                    } catch (ex: YieldError) {
                        resolve(input)
                    }
                }
            } as IProcessor<Uri>
        }
        val processors: MutableList<IProcessor<Uri>> = mutableListOf<IProcessor<Uri>>().also { list ->
            localKitInstanceApiLifecycleDelegates.forEach {
                list.add(transformToProcessor(it))
            }
            localDefaultKitInstanceApiLifecycleDelegate?.also {
                list.add(transformToProcessor(it))
            }
        }
        // With no delegates the URI goes straight to shouldInterceptUrlLoading.
        val pipeline = if (processors.isEmpty()) null else SequencePipeline(processors)
        if (pipeline == null) {
            shouldInterceptUrlLoading(input, resolve, reject)
        } else {
            pipeline.process(input, { uri ->
                shouldInterceptUrlLoading(uri, resolve, reject)
            }, reject)
        }
    }

    /**
     * Unmounts first, then asks the Pipeline from providerFactory, if one is registered, to reflow
     * with the same throwable.
     */
    override fun postReflow(throwable: Throwable?) {
        unmount(throwable)
        providerFactory.provideInstance(Pipeline::class.java)?.reflow(throwable)
    }

    /**
     * Package names are updated before onInstanceNewPropsReceived, so the hook sees the new names
     * but the old registry bundle, which updateProps replaces afterwards.
     */
    override fun receiveNewProps(
            newPackageNames: List<String>,
            newRegistryBundle: IKitPackageRegistryBundle
    ) {
        isNewInstance = false
        localPackageNames.clear()
        localPackageNames.addAll(newPackageNames)
        onInstanceNewPropsReceived(newPackageNames, newRegistryBundle)
        updateProps(newPackageNames, newRegistryBundle)
    }

    override fun printLog(msg: String, logLevel: LogLevel, subModule: String) {
        super.printLog(msg, logLevel, subModule)
    }

    override fun printReject(e: Throwable, url: String?) {
        super.printReject(e, url)
    }

    override fun reportCustomEvent(
            serviceName: String,
            triggerFrom: String,
            deviceInfo: JSONObject?,
            categoryInfo: JSONObject?,
            extraInfo: JSONObject?
    ) {
        // Events are dropped when no monitor session is active.
        monitorSession?.reportCustomEvent(serviceName, triggerFrom, deviceInfo, categoryInfo, extraInfo)
    }

    override fun onEnterForeground() {
        super.onEnterForeground()
    }

    override fun onEnterBackground() {
        super.onEnterBackground()
    }

    override fun reload() {
        super.reload()
    }
}
