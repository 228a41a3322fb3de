/*
 * Holds a QR code's uri and url strings, both empty by default.
 */
package com.bytedance.auto.lite.dataentity.poi

import com.google.gson.annotations.SerializedName

data class PoiQrCode(
    @SerializedName("uri")
    val uri: String = "",
    @SerializedName("url")
    val url: String = ""
)
