/*
 * Bundles the switch and the three callbacks from which an offline web cache manager is built and
 * configured.
 */
package com.bytedance.ies.bullet.kit.web.offlinecache

import android.content.Context
import android.webkit.WebResourceResponse

data class WebOfflineCacheConfig (
        val offlineEnable: Boolean,
        val offlineSourceCheck: (String) -> Boolean,
        val urlInterceptor: (String) -> WebResourceResponse?,
        val offlineManagerCreator: (Context, String, String) -> IWebOfflineCacheManager
)
