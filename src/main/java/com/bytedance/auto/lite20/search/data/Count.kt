/*
 * Carries play, like and favorite counts as Long values mapped from their JSON keys, each
 * defaulting to zero.
 */
package com.bytedance.auto.lite20.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Count(
        @Expose
        @SerializedName("play_count")
        val playCount: Long = 0L,
        @Expose
        @SerializedName("like_count")
        val likeCount: Long = 0L,
        @Expose
        @SerializedName("favorite_count")
        val favoriteCount: Long = 0L,
)
