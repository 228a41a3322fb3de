/*
 * Gson model of a file section, holding its file url and asset id, both nullable.
 */
package com.bytedance.auto.lite.capture.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Section(
        @Expose
        @SerializedName("file_url")
        val fileUrl: String?,

        @Expose
        @SerializedName("asset_id")
        val assetId: Long?,
) {}
