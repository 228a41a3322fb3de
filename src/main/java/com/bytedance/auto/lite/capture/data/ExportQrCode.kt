/*
 * Gson model for a reply that holds a QR code string under qr_code.
 */
package com.bytedance.auto.lite.capture.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ExportQrCode(
    @Expose
    @SerializedName("qr_code")
    val qrCode: String?
)
