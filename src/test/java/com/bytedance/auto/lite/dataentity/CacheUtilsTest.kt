/*
 * Checks CacheUtils' JSON file cache of content lists and the Parcel round trip of a short-video
 * Content. A saved list is read back together with its version and save time. Files in
 * cacheDir/content_cache that carry another version or are not JSON are rejected on load and
 * deleted. The tests share the app's cache folder, so each one uses its own cache name.
 */
package com.bytedance.auto.lite.dataentity

import android.app.Application
import android.os.Parcel
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.dataentity.shortvideo.Content
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** The JSON file cache of content lists (home and search read it before the network answers). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheUtilsTest {
    /**
     * Defaults on every parameter give Card a no-argument constructor on the JVM.
     */
    class Card(val id: String = "", val title: String = "")

    @Before
    fun setUp() {
        AUtils.initialize(RuntimeEnvironment.getApplication(), false)
    }

    @Test
    fun aSavedListComesBackWithItsSaveTime() {
        CacheUtils.saveContentList("home", "json", listOf(Card("1", "a"), Card("2", "b")))

        // blockingGet waits until the cached list has been read back.
        val cached = CacheUtils.getCachedContentList("home", "json", Card::class.java).blockingGet()

        assertEquals(listOf("1", "2"), cached.contents.map { it.id })
        // A fresh save must carry version 1.
        assertEquals(1, cached.version)
        // The save time must fall within the last minute.
        assertTrue(System.currentTimeMillis() - cached.time < 60_000)
    }

    @Test
    fun aCacheOfAnotherVersionOrUnreadableIsDropped() {
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "content_cache").apply { mkdirs() }
        // These files are written by hand under the names old and bad: one carries version 0 with
        // no contents, the other is not JSON.
        File(dir, "old.json").writeText("""{"time":1,"version":0,"contents":[]}""")
        File(dir, "bad.json").writeText("not json")

        assertNull(CacheUtils.loadContentList("old", "json", Card::class.java))
        assertFalse(File(dir, "old.json").exists())
        // For the unreadable file, loadContent gives an empty Optional instead of null.
        assertFalse(CacheUtils.loadContent("bad", "json", Card::class.java).isPresent)
        assertFalse(File(dir, "bad.json").exists())
    }

    @Test
    fun aShortVideoWithItsCoverCrossesAParcel() {
        val cover = CoverImage().apply {
            width = 720; height = 1280; url = "https://p.example/c.jpg"
            url_list = arrayListOf(UrlImg().apply { url = "https://p.example/c1.jpg" })
        }
        val content = Content().apply {
            title = "t"; middleImage = cover; cover_image_list = listOf(cover)
        }
        val parcel = Parcel.obtain()
        content.writeToParcel(parcel, 0)
        // The parcel is rewound to position 0 so that CREATOR reads from where writing began.
        parcel.setDataPosition(0)

        val back = Content.CREATOR.createFromParcel(parcel)

        assertEquals("t", back.title)
        assertEquals(1280, back.middleImage.height)
        assertEquals("https://p.example/c1.jpg", back.middleImage.url_list[0].url)
        assertEquals("https://p.example/c.jpg", back.cover_image_list[0].url)
    }

    /**
     * Only assertEquals, assertFalse and assertNull are imported; this private helper passes the
     * first test's time check to JUnit.
     */
    private fun assertTrue(b: Boolean) = org.junit.Assert.assertTrue(b)
}
