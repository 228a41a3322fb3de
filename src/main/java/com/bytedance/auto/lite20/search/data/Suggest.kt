/*
 * Gson model for one suggestion, reading the word field into text.
 */
package com.bytedance.auto.lite20.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Suggest(
        @Expose
        @SerializedName("word")
        val text: String,
)
