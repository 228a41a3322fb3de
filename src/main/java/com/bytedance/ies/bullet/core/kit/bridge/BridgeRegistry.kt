/*
 * Holds the bridge methods one package gives a kit instance, in a map keyed by name, and runs
 * calls to them. handle accepts only names already in the map, sends the call through the optional
 * transformer, then looks the method up again by the call's possibly changed name. Every failure
 * reaches the caller through onFailed rather than as a thrown exception. merge and release act on
 * the same map, so methods added by merge are released too.
 */
package com.bytedance.ies.bullet.core.kit.bridge

import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.core.model.pipeline.IProcessor
import org.json.JSONObject

/**
 * The methods a package provides for one kit instance. A call first goes through the package's
 * transformer (when there is one), which may change it or reject it.
 */
class BridgeRegistry(
    val scopeProviders: List<IBridgeScopeProviderFactory>,
    bridgeProvider: (ContextProviderFactory) -> List<IBridgeMethod>,
    providerFactory: ContextProviderFactory,
    private val transformer: IProcessor<BridgeHandleUnit>?,
    val isAuthorized: Boolean
) : IBridgeRegistry {
    /**
     * Keeps registration order; when two provided methods share a name, the later one replaces the
     * earlier.
     */
    private val localMethods = LinkedHashMap<String, IBridgeMethod>().apply {
        bridgeProvider(providerFactory).forEach { put(it.name, it) }
    }

    override val methods: Map<String, IBridgeMethod>
        get() = localMethods

    /**
     * Returns true once the name is known, even if the call fails later.
     */
    override fun handle(name: String, params: JSONObject, iReturn: BridgeMethod.IReturn): Boolean {
        if (!localMethods.containsKey(name)) {
            return false
        }
        val call = BridgeHandleUnit(name, params)
        if (transformer == null) {
            run(call, iReturn)
        } else {
            // The transformer may pass on a changed call or reject it; a rejection gives code -1
            // with its message.
            transformer.process(call, { run(it, iReturn) }, { iReturn.onFailed(-1, it.message) })
        }
        return true
    }

    private fun run(call: BridgeHandleUnit, iReturn: BridgeMethod.IReturn) {
        // Code -2 when the transformer renamed the call to a name that is not registered.
        val method = localMethods[call.name] ?: return iReturn.onFailed(-2, "no method ${call.name}")
        try {
            method.handle(call.params, iReturn)
        } catch (e: Exception) {
            iReturn.onFailed(-1, e.message)
        }
    }

    /**
     * Without overwrite, a method already here keeps its name.
     */
    override fun merge(other: IBridgeRegistry, overwrite: Boolean) {
        other.methods.forEach { (name, method) ->
            if (overwrite || !localMethods.containsKey(name)) {
                localMethods[name] = method
            }
        }
    }

    override fun release() {
        localMethods.values.forEach { it.release() }
        localMethods.clear()
    }
}
