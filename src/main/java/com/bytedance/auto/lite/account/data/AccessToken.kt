/*
 * Gson model that pairs an access token with an open id, read from snake_case JSON keys.
 */
package com.bytedance.auto.lite.account.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AccessToken(
    @SerializedName("access_token") @Expose var accessToken: String,
    @SerializedName("open_id") @Expose var openId: String
)
