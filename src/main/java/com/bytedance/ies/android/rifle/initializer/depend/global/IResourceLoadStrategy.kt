/*
 * Contract for a resource loading backend that callers use through its type. It supplies a web
 * offline cache manager, checks whether a namespace exists, maps a URL to a local path, updates
 * Gecko channels, and loads the prefetch config. Every method except getResourceLoadType takes the
 * IResourceLoadDepend to work with. No method has a default, so an implementation must provide all
 * of them.
 */
package com.bytedance.ies.android.rifle.initializer.depend.global

import androidx.annotation.Keep

import com.bytedance.ies.android.rifle.initializer.depend.business.IResourceLoadDepend
import com.bytedance.ies.bullet.kit.web.offlinecache.IWebOfflineCacheManager

@Keep
interface IResourceLoadStrategy {
    fun getResourceLoadType(): ResourceLoadType

    fun getWebOfflineCacheManager(loadDepend: IResourceLoadDepend): IWebOfflineCacheManager?

    fun checkExist(loadDepend: IResourceLoadDepend, namespace: String): Boolean

    /**
     * The return type allows null, so callers must handle a URL with no offline path.
     */
    fun getOfflineResPath(loadDepend: IResourceLoadDepend, url: String): String?

    fun updateHighPriority(loadDepend: IResourceLoadDepend, geckoChannels: List<String>)

    /**
     * The listener may be null, so an update can run with no one told of the result.
     */
    fun checkUpdate(
        loadDepend: IResourceLoadDepend,
        geckoChannels: List<String>,
        listener: OnUpdateListener?
    )

    fun loadPrefetchConfig(loadDepend: IResourceLoadDepend): String?
}
