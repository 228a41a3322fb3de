/*
 * Generic page of search results read by Gson: a has-more flag, a search_params string and an item
 * list that may be null.
 */
package com.bytedance.auto.lite20.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResultData<T>(
    @Expose
    @SerializedName("has_more")
    val hasMore: Boolean,
    @Expose
    @SerializedName("search_params")
    val searchParams: String = "",
    @Expose
    @SerializedName("list")
    val itemList: List<T>?,
)
