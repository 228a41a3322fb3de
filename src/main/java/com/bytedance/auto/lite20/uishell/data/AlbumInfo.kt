/*
 * Describes one album as Gson decodes it from the JSON keys named in each @SerializedName. Every
 * field except authorInfo has a default, so the constructor can be called with authorInfo alone.
 * authorInfo and statistics are nullable and need null checks. itemCount is kept as a String, not
 * a number.
 */
package com.bytedance.auto.lite20.uishell.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * isSubscribe is read from the JSON key is_subscribed.
 */
data class AlbumInfo(
    @Expose
    @SerializedName("collection_id")
    val collectionId: String = "",
    @Expose
    @SerializedName("collection_type")
    val collectionType: String = "",
    @Expose
    @SerializedName("source")
    val source: String = "",
    @Expose
    @SerializedName("author_info")
    val authorInfo: AuthorInfo?,
    @Expose
    @SerializedName("title")
    val title: String = "",
    @Expose
    @SerializedName("cover_uri")
    val coverUri: String = "",
    @Expose
    @SerializedName("cover_url")
    val coverUrl: String = "",
    @Expose
    @SerializedName("description")
    val description: String = "",
    @Expose
    @SerializedName("item_count")
    val itemCount: String = "",
    @Expose
    @SerializedName("create_time")
    val createTime: Long = 0,
    @Expose
    @SerializedName("update_time")
    val updateTime: Long = 0,
    @Expose
    @SerializedName("is_subscribed")
    val isSubscribe: Boolean = false,
    @Expose
    @SerializedName("statistics")
    val statistics: StatisticsInfo? = null,
)
