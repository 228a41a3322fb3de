/*
 * Builds a fragment-based container from a loader builder and returns a handler that drives that
 * one fragment. A process-wide cache, keyed first by container id and then by fragment tag, holds
 * weak references to fragments, so a later load with the same id and tag reuses the fragment
 * instead of creating a new one. A newly cached fragment gets an activity wrapper whose destroy
 * callback drops its cache entry. load registers a monitor session, resolves the URI, configures
 * the fragment and passes it to the strategy's replaceFragment; it calls loadUri itself only for a
 * fragment taken from the cache.
 */
package com.bytedance.ies.android.rifle.container.loader

import android.app.Activity
import android.text.TextUtils
import android.util.SparseArray
import com.bytedance.ies.android.rifle.container.ContainerFragmentStrategy
import com.bytedance.ies.android.rifle.container.RifleContainerFragment
import com.bytedance.ies.android.rifle.initializer.BulletCoreManager
import com.bytedance.ies.android.rifle.loader.IRifleContainerFragmentHandler
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import com.bytedance.ies.android.rifle.loader.RifleLoaderBuilder
import com.bytedance.ies.android.rifle.monitor.RifleMonitorSession
import com.bytedance.ies.android.rifle.utils.RifleLoaderUtils
import com.bytedance.ies.android.rifle.utils.RifleViewUtils
import com.bytedance.ies.bullet.core.kit.bridge.IEvent
import com.bytedance.ies.bullet.ui.common.BulletActivityWrapper
import java.lang.ref.WeakReference

class RifleContainerFragmentLoader : IRifleContainerLoader {

    companion object {
        private val TAG = RifleContainerFragmentLoader::class.java.simpleName
        /**
         * The outer key is the container id and the inner map's key is the fragment tag. Values
         * are weak references, so the cache does not keep fragments alive, and a collected
         * fragment reads back as null.
         */
        private val rifleFragmentCacheSparseArray by lazy {
            SparseArray<MutableMap<String, WeakReference<RifleContainerFragment>>>()
        }

        /**
         * Creates the inner map the first time an id is seen; adding again with the same id and
         * tag replaces the earlier reference.
         */
        fun addRifleFragment(containerId: Int, fragmentTag: String, fragment: RifleContainerFragment) {
            synchronized(rifleFragmentCacheSparseArray) {
                var fragmentCacheWeakRefMap = rifleFragmentCacheSparseArray[containerId]
                if (fragmentCacheWeakRefMap == null) {
                    fragmentCacheWeakRefMap = mutableMapOf()
                    rifleFragmentCacheSparseArray.put(containerId, fragmentCacheWeakRefMap)
                }
                fragmentCacheWeakRefMap[fragmentTag] = WeakReference(fragment)
            }
        }

        /**
         * Returns null when either level is missing or the fragment has been collected; a stale
         * entry is left in the map.
         */
        fun getRifleFragment(containerId: Int, fragmentTag: String): RifleContainerFragment? {
            synchronized(rifleFragmentCacheSparseArray) {
                return rifleFragmentCacheSparseArray[containerId]?.let { fragmentCacheWeakRefMap ->
                    fragmentCacheWeakRefMap[fragmentTag]?.get()
                }
            }
        }

        /**
         * Removes only the tag entry; the inner map for the id stays in the array even when it
         * becomes empty.
         */
        fun removeRifleFragment(containerId: Int, fragmentTag: String) {
            synchronized(rifleFragmentCacheSparseArray) {
                rifleFragmentCacheSparseArray[containerId]?.let { fragmentCacheWeakRefMap ->
                    fragmentCacheWeakRefMap.remove(fragmentTag)
                }
            }
        }

        /**
         * Only attached to a fragment that was just created and cached, so that cache entry is
         * dropped when the hosting activity is destroyed.
         */
        class RifleActivityWrapper(
                private val containerId: Int,
                private val fragmentTag: String,
                activity: Activity) : BulletActivityWrapper(activity) {

            override fun onDestroy(activity: Activity) {
                removeRifleFragment(containerId, fragmentTag)
            }
        }
    }

