/*
 * Generic Gson wrapper for server replies, holding the payload, message, request id and status
 * code.
 */
package com.bytedance.auto.lite.capture.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Response<T> {
    @Expose
    @SerializedName("data")
    var data: T? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("request_id")
    var requestId: String? = null

    @Expose
    @SerializedName("code")
    var code: Int = -1

    /**
     * True only when code is 0 and data is present. Because code starts at -1, a reply with no
     * code counts as a failure.
     */
    val success: Boolean
        get() = code == 0 && data != null
}
