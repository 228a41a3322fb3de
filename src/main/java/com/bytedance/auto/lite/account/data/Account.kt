/*
 * Gson model of one bound platform account, with its JSON keys mapped to shorter Kotlin names,
 * such as bind_id to id.
 */
package com.bytedance.auto.lite.account.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Account(
    @SerializedName("bind_id") @Expose var id: Int,
    @SerializedName("platform_id") @Expose var platformId: String,
    @SerializedName("platform_type") @Expose var platformType: String,
    @SerializedName("platform_name") @Expose var platformName: String,
    @SerializedName("logo_url") @Expose var logoUrl: String,
    @SerializedName("bind_status") @Expose var status: String,
    @SerializedName("user_name") @Expose var userName: String
) {
    /**
     * This flag sits outside the constructor, so equals, hashCode and copy ignore it, and it
     * starts true on each instance.
     */
    var select = true
}
