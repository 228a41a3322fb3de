/*
 * Gson model of a user bound to a platform, with optional profile fields and token data.
 */
package com.bytedance.auto.lite.account.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only platform and userId are required; the token fields default to empty strings, and
 * expired_time maps to expiresTime, which defaults to 0.
 */
data class BindUser(
    @SerializedName("platform") @Expose var platform: String,
    @SerializedName("user_id") @Expose var userId: String,
    @SerializedName("platform_uid") @Expose var platformUid: String? = null,
    @SerializedName("platform_screen_name") @Expose var platformScreenName: String? = null,
    @SerializedName("profile_image_url") @Expose var profileImageUrl: String? = null,
    @SerializedName("access_token") @Expose var accessToken: String = "",
    @SerializedName("open_id") @Expose var openId: String = "",
    @SerializedName("expired_time") @Expose var expiresTime: Long = 0
)
