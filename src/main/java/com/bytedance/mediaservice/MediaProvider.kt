/*
 * Serves cached media lists as read-only queries on three paths: douyin, xigua and audio. query
 * matches the URI against the paths registered in onCreate and calls one loader. Each loader reads
 * a list through CacheUtils and returns a single-column cursor named after the path, holding one
 * JSON string per item with id, title, image and deep_link. The audio and xigua loaders also save
 * the list they read under a second key; the douyin loader does not.
 */
package com.bytedance.mediaservice

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.bytedance.auto.lite.dataentity.CacheUtils
import com.bytedance.auto.lite.dataentity.audio.AudioContent
import com.bytedance.auto.lite.dataentity.douyin.DouYinItem
import com.bytedance.auto.lite.dataentity.shortvideo.Content
import com.google.gson.JsonObject

class MediaProvider : ContentProvider() {

    companion object {
        private const val AUTHORITY = "com.bytedance.mediaservice.mediaprovider"
        private const val MATCHER_DOUYIN = 1
        private const val MATCHER_XIGUA = 2
        private const val MATCHER_AUDIO = 3
        private const val PATH_DOUYIN = "douyin"
        private const val PATH_XIGUA = "xigua"
        private const val PATH_AUDIO = "audio"

        private const val KEY_ID = "id"
        private const val KEY_TITLE = "title"
        private const val KEY_IMAGE = "image"
        private const val KEY_LINK = "deep_link"
    }

    /**
     * Filled in onCreate; until then every URI falls to the no-match branch.
     */
    private val mUriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    private fun loadAudioData(): Cursor {
        val cursor = MatrixCursor(arrayOf(PATH_AUDIO))
        val audioList = CacheUtils.loadContentList(
            PATH_AUDIO,
            "audio_station",
            AudioContent::class.java
        )
        // The index in the deep link is the item's position in the cached list, so the third item
        // gets index=2. A null list or null contents gives a cursor with no rows.
        audioList?.contents?.forEachIndexed { index, content ->
            val json = JsonObject()
            json.addProperty(KEY_ID, content.groupId)
            json.addProperty(KEY_TITLE, content.title)
            json.addProperty(KEY_IMAGE, content.coverUrl)
            json.addProperty(KEY_LINK, "byted://link/audio_detail?group_id=${content.groupId}&index=${index}")
            cursor.addRow(arrayOf(json.toString()))
        }
        audioList?.contents?.let {
            // Saves the same list again under "audio_provider", after the cursor has been filled.
            CacheUtils.saveContentList(PATH_AUDIO, "audio_provider", it)
        }
        return cursor
    }


    private fun loadDouYinData(): Cursor {
        val cursor = MatrixCursor(arrayOf(PATH_DOUYIN))
        val douYinData = CacheUtils
            .loadContentList(PATH_DOUYIN, "recommend", DouYinItem::class.java)
        douYinData?.contents?.forEach { douYinContent ->
            val json = JsonObject()
            // The id is the text after the first "detail/" in link_click, so ".../detail/123"
            // gives "123". A link without "detail/" is used whole, and a null link gives a JSON
            // null.
            json.addProperty(KEY_ID, douYinContent.link_click?.substringAfter("detail/"))
            json.addProperty(KEY_TITLE, douYinContent.description)
            json.addProperty(KEY_IMAGE, douYinContent.image_url)
            json.addProperty(KEY_LINK,
                    douYinContent.link_click?.replace("snssdk1128", "snssdk2955_SDK")
            )
            cursor.addRow(arrayOf(json.toString()))
        }
        return cursor
    }

    private fun loadXiGuaData(): Cursor {
        val cursor = MatrixCursor(arrayOf(PATH_XIGUA))
        val xiguaData = CacheUtils
            .loadContentList("video", "video", Content::class.java)
        xiguaData?.contents?.forEachIndexed { index,XiGuaContent ->
            val json = JsonObject()
            json.addProperty(KEY_ID, XiGuaContent.videoId)
            json.addProperty(KEY_TITLE, XiGuaContent.title)
            // Only the first cover image is used; an empty or null list gives a JSON null image.
            val coverImage: String? = XiGuaContent.cover_image_list?.firstOrNull()?.url
            json.addProperty(KEY_IMAGE, coverImage)
            json.addProperty(KEY_LINK, "byted://link/video?vid=${XiGuaContent.videoId}&index=${index}")
            cursor.addRow(arrayOf(json.toString()))
        }
        xiguaData?.contents?.let {CacheUtils.saveContentList("video","video_provider",it) }
        return cursor
    }

    override fun onCreate(): Boolean {
        mUriMatcher.addURI(AUTHORITY, PATH_DOUYIN, MATCHER_DOUYIN)
        mUriMatcher.addURI(AUTHORITY, PATH_XIGUA, MATCHER_XIGUA)
        mUriMatcher.addURI(AUTHORITY, PATH_AUDIO, MATCHER_AUDIO)
        return false
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // Unknown URIs get an empty cursor with a single "error" column rather than null.
        return when (mUriMatcher.match(uri)) {
            MATCHER_DOUYIN -> loadDouYinData()
            MATCHER_XIGUA -> loadXiGuaData()
            MATCHER_AUDIO -> loadAudioData()
            else -> MatrixCursor(arrayOf("error"))
        }
    }

    /**
     * Writes are ignored: insert returns null, and delete and update report zero rows changed.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    override fun getType(uri: Uri): String {
        // Returns the path name itself for known URIs and "error" for any other.
        return when (mUriMatcher.match(uri)) {
            MATCHER_DOUYIN -> PATH_DOUYIN
            MATCHER_XIGUA -> PATH_XIGUA
            MATCHER_AUDIO -> PATH_AUDIO
            else -> "error"
        }
    }

}
