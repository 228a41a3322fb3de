/*
 * Inflates the container layout into the strategy's ViewStub and passes the resulting view to the
 * shared container-loading routine. It can also cache the view by hash code so a later
 * ContainerViewStubInflatedStrategy load can find it. The steps run in order: register a view-stub
 * monitor session, set the stub's layout, inflate, optionally cache, adjust layout params, then
 * load. The release callback evicts the cache entry. When the strategy has no stub, it returns
 * null.
 */
package com.bytedance.ies.android.rifle.container.loader

import com.bytedance.ies.android.rifle.container.ContainerViewStubStrategy
import com.bytedance.ies.android.rifle.container.RifleContainerView
import com.bytedance.ies.android.rifle.impl.core.R
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import com.bytedance.ies.android.rifle.loader.RifleLoaderBuilder
import com.bytedance.ies.android.rifle.monitor.RifleMonitorSession
import com.bytedance.ies.android.rifle.utils.RifleLoaderUtils
import com.bytedance.ies.android.rifle.utils.RifleLogger

internal class RifleContainerViewByStubInflateLoader : IRifleContainerLoader {
    companion object {
        private val TAG = RifleContainerViewByStubInflateLoader::class.java.simpleName
    }

    override fun load(rifleLoaderBuilder: RifleLoaderBuilder): IRifleContainerHandler? {
        rifleLoaderBuilder.contextProviderFactory.registerHolder(
            RifleMonitorSession::class.java,
            RifleMonitorSession.newViewStubSession(rifleLoaderBuilder.url, rifleLoaderBuilder.monitorScene)
        )

        val strategy = rifleLoaderBuilder.containerStrategy as ContainerViewStubStrategy
        val viewStub = strategy.viewStub

        // A null stub is treated as already inflated, and the log points the caller to the
        // hash-code strategy instead.
        if (viewStub == null) {
            RifleLogger.e(TAG, "ViewStub inflated already, Please use ContainerViewStubInflatedStrategy")
            return null
        }

        // The layout must be set before inflate(). inflate() replaces the stub in its parent, so a
        // stub can be inflated only once. The cast requires the layout's root to be a
        // RifleContainerView.
        viewStub.setLayoutResource(R.layout.rifle_layout_container_view)
        val containerView = viewStub.inflate() as RifleContainerView

        // The key is containerView.hashCode(). A later hash-code load with this value gets the
        // same view back while it is still strongly held elsewhere.
        if (strategy.useCache()) {
            ViewStubCacheManager.INSTANCE.addStubInflatedView(containerView.hashCode(), containerView)
        }

        strategy.adjustLayoutParams(containerView.layoutParams)?.let {
            containerView.layoutParams = it
        }

        // Unlike the hash-code loader, this takes the context from the strategy.
        return RifleLoaderUtils.loadContainerView(
            strategy.context,
            strategy.needAutoReleaseWhenDetached(),
            containerView,
            rifleLoaderBuilder,
            object : IContainerViewReleaseCallback {
                // This runs even when useCache() was false. Removing a key that is absent from a
                // SparseArray does nothing.
                override fun onRelease() {
                    ViewStubCacheManager.INSTANCE.removeStubInflatedView(containerView.hashCode())
                }
            }
        )
    }
}
