/*
 * Maps each string key under "infos" to its TopicInfo, as parsed by Gson.
 */
package com.bytedance.auto.lite.capture.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TopicAll(
    @field:Expose
    @SerializedName("infos")
    val infoMap: Map<String, TopicInfo>
)
