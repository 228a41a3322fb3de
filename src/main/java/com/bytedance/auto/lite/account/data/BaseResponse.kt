/*
 * Generic Gson envelope for API replies, holding a payload, a message and an errno whose value
 * decides success.
 */
package com.bytedance.auto.lite.account.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BaseResponse<T> {
    @SerializedName("data")
    @Expose
    var data: T? = null

    @SerializedName("msg")
    @Expose
    var msg: String? = null

    // errno value that marks a successful response
    private val resultOk: Int = 0

    /**
     * Defaults to -1, so a reply that has no errno reads as a failure.
     */
    @SerializedName("errno")
    @Expose
    var errno: Int = -1

    val success: Boolean
        get() {
            return errno == resultOk
        }
}