    override fun load(rifleLoaderBuilder: RifleLoaderBuilder): IRifleContainerHandler {
        // Throws ClassCastException if the builder's strategy is not a ContainerFragmentStrategy.
        val containerStrategy = rifleLoaderBuilder.containerStrategy as ContainerFragmentStrategy
        // The session records whether loading waits for activity creation, the same flag that
        // later decides disableAutoLoadUriAfterActivityCreated.
        rifleLoaderBuilder.contextProviderFactory
                .registerHolder(
                        RifleMonitorSession::class.java,
                        RifleMonitorSession.newFragmentSession(
                                rifleLoaderBuilder.url,
                                rifleLoaderBuilder.monitorScene,
                                containerStrategy.needLoadAfterActivityCreated()
                        )
                )
        val uri = RifleLoaderUtils.transformUri(rifleLoaderBuilder.url, rifleLoaderBuilder, containerStrategy.context)
        var fromCache = false
        var activityWrapper: BulletActivityWrapper = BulletActivityWrapper(containerStrategy.context)
        var fragment = containerStrategy.fragmentTransactionParams?.let {
            // Caching applies only with a nonzero container id and a non-empty tag. With id 0, an
            // empty tag or no transaction params, this yields null and the elvis creates an
            // uncached fragment.
            if (it.containerId != 0 && !TextUtils.isEmpty(it.fragmentTag)) {
                RifleContainerFragmentLoader.getRifleFragment(it.containerId, it.fragmentTag).let { rifleFragment ->
                    if (rifleFragment == null) {
                        RifleContainerFragment().also { newFragment ->
                            RifleContainerFragmentLoader.addRifleFragment(it.containerId, it.fragmentTag, newFragment)
                            activityWrapper = RifleActivityWrapper(it.containerId, it.fragmentTag, containerStrategy.context)
                        }
                    } else {
                        fromCache = true
                        rifleFragment
                    }
                }
            } else {
                null
            }
        } ?: RifleContainerFragment()
        fragment.bind(BulletCoreManager.coreProvider, rifleLoaderBuilder)
        fragment.activityWrapper = activityWrapper
        fragment.uri = uri
        // A loading view is installed only when the builder asks for one.
        val needContainerLoading = rifleLoaderBuilder.needContainerLoading
        if (needContainerLoading) {
            fragment.setLoadingView(RifleViewUtils.getContainerLoadingView(containerStrategy.context))
        }
        // When the builder supplies a bundle to parse, the root container is checked and params
        // are parsed against the resolved URI before the fragment is handed to the strategy.
        rifleLoaderBuilder.paramsBundleParseBeforeLoad?.let {bundleParseBeforeLoad ->
            fragment.checkRootContainer(containerStrategy.context, rifleLoaderBuilder)
            fragment.getParamsBeforeLoad(uri, rifleLoaderBuilder.params, bundleParseBeforeLoad)
        }
        containerStrategy.fragmentDelegate?.let {
            fragment.fragmentDelegate = it
        }
        // If the strategy does not wait for activity creation, automatic loading then is turned
        // off, leaving the load to the handler or the cache path.
        if (!containerStrategy.needLoadAfterActivityCreated()) {
            fragment.disableAutoLoadUriAfterActivityCreated = true
        }
        containerStrategy.replaceFragment(fragment)

        // A fresh fragment is not loaded here; it loads after activity creation or through the
        // handler's load.
        if (fromCache) {
            fragment.loadUri(false)
        }
        // Every handler method acts on this same fragment and builder.
        return object : IRifleContainerFragmentHandler {
            override fun load() {
                fragment.loadUri(false)
            }

            /**
             * Reports the fragment's reactId, not the integer id used as the cache key.
             */
            override val containerId: String?
                get() = fragment.reactId

            /**
             * The new URL goes through the same transformUri step as the first one, replaces
             * fragment.uri and loads at once.
             */
            override fun loadNewUrl(urlPathWithQuery: String) {
                val newUri = RifleLoaderUtils.transformUri(urlPathWithQuery, rifleLoaderBuilder, containerStrategy.context)
                fragment.uri = newUri
                fragment.loadUri(false)
            }

            /**
             * Wraps the method name and params in an IEvent passed to the fragment.
             */
            override fun onEvent(method: String, params: Any?) {
                fragment.onEvent(object : IEvent {
                    override val name: String
                        get() = method
                    override val params: Any?
                        get() = params
                })
            }

            override fun reload() {
                fragment.reLoadUri()
            }
        }
    }

}
