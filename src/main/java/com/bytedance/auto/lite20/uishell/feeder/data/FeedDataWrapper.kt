/*
 * Gson model of one feed page, holding the item list plus paging flags and cursors; these default
 * to false or zero.
 */
package com.bytedance.auto.lite20.uishell.feeder.data

import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.google.gson.annotations.SerializedName

data class FeedDataWrapper(
    @SerializedName("list")
    val _list: List<FeedItemModel>?,
    @SerializedName("has_more")
    val hasMore: Boolean = false,
    @SerializedName("min_cursor")
    val minCursor: Long = 0L,
    @SerializedName("max_cursor")
    val maxCursor: Long = 0L,
    @SerializedName("next_page")
    val nextPage: Long = 0L,
    @SerializedName("next_offset")
    val nextOffset: Long = 0L,
    @SerializedName("next_cursor")
    val nextCursor: Long = 0L
) {
    /**
     * Returns an empty list when the response omitted the list or sent null.
     */
    val list: List<FeedItemModel>
        get() = _list ?: emptyList()
}
