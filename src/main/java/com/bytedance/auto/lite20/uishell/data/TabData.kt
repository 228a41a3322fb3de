/*
 * Wraps the JSON list key's array of Tab objects.
 */
package com.bytedance.auto.lite20.uishell.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TabData(
    @Expose @SerializedName("list") val list: List<Tab>
)
