/*
 * Describes one output video by id, status and request id; VideoResult.getState reads each status
 * to decide the overall state.
 */
package com.bytedance.auto.lite.capture.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VideoData(
    @field:Expose
    @SerializedName("OutputVid")
    val vid: String?,
    @field:Expose
    @SerializedName("Status")
    var status: String?,
    @field:Expose
    @SerializedName("ReqId")
    var requestId: String?
)
