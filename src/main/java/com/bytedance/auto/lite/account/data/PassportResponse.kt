/*
 * Wraps a JSON reply that has an optional typed payload, a message and private flags that no shown
 * code reads; success depends only on the message.
 */
package com.bytedance.auto.lite.account.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PassportResponse<T : Any>(@Expose @SerializedName("data") val data: T? = null,
                                     @Expose @SerializedName("message") val msg: String? = null,
                                     @Expose @SerializedName("session_key") private val sessionKey: String? = null,
                                     @Expose @SerializedName("should_bind_mobile")  private val shouldBindMobile: Int = 0,
                                     @Expose @SerializedName("new_user")  private val newUser: Int = 0) {
    /**
     * True only when msg is exactly "success"; a null message or any other text, including one in
     * a different case, gives false.
     */
    fun getSuccess(): Boolean {
        return "success" == msg
    }
}
