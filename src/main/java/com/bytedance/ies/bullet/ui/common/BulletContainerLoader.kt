/*
 * Turns a uri into a kit instance. loadUri unwraps a container uri into the kit uri and package
 * list, builds the load's context factory and hands both to process. process runs one KitProcessor
 * per enabled kit through a FallbackPipeline. Each matching processor creates, records, mounts and
 * runs a kit instance. The pipeline's success path reads that instance back from the unit's
 * factory and reports it, while its failure path may retry once on a fallback uri. The caller gets
 * results and errors only through the passed callbacks.
 */
package com.bytedance.ies.bullet.ui.common

import android.content.Context
import android.net.Uri
import android.view.View
import com.bytedance.ies.bullet.core.IBulletCore
import com.bytedance.ies.bullet.core.kit.FallbackParamsBundle
import com.bytedance.ies.bullet.core.kit.IKitApi
import com.bytedance.ies.bullet.core.kit.IKitInstanceApi
import com.bytedance.ies.bullet.core.kit.IMutableKitInstancesHolder
import com.bytedance.ies.bullet.core.kit.KitNotMatchException
import com.bytedance.ies.bullet.core.kit.KitProcessTransformer
import com.bytedance.ies.bullet.core.kit.KitProcessUnit
import com.bytedance.ies.bullet.core.kit.SessionInfo
import com.bytedance.ies.bullet.core.loader.BulletLoaderParamsBundle
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.core.model.pipeline.FallbackPipeline
import com.bytedance.ies.bullet.core.model.pipeline.IProcessor
import com.bytedance.ies.bullet.core.model.pipeline.Pipeline
import com.bytedance.ies.bullet.ui.common.kit.IKitContainerApi
import com.bytedance.ies.bullet.ui.common.kit.ViewComponent
import java.util.UUID

/**
 * Loads a uri into a kit instance. A container uri (bullet://bullet?url=...&packages=...) names the
 * kit page and the packages; any other uri is the kit page itself. The enabled kits are tried in
 * turn; when a kit that matched fails, the page's fallback_url is tried with the next kits.
 */
class BulletContainerLoader(private val context: Context) {
    /**
     * Set by bind and null until then; a load made while it is null is rejected.
     */
    private var core: IBulletCore? = null

    fun bind(coreProvider: IBulletCore.IBulletCoreProvider) {
        core = coreProvider.provideCore()
    }

    fun loadUri(
        uri: Uri,
        providerFactory: ContextProviderFactory,
        onStart: (Uri) -> Unit,
        onParamsResolved: (IKitInstanceApi) -> Unit,
        resolve: (IKitInstanceApi, List<ViewComponent<out View>>, Boolean) -> Unit,
        reject: (Throwable) -> Unit,
        instances: IMutableKitInstancesHolder? = null
    ) {
        // onStart fires before any check, so the caller sees a start even for a load that is
        // rejected at once.
        onStart(uri)
        val core = core ?: return reject(IllegalStateException("BulletContainerLoader is not bound to a core"))
        var kitUri = uri
        var packages: List<String> = emptyList()
        if (uri.scheme == BulletLoaderParamsBundle.SCHEME && uri.authority == BulletLoaderParamsBundle.AUTHORITY) {
            val params = BulletLoaderParamsBundle().apply { parse(Uri::class.java, uri) }
            // A container uri without a url param is rejected; packages default to an empty list.
            kitUri = params.url.value ?: return reject(IllegalArgumentException("no url in $uri"))
            packages = params.packages.value ?: emptyList()
        }
        // Each load gets a fresh factory that takes the core's context, then the caller's, then
        // the Context this loader was built with.
        val factory = ContextProviderFactory().merge(core.contextProviderFactory).merge(providerFactory)
        factory.registerHolder(Context::class.java, context)
        if (core.kitApis.isEmpty()) {
            return reject(IllegalStateException("no kit is enabled for $kitUri"))
        }
        // fallbackLeft = 1 allows at most one fallback uri per load.
        process(core, kitUri, packages, factory, instances, onParamsResolved, resolve, reject, fallbackLeft = 1)
    }

