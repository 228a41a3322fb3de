/*
 * Attaches a RifleContainerView as a child of the container view from the strategy and loads it
 * through RifleLoaderUtils.loadContainerView. When the strategy enables caching, a process-wide
 * array keyed by the container view's hashCode keeps a weak reference, so repeat loads into the
 * same container reuse its view. The release callback given to loadContainerView removes that
 * entry.
 */
package com.bytedance.ies.android.rifle.container.loader

import android.util.SparseArray
import android.view.ViewGroup
import com.bytedance.ies.android.rifle.container.ContainerViewStrategy
import com.bytedance.ies.android.rifle.container.RifleContainerView
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import com.bytedance.ies.android.rifle.loader.RifleLoaderBuilder
import com.bytedance.ies.android.rifle.monitor.RifleMonitorSession
import com.bytedance.ies.android.rifle.utils.RifleLoaderUtils
import java.lang.ref.WeakReference

class RifleContainerViewByDynamicAddLoader : IRifleContainerLoader {

    companion object {
        private val TAG = RifleContainerViewByDynamicAddLoader::class.java.simpleName
        /**
         * Weak values keep the cache from holding views alive; a collected view reads as null, and
         * load then creates a new one.
         */
        private val rifleViewCacheMap by lazy {
            SparseArray<WeakReference<RifleContainerView>>()
        }

        /**
         * A second add under the same key overwrites the first reference.
         */
        fun addRifleView(containerId: Int, rifleContainerView: RifleContainerView) {
            synchronized(rifleViewCacheMap) {
                rifleViewCacheMap.put(containerId, WeakReference(rifleContainerView))
            }
        }

        fun getRifleView(containerId: Int): RifleContainerView? {
            synchronized(rifleViewCacheMap) {
                return rifleViewCacheMap[containerId]?.get()
            }
        }

        fun removeRifleView(containerId: Int) {
            synchronized(rifleViewCacheMap) {
                rifleViewCacheMap.remove(containerId)
            }
        }
    }

    override fun load(rifleLoaderBuilder: RifleLoaderBuilder): IRifleContainerHandler? {
        rifleLoaderBuilder.contextProviderFactory
                .registerHolder(
                        RifleMonitorSession::class.java,
                        RifleMonitorSession.newViewSession(rifleLoaderBuilder.url, rifleLoaderBuilder.monitorScene)
                )
        val containerStrategy = rifleLoaderBuilder.containerStrategy as ContainerViewStrategy
        val containerView = containerStrategy.containerView
        // Cache key; two containers with the same hashCode share one entry.
        val containerHashCode = containerView.hashCode()
        val useCache = containerStrategy.useCache()
        var rifleContainerView: RifleContainerView? = null
        if (useCache) {
            rifleContainerView = getRifleView(containerHashCode)
        }
        // Without caching, every existing child of the container is removed before the fresh view
        // is added, so it ends up the only child; with caching, existing children are kept.
        if (rifleContainerView == null) {
            rifleContainerView = RifleContainerView(containerStrategy.context)
            if (useCache) {
                addRifleView(containerHashCode, rifleContainerView)
            } else {
                containerView.removeAllViews()
            }
        }
        // Adds the view only when it is not already a child, so a cached view reused in the same
        // container is not added twice.
        if (containerView.indexOfChild(rifleContainerView) == -1) {
            // Uses the strategy's layout params when set, otherwise the container's default
            // addView.
            containerStrategy.layoutParams?.let {
                (containerView as ViewGroup).addView(rifleContainerView, it)
            } ?: containerView.addView(rifleContainerView)
        }
        return RifleLoaderUtils.loadContainerView(containerStrategy.context,
                containerStrategy.needAutoReleaseWhenDetached(),
                rifleContainerView, rifleLoaderBuilder, object : IContainerViewReleaseCallback {
            // Drops this container's cache entry when the view is released; whether release
            // happens on detach depends on needAutoReleaseWhenDetached.
            override fun onRelease() {
                removeRifleView(containerHashCode)
            }

        })
    }

}
