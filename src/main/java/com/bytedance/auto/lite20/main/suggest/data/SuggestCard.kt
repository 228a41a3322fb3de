/*
 * Holds one suggestion card as Gson maps it from JSON keys onto the constructor properties, plus
 * mutable display and reporting flags that are set afterwards in the class body.
 */
package com.bytedance.auto.lite20.main.suggest.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor and any key missing
 * from the JSON keeps its default, so mediaType becomes audio; sourceIcon reads the key
 * brand_icon.
 */
data class SuggestCard(
        @Expose
        @SerializedName("nav_type")
        val navType: String = "",
        @Expose
        @SerializedName("schema")
        val schema: String = "",
        @Expose
        @SerializedName("plid")
        val plid: String = "",
        @Expose
        @SerializedName("row")
        val row: Int = 0,
        @Expose
        @SerializedName("bg_url")
        val bgUrl: String = "",
        @Expose
        @SerializedName("fg_url")
        val fgUrl: String = "",
        @Expose
        @SerializedName("title")
        val title: String = "",
        @Expose
        @SerializedName("sub_title")
        val subTitle: String = "",
        @Expose
        @SerializedName("static_icon")
        val staticIcon: String = "",
        @Expose
        @SerializedName("static_text")
        val staticText: String = "",
        @Expose
        @SerializedName("brand_icon")
        val sourceIcon: String = "",
        @Expose
        @SerializedName("source_text")
        val sourceText: String = "",
        @Expose
        @SerializedName("topic_icon")
        val topicIcon: String = "",
        @Expose
        @SerializedName("topic_text")
        val topicText: String = "",
        @Expose
        @SerializedName("media_type")
        val mediaType: String = "audio",
) {
    var isFeed: Boolean = false

    //是否在首页播放
    var playAtHome: Boolean = false

    /**
     * These default to the literal text Null, not to null.
     */
    var reportEnterFrom: String = "Null"

    var reportPageName: String = "Null"

    var reportCategoryName: String = "Null"
}
