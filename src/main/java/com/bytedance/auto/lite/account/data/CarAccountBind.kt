/*
 * Gson model of a car account's bind state, with isBind derived from the status string.
 */
package com.bytedance.auto.lite.account.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CarAccountBind(
    @SerializedName("status") @Expose var status: String? = null,
    @SerializedName("user_id") @Expose var userId: Long = 0,
    @SerializedName("user_name") @Expose var userName: String? = null,
    @SerializedName("third_account_id") @Expose var accountId: String? = null
) {
    val isBind: Boolean
        get() {
            // A null or any other status gives false; only exactly "bound" counts.
            return ACCOUNT_BIND == status
        }

    companion object {
        const val ACCOUNT_BIND = "bound"
    }
}
