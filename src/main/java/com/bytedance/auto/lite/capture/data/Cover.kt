/*
 * Gson model of a video cover, holding its image url and a cut time that defaults to 1.
 */
package com.bytedance.auto.lite.capture.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Cover(
        @Expose
        @SerializedName("url")
        val imageUrl: String?,

        @Expose
        @SerializedName("cut_time")
        val cutTime: Float = 1f
) {}
