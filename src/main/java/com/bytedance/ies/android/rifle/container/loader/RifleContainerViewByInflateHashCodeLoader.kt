/*
 * Reattaches a container view that was inflated from a ViewStub earlier and cached under its hash
 * code, then hands it to the shared container-loading routine. It registers a view-stub monitor
 * session, looks the view up in ViewStubCacheManager and applies any layout-param change from the
 * strategy. It also attaches a release callback that evicts the view from the cache. When the
 * cache no longer holds the view, it returns null.
 */
package com.bytedance.ies.android.rifle.container.loader

import com.bytedance.ies.android.rifle.container.ContainerViewStubInflatedStrategy
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import com.bytedance.ies.android.rifle.loader.RifleLoaderBuilder
import com.bytedance.ies.android.rifle.monitor.RifleMonitorSession
import com.bytedance.ies.android.rifle.utils.RifleLoaderUtils
import com.bytedance.ies.android.rifle.utils.RifleLogger

internal class RifleContainerViewByInflateHashCodeLoader : IRifleContainerLoader {
    companion object {
        private val TAG = RifleContainerViewByInflateHashCodeLoader::class.java.simpleName
    }

    override fun load(rifleLoaderBuilder: RifleLoaderBuilder): IRifleContainerHandler? {
        // The session is registered before the cache lookup, so it stays registered even when the
        // lookup fails and null is returned.
        rifleLoaderBuilder.contextProviderFactory.registerHolder(
            RifleMonitorSession::class.java,
            RifleMonitorSession.newViewStubSession(rifleLoaderBuilder.url, rifleLoaderBuilder.monitorScene)
        )

        // The cast is unchecked, so a builder carrying any other strategy type throws
        // ClassCastException here.
        val strategy = rifleLoaderBuilder.containerStrategy as ContainerViewStubInflatedStrategy
        val hashCodeByStubInflated = strategy.viewHashCodeByStubInflated
        // The cache holds weak references. This is null when the key was never added, was removed,
        // or its view was garbage-collected.
        val containerView =
            ViewStubCacheManager.INSTANCE.getStubInflatedView(hashCodeByStubInflated)
        if (containerView == null) {
            RifleLogger.e(TAG, "hashCodeByStubInflated:$hashCodeByStubInflated is not in cache, may be already released!")
            return null
        }
        // A null result from adjustLayoutParams keeps the view's current params.
        strategy.adjustLayoutParams(containerView.layoutParams)?.let {
            containerView.layoutParams = it
        }

        // The context is taken from the cached view itself, not from the strategy.
        return RifleLoaderUtils.loadContainerView(
            containerView.context,
            strategy.needAutoReleaseWhenDetached(),
            containerView,
            rifleLoaderBuilder,
            object : IContainerViewReleaseCallback {
                override fun onRelease() {
                    // The view's hashCode() is the same key the stub loader used when it cached
                    // this view.
                    ViewStubCacheManager.INSTANCE.removeStubInflatedView(containerView.hashCode())
                }
            }
        )
    }
}
