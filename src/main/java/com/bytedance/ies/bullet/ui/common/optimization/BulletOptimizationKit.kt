/*
 * Coordinates two view caches, a pre-render pool and a reuse pool, behind one keying scheme and
 * one event observer. Each public call first maps the incoming schema to a unique schema through
 * the optional converter, and that key is used for every pool lookup, insert and removal. Fetches
 * try the pre-render pool before the reuse pool. Puts, fetches, removals and clears are reported
 * to the observer, and some reports attach pool sizes. Instances come only from the Builder, whose
 * values are read once at construction and kept for reporting.
 */
package com.bytedance.ies.bullet.ui.common.optimization

import android.content.Context
import android.net.Uri
import com.bytedance.ies.bullet.core.IBulletCore
import com.bytedance.ies.bullet.core.kit.IBulletInnerLogger
import com.bytedance.ies.bullet.core.kit.ILoggable
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import org.json.JSONObject

class BulletOptimizationKit private constructor(val builder: Builder) : ILoggable {

    companion object {
        private const val DEFAULT_POOL_SIZE_PRE_RENDER = 3
        private const val DEFAULT_POOL_SIZE_REUSE = 3
    }

    /**
     * Copied from the builder once; later changes to the builder do not reach the pools, converter
     * or observer.
     */
    private var mContextFactory: ContextProviderFactory? = builder.contextFactory
    private var mPreRenderPool = BulletViewPreRenderPool(builder.preRenderPoolSize)
    private var mReUsePool = BulletViewReUsePool(builder.reUsePoolSize)
    private var mUniqueSchemaConvert: ((Uri) -> Uri)? = builder.uniqueSchemaConverter
    private var mEventObserver: IEventObserver? = builder.eventObserver

    /**
     * Resolved lazily on first log; stays null when the builder had no context factory.
     */
    override val logger: IBulletInnerLogger? by lazy {
        mContextFactory?.provideInstance(IBulletInnerLogger::class.java)
    }

    private fun fetchPreRendered(uri: Uri): BulletViewCacheItem? {
        val item = mPreRenderPool.fetch(uri)
        printLog("fetchPreRendered success: ${item != null} with uniqueSchema:$uri")
        return item
    }

    private fun fetchReUsed(uri: Uri): BulletViewCacheItem? {
        val item = mReUsePool.fetch(uri)
        printLog("fetchReUsed success: ${item != null} uniqueSchema:$uri")
        return item
    }

    /**
     * A null uri returns null without notifying the observer. Otherwise exactly one onItemFetch
     * fires: for the first pool that hits, or a NONE event on a full miss or when both flags are
     * false.
     */
    fun fetch(uri: Uri?, fetchPreRendered: Boolean, fetchReUsed: Boolean): BulletViewCacheItem? {
        if (uri == null) {
            return null
        }
        val uniqueSchema = getUniqueSchema(uri)
        // The pre-render pool is checked first, so with both flags set a pre-rendered view wins
        // over a reused one for the same key.
        if (fetchPreRendered) {
            this.fetchPreRendered(uniqueSchema)?.let {
                mEventObserver?.onItemFetch(it.transform())
                return it
            }
        }
        if (fetchReUsed) {
            this.fetchReUsed(uniqueSchema)?.let {
                mEventObserver?.onItemFetch(it.transform())
                return it
            }
        }
        mEventObserver?.onItemFetch(
            Event(
                originSchema = uri,
                uniqueSchema = uniqueSchema,
                cacheType = BulletViewCacheType.NONE
            )
        )
        return null
    }

    /**
     * Current sizes come from the arguments, but the max values are the builder's configured
     * sizes, not values later passed to resize.
     */
    private fun getPoolInfo(preRenderSize: Int, reUseSize: Int) = JSONObject().also {
        it.put("prerender_pool_size", preRenderSize.toString())
        it.put("prerender_pool_max_size", builder.preRenderPoolSize.toString())
        it.put("reuse_pool_size", reUseSize.toString())
        it.put("reuse_pool_max_size", builder.reUsePoolSize.toString())
    }

    /**
     * Removes the key from both pools; the observer hears about it only if at least one pool
     * actually held it. The reported sizes are taken after removal.
     */
    fun remove(originSchema: Uri, uniqueSchema: Uri, reason: String) {
        val isPreRenderItemRemove = mPreRenderPool.remove(uniqueSchema)
        val isReUsedItemRemove = mReUsePool.remove(uniqueSchema)
        if (isPreRenderItemRemove || isReUsedItemRemove) {
            mEventObserver?.onItemRemove(
                Event(
                    originSchema = originSchema,
                    uniqueSchema = uniqueSchema,
                    cacheType = BulletViewCacheType.NONE
                ),
                getPoolInfo(mPreRenderPool.size(), mReUsePool.size()).also {
                    it.put("reason", reason)
                }
            )
        }
    }

    /**
     * @param cacheType  Specify a pool for resize. If it is NONE, resize all pools.
     */
    fun resize(size: Int, cacheType: BulletViewCacheType = BulletViewCacheType.NONE) {
        when (cacheType) {
            BulletViewCacheType.REUSE -> mReUsePool.resize(size)
            BulletViewCacheType.PRE_RENDER -> mPreRenderPool.resize(size)
            // NONE applies the same size to both pools, e.g. resize(5) sets each pool to 5.
            BulletViewCacheType.NONE -> {
                mReUsePool.resize(size)
                mPreRenderPool.resize(size)
            }
        }
    }