    /**
     * Runs the kits on the uri. When no enabled kit renders it (e.g. a Lynx page without the Lynx
     * engine), the uri's fallback_url is loaded instead.
     */
    private fun process(
        core: IBulletCore,
        kitUri: Uri,
        packages: List<String>,
        factory: ContextProviderFactory,
        instances: IMutableKitInstancesHolder?,
        onParamsResolved: (IKitInstanceApi) -> Unit,
        resolve: (IKitInstanceApi, List<ViewComponent<out View>>, Boolean) -> Unit,
        reject: (Throwable) -> Unit,
        fallbackLeft: Int
    ) {
        // One processor is made per kit, in the core's order.
        val processors = core.kitApis.map { kitApi -> KitProcessor(core, kitApi, packages, instances) }
        val pipeline = FallbackPipeline<KitProcessUnit>(processors, KitProcessTransformer)
        // The pipeline is held weakly, so the factory doesn't keep it alive. A fallback run
        // registers its own pipeline in the same factory.
        factory.registerWeakHolder(Pipeline::class.java, pipeline)
        pipeline.process(KitProcessUnit(kitUri, factory), { unit ->
            val instance = unit.providerFactory.provideInstance(IKitInstanceApi::class.java)
                ?: return@process reject(IllegalStateException("no kit instance for ${unit.uri}"))
            onParamsResolved(instance)
            @Suppress("UNCHECKED_CAST")
            val containerApi = instance as? IKitContainerApi<View>
            if (containerApi == null) {
                // The third argument is true on both paths.
                resolve(instance, emptyList(), true)
            } else {
                // A container kit resolves only when its view components are ready, through this
                // callback.
                containerApi.initiateViewComponents { resolve(instance, it, true) }
            }
        }, { e ->
            val fallback = if (e is KitNotMatchException && fallbackLeft > 0) {
                FallbackParamsBundle().apply { parse(Uri::class.java, kitUri) }.fallbackUri.value
            } else null
            if (fallback == null) {
                reject(e)
            } else {
                process(core, fallback, packages, factory, instances, onParamsResolved, resolve, reject, fallbackLeft - 1)
            }
        })
    }

    /** Makes an instance of one kit for a unit whose uri the kit matches. */
    private inner class KitProcessor(
        private val core: IBulletCore,
        private val kitApi: IKitApi<*, *, *, *>,
        private val packages: List<String>,
        private val instances: IMutableKitInstancesHolder?
    ) : IProcessor<KitProcessUnit> {
        override fun process(input: KitProcessUnit, resolve: (KitProcessUnit) -> Unit, reject: (Throwable) -> Unit) {
            // A kit that doesn't match rejects with KitNotMatchException, which is what lets the
            // fallback path run.
            if (!kitApi.matchUri(input.uri)) {
                return reject(KitNotMatchException(kitApi, input.uri))
            }
            // The unit's factory is copied, so the Uri holder registered here stays with this
            // kit's run.
            val factory = ContextProviderFactory().merge(input.providerFactory)
            factory.registerHolder(Uri::class.java, input.uri)
            val instance = try {
                // Each instance gets its own random session id. An Exception thrown here becomes a
                // rejection rather than escaping.
                kitApi.provideInstanceApi(
                    SessionInfo(UUID.randomUUID().toString()), packages,
                    core.createKitPackageRegistryBundle(kitApi, packages), factory
                )
            } catch (e: Exception) {
                return reject(e)
            }
            // The instance is recorded under the kit's class before mount and process, so lookups
            // find it even if processing fails later.
            instances?.put(kitApi.javaClass, instance)
            instance.mount()
            // The instance's processed uri is wrapped with this kit's factory and passed on as the
            // pipeline's result.
            instance.process(input.uri, { resolve(KitProcessUnit(it, factory)) }, reject)
        }
    }
}
