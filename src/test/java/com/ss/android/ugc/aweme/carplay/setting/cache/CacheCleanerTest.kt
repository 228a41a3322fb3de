/*
 * Checks, under Robolectric, that CacheCleaner.clearCache removes a file at the top of the video
 * cache and a file inside a subfolder of the picture cache. Both cache directories must still
 * exist afterwards, as empty folders.
 */
package com.ss.android.ugc.aweme.carplay.setting.cache

import androidx.test.core.app.ApplicationProvider
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.utils.StorageUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** "Clear cache" in the settings empties the video and picture caches and keeps their folders. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CacheCleanerTest {
    @Test
    fun clearCacheEmptiesBothCacheFolders() {
        GlobalContext.setContext(ApplicationProvider.getApplicationContext())
        val video = StorageUtils.getVideoCacheDir().apply { mkdirs() }
        val picture = StorageUtils.getPictureCacheDir().apply { mkdirs() }
        File(video, "span.0.exo").writeText("video")
        // A nested folder in the picture cache checks that clearing reaches below the top level,
        // not only the direct children.
        File(picture, "nested").mkdirs()
        File(picture, "nested/p.cnt").writeText("picture")

        CacheCleaner.clearCache()

        assertTrue(video.isDirectory && picture.isDirectory)
        // listFiles returns null for a path that is not a directory; the isDirectory assertion
        // above rules that out before the !! is reached.
        assertEquals(0, video.listFiles()!!.size)
        assertEquals(0, picture.listFiles()!!.size)
    }
}
