/*
 * Holds a QR code status reply from JSON, where token and status are non-null and qrcode and
 * redirect_url may be missing.
 */
package com.bytedance.auto.lite.account.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QrCodeStatus(@Expose @SerializedName("qrcode") var qrcode: String? = null,
                        @Expose @SerializedName("token") var token: String,
                        @Expose @SerializedName("status") var status: String,
                        @Expose @SerializedName("redirect_url") var redirect_url: String? = null,
                        var message: String? = "")
