/*
 * Registers MediaProvider under its authority in Robolectric and queries it through the content
 * resolver after saving lists with CacheUtils. AUtils is initialized before the provider is set
 * up, and each test saves its list before querying. Each row is one string column holding a JSON
 * object: audio rows carry id, title and a detail deep link with the row's index, while an item
 * row carries an id and a link with a different scheme. An unknown path answers a cursor with one
 * "error" column and no rows.
 */
package com.bytedance.mediaservice

import android.app.Application
import android.net.Uri
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.dataentity.CacheUtils
import com.bytedance.auto.lite.dataentity.audio.AudioContent
import com.bytedance.auto.lite.dataentity.douyin.DouYinItem
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The media lists other apps (launcher widgets) read from the app's caches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaProviderTest {
    private val authority = "com.bytedance.mediaservice.mediaprovider"
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AUtils.initialize(app, false)
        Robolectric.setupContentProvider(MediaProvider::class.java, authority)
    }

    /**
     * Every row has exactly one column; each row is read by position as the string in column 0,
     * and use closes the cursor afterwards.
     */
    private fun rows(path: String): List<String> =
        app.contentResolver.query(Uri.parse("content://$authority/$path"), null, null, null, null)!!.use {
            assertEquals(1, it.columnCount)
            List(it.count) { i -> it.moveToPosition(i); it.getString(0) }
        }

    @Test
    fun audioRowsCarryTheDetailLinkWithTheirIndex() {
        CacheUtils.saveContentList("audio", "audio_station", listOf(
            AudioContent().apply { groupId = "g1"; title = "早间新闻"; coverUrl = "https://img/1" },
            AudioContent().apply { groupId = "g2"; title = "路况"; coverUrl = "https://img/2" }))

        // Index 1 is the second saved item, so the expected deep link carries group g2 and
        // index=1.
        val second = JSONObject(rows("audio")[1])

        assertEquals("g2", second.getString("id"))
        assertEquals("路况", second.getString("title"))
        assertEquals("byted://link/audio_detail?group_id=g2&index=1", second.getString("deep_link"))
    }

    @Test
    fun douyinLinksOpenInTheCarSdkAndUnknownPathsAnswerAnErrorColumn() {
        CacheUtils.saveContentList("douyin", "recommend", listOf(
            DouYinItem().apply { link_click = "snssdk1128://aweme/detail/7001"; description = "海边" }))

        // single() fails unless exactly one row comes back.
        val row = JSONObject(rows("douyin").single())

        assertEquals("7001", row.getString("id"))
        // The expected id is the link's last path segment, and the expected deep link keeps the
        // path "aweme/detail/7001" under another scheme.
        assertEquals("snssdk2955_SDK://aweme/detail/7001", row.getString("deep_link"))
        // An unknown path still returns a non-null cursor, with one column and zero rows.
        app.contentResolver.query(Uri.parse("content://$authority/other"), null, null, null, null)!!.use {
            assertEquals("error", it.getColumnName(0))
            assertEquals(0, it.count)
        }
    }
}
