/*
 * Holds the parsed video templates from "template_infos" together with an optional list from
 * "ch_id".
 */
package com.bytedance.auto.lite.capture.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TemplateAll(
    @field:Expose
    @SerializedName("template_infos")
    val templateList: List<VideoTemplate>,
    @field:Expose
    @SerializedName("ch_id")
    val topicList: List<DouYinTopic>?
)
