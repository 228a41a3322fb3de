/*
 * Holds one view count, read as a String from "view_count_str" rather than as a number.
 */
package com.bytedance.auto.lite.capture.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TopicInfo(
    @field:Expose
    @SerializedName("view_count_str")
    val count: String
)
