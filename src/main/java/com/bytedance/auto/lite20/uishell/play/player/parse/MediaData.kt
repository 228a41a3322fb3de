/*
 * Gson model for the video_model string returned by the media URL endpoints.
 */
package com.bytedance.auto.lite20.uishell.play.player.parse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MediaData(
    @Expose
    @SerializedName("video_model")
    val videoModel: String
)
