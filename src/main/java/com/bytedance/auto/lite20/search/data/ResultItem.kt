/*
 * Gson model for a single search hit, used for media entries and user entries alike, so each
 * instance fills only the fields its kind returns and keeps the defaults for the rest. Two
 * computed getters turn the raw media type, source and user type into a display item type and a
 * source logo resource.
 */
package com.bytedance.auto.lite20.search.data

import com.bytedance.auto.lite20.search.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class ResultItem {

    var position = 0

    @Expose
    @SerializedName("item_id")
    val id: String = ""

    @Expose
    @SerializedName("title")
    val title: String = ""

    @Expose
    @SerializedName("media_type")
    val type: String = ""

    @Expose
    @SerializedName("source")
    val source: String = ""

    @Expose
    @SerializedName("cover_url")
    val coverUrl: String = ""

    @Expose
    @SerializedName("video_id")
    val vid: String = ""

    @Expose
    @SerializedName("detail_schema")
    val schema: String = ""

    @Expose
    @SerializedName("author_info")
    val author = Author()

    @Expose
    @SerializedName("statistics")
    val count = Count()

    /**
     * 专辑播客数
     */
    @Expose
    @SerializedName("collection_count")
    var albumCount: Long = 0L
        /**
         * Readable from outside but assignable only inside the class; Gson fills it from JSON by
         * reflection.
         */
        private set

    /**
     * 时长
     */
    @Expose
    @SerializedName("duration")
    var duration: Int = 0
        private set

    /**
     * 发布时间
     */
    @Expose
    @SerializedName("publish_time")
    var publishTime: Long = 0L
        private set

    @Expose
    @SerializedName("name")
    val userName: String = ""

    @Expose
    @SerializedName("user_id")
    val userId: String = ""

    @Expose
    @SerializedName("fans")
    var userFans: Int = 0

    @Expose
    @SerializedName("avatar_url")
    val userAvatar: String = ""

    @Expose
    @SerializedName("follow_status")
    var followStatus: Int = 0

    @Expose
    @SerializedName("user_type")
    val userType: String = ""

    /**
     * 获取item类型
     */
    open val itemType: String
        get() {
            // Example: type audio with a source equal to MUSIC's source gives the music item type,
            // any other audio source gives voice; any unmatched type, even empty, is treated as a
            // user and maps to USER_DOUYIN's item type only when userType equals USER_DOUYIN's
            // source.
            return when (type) {
                "audio_album" -> ItemType.ALBUM.itemType
                "audio" -> if (source == ItemType.MUSIC.source) ItemType.MUSIC.itemType else ItemType.VOICE.itemType
                "video" -> if (source == ItemType.DOUYIN.source) ItemType.DOUYIN.itemType else ItemType.XIGUA.itemType
                else -> if (userType == ItemType.USER_DOUYIN.source) ItemType.USER_DOUYIN.itemType else ItemType.USER_TOUTIAO.itemType
            }
        }

    /**
     * Only yunting and ximalaya get their own drawables; any other source, including empty, falls
     * back to the third logo.
     */
    val sourceLogo: Int
        get() = when (source) {
            "yunting" -> R.drawable.search_source_yunting
            "ximalaya" -> R.drawable.search_source_ximalaya
            else -> R.drawable.search_source_toutiao
        }

}
