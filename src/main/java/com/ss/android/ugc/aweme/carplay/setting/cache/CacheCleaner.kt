/*
 * Empties the video and picture cache directories through StorageUtils, then has
 * ShortVideoSettings clear its own cache with the flag true.
 */
package com.ss.android.ugc.aweme.carplay.setting.cache

import com.ss.android.ugc.aweme.shortvideo.settings.ShortVideoSettings
import com.ss.android.ugc.aweme.utils.StorageUtils

object CacheCleaner {
    @JvmStatic
    fun clearCache() {
        StorageUtils.deleteContents(StorageUtils.getVideoCacheDir())
        StorageUtils.deleteContents(StorageUtils.getPictureCacheDir())
        // The picture cache directory is handled twice: first as a file, then again by its path.
        StorageUtils.clearDirectory(StorageUtils.getPictureCacheDir().path)
        ShortVideoSettings.clearCache(true)
    }
}
