package com.bytedance.ies.android.rifle.initializer.web

import com.bytedance.ies.android.rifle.initializer.resourceloader.IRifleResourceLoader

object HybridPrefetchInitializer {
    /** The prefetch config from the offline packages, or null without them. */
    @JvmStatic
    fun loadPrefetchConfig(loader: IRifleResourceLoader): String? {
        val depend = loader.offlineConfig ?: return null
        return loader.resourceLoadStrategy?.loadPrefetchConfig(depend)
    }
}
