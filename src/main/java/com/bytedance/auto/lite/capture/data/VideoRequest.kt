/*
 * Builds a request body from the Section sources plus integer module, size and style options, each
 * defaulting to zero.
 */
package com.bytedance.auto.lite.capture.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VideoRequest(
    @field:Expose
    @SerializedName("sources")
    val sources: List<Section>,
    @field:Expose
    @SerializedName("module")
    val module: Int = 0,
    @field:Expose
    @SerializedName("size")
    val size: Int = 0,
    @field:Expose
    @SerializedName("style")
    val style: Int = 0,
    @field:Expose
    @SerializedName("need_challenge_id")
    val topicCount: Int = 10,
)
