/*
 * Wraps the list of Cover entries that Gson reads from the "list" key.
 */
package com.bytedance.auto.lite.capture.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VideoCover(
    @field:Expose
    @SerializedName("list")
    val coverList: List<Cover>
)
