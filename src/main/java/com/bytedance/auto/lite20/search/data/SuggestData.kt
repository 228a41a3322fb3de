/*
 * Gson wrapper for the suggestion list, which is null when absent.
 */
package com.bytedance.auto.lite20.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SuggestData(
    @Expose
    @SerializedName("list")
    val itemList: List<Suggest>?
)
