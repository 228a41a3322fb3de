/*
 * Carries a token string and the user id read from "photo_user_id", both parsed by Gson.
 */
package com.bytedance.auto.lite.capture.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Token(
    @field:Expose
    @SerializedName("token")
    val token: String,
    @field:Expose
    @SerializedName("photo_user_id")
    val userId: String
)