    fun reUse(cacheItem: BulletViewCacheItem): Result {
        val result = mReUsePool.reUse(cacheItem)
        printLog("reUse result: $result on originSchema: ${cacheItem.originSchema}, uniqueSchema: ${cacheItem.uniqueSchema})")
        // A failed reuse is returned to the caller but produces no put event.
        if (result == Result.SUCCESS) {
            mEventObserver?.onItemPut(cacheItem.transform())
        }
        return result
    }

    fun clearAll(reason: String = "") {
        // Sizes are sampled before clearing so the event reports how many views were dropped; with
        // both pools empty no event is sent.
        val preRenderSize = mPreRenderPool.size()
        val reUseSize = mReUsePool.size()
        if (preRenderSize > 0 || reUseSize > 0) {
            mEventObserver?.onClearAll(getPoolInfo(preRenderSize, reUseSize).also {
                // The default empty reason leaves the key out of the info entirely.
                if (reason.isNotEmpty()) {
                    it.put("reason", reason)
                }
            })
        }
        mPreRenderPool.clearAll()
        mReUsePool.clearAll()
    }

    /**
     * @param callback notify pre render result.
     */
    fun preRender(
        originSchema: Uri?,
        callback: IResultCallback,
        preRenderOp: (originSchema: Uri, uniqueSchema: Uri, callback: (result: Boolean, cacheItem: BulletViewCacheItem) -> Unit) -> Unit
    ) {
        // Inside apply, the bare onResult at the end resolves to callback, so a null schema is
        // reported as FAIL_INVALID immediately and preRenderOp is never invoked.
        callback.apply {
            originSchema?.let {
                val uniqueSchema = getUniqueSchema(it)
                // The pool receives a wrapping callback so that a successful pre-render is first
                // reported as a PRE_RENDER put, then forwarded to the caller with the same result
                // and message.
                mPreRenderPool.preRender(it, uniqueSchema, object : IResultCallback {
                    override fun onResult(result: Result, msg: String?) {
                        if (result == Result.SUCCESS) {
                            mEventObserver?.onItemPut(
                                Event(
                                    originSchema = it,
                                    uniqueSchema = uniqueSchema,
                                    cacheType = BulletViewCacheType.PRE_RENDER
                                )
                            )
                        }
                        callback.onResult(result, msg)
                    }
                }, preRenderOp)
            } ?: onResult(result = Result.FAIL_INVALID)
        }
    }

    /**
     * @param callback notify pre render result.
     */
    fun preRender(
        originSchema: Uri?,
        context: Context,
        coreProvider: IBulletCore.IBulletCoreProvider,
        callback: IResultCallback
    ) {
        // Delegates to the general overload with the default operation built from the given
        // context and core provider.
        preRender(originSchema, callback, DefaultPreRenderOperation(context, coreProvider))
    }

    fun reUse(originSchema: Uri, containerView: BulletContainerView): Result {
        // Wraps the container in a REUSE item keyed by the converted schema, so later fetch calls
        // with an equivalent origin find it.
        return reUse(
            BulletViewCacheItem(
                originSchema = originSchema,
                uniqueSchema = getUniqueSchema(originSchema),
                view = containerView,
                cacheType = BulletViewCacheType.REUSE
            )
        )
    }

    /**
     * Without a converter the origin is its own key. With one, e.g. a converter dropping a query
     * parameter, two URIs differing only in that parameter share one pool entry. A null from the
     * converter falls back to the origin.
     */
    private fun getUniqueSchema(originSchema: Uri): Uri {
        var result = originSchema
        mUniqueSchemaConvert?.let {
            result = it.invoke(result) ?: result
        }
        return result
    }

    class Builder {

        /**
         * Both pools default to 3 entries unless the setters override them.
         */
        var preRenderPoolSize = DEFAULT_POOL_SIZE_PRE_RENDER
        var reUsePoolSize = DEFAULT_POOL_SIZE_REUSE
        var uniqueSchemaConverter: ((Uri) -> Uri)? = null
        var contextFactory: ContextProviderFactory? = null
        var eventObserver: IEventObserver? = null

        fun contextFactory(context: ContextProviderFactory) = apply {
            this.contextFactory = context
        }

        fun eventObserver(observer: IEventObserver) = apply {
            this.eventObserver = observer
        }

        fun preRenderPoolSize(preRenderPoolSize: Int) = apply {
            this.preRenderPoolSize = preRenderPoolSize
        }

        fun reUsePoolSize(reUsePoolSize: Int) = apply {
            this.reUsePoolSize = reUsePoolSize
        }

        fun uniqueSchemaConverter(converter: (Uri) -> Uri) = apply {
            this.uniqueSchemaConverter = converter
        }

        /**
         * The kit keeps this builder, so its size fields are what getPoolInfo reports as maximums.
         */
        fun build(): BulletOptimizationKit {
            return BulletOptimizationKit(this)
        }
    }
}
