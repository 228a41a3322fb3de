/*
 * Gson model whose can_bind key maps to canBindByMobile, a single boolean flag.
 */
package com.bytedance.auto.lite.account.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CanBindResult(
    @SerializedName("can_bind")
    @Expose
    var canBindByMobile: Boolean
)
