/*
 * A Gson-mapped page of PoiItem entries, with the has_more and next_offset paging fields.
 */
package com.bytedance.auto.lite.dataentity.poi

import com.google.gson.annotations.SerializedName

data class FavouritePoiResult(
    @SerializedName("has_more")
    val hasMore: Boolean,
    @SerializedName("list")
    val list: List<PoiItem>,
    @SerializedName("next_offset")
    val nextOffset: Long
)
