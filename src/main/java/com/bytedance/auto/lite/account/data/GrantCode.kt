/*
 * Gson model of a grant reply, with a code, a ticket, an error_code mapped to errorCode and a
 * description, all declared as non-null strings.
 */
package com.bytedance.auto.lite.account.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GrantCode(
    @SerializedName("code")
    @Expose
    var code: String,
    @SerializedName("ticket")
    @Expose
    var ticket: String,
    @SerializedName("error_code")
    @Expose
    var errorCode: String,
    @SerializedName("description")
    @Expose
    var description: String
)
