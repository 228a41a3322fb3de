/*
 * Wraps a page of suggestion cards with cursor and offset paging values read from JSON; list has
 * no default, and only list carries @Expose.
 */
package com.bytedance.auto.lite20.main.suggest.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SuggestCardData(
        @Expose
        @SerializedName("list")
        val list: List<SuggestCard>,
        @SerializedName("has_more")
        val hasMore: Boolean = false,
        @SerializedName("min_cursor")
        val minCursor: Int = 0,
        @SerializedName("max_cursor")
        val maxCursor: Int = 0,
        @SerializedName("next_page")
        val nextPage: Int = 0,
        @SerializedName("next_offset")
        val nextOffset: Int = 0,
)
