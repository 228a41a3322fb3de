/*
 * Holds a QR code string and its token, read from the JSON keys qrcode and token.
 */
package com.bytedance.auto.lite.account.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QrCode(@Expose @SerializedName("qrcode") var qrcode: String,
                  @Expose @SerializedName("token") var token: String)
