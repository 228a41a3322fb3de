/*
 * Reduces a batch of VideoData statuses to one code through getState.
 */
package com.bytedance.auto.lite.capture.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VideoResult(
    @field:Expose
    @SerializedName("Result")
    val videoList: List<VideoData>
) {

    // 0: all videos succeeded, 1: some still pending or started, -1: failed
    fun getState(): Int {
        // An empty list also returns 0, because zero successes equals a size of zero.
        if (videoList.filter { it.status == "success" }.size == videoList.size) {
            return 0
        } else {
            // A single pending or started video yields 1, even if other videos have failed.
            val pendingVideo = videoList.find { it.status == "pending" || it.status == "start" }
            if (pendingVideo != null) {
                return 1
            } else {
                return -1
            }
        }
    }
}
