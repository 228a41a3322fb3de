/*
 * Maps JSON category_label onto tab and category onto category; neither has a default.
 */
package com.bytedance.auto.lite20.uishell.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Tab (
    @Expose @SerializedName("category_label") val tab: String,
    @Expose @SerializedName("category") val category: String
)
