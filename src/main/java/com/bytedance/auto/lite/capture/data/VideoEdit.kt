/*
 * Unwraps the "edit_result" object into a VideoResult, whose getState summarizes the videos'
 * progress.
 */
package com.bytedance.auto.lite.capture.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VideoEdit(
    @field:Expose
    @SerializedName("edit_result")
    val videoResult: VideoResult
)
