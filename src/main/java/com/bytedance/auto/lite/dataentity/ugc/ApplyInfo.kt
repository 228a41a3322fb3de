/*
 * Gson model for one application record. It holds an id and an integer status. It holds string
 * times for when the application was made, when it is expected to be delivered and take effect,
 * and when it was actually delivered and took effect. It also holds an email and a description.
 */
package com.bytedance.auto.lite.dataentity.ugc

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only applyStatus has no default value, so Kotlin callers must always pass it.
 */
data class ApplyInfo(
    @SerializedName("apply_id")
    @Expose
    val applyId: String = "",
    @SerializedName("apply_status")
    @Expose
    val applyStatus: Int,
    @SerializedName("apply_time")
    @Expose
    val applyTime: String = "",
    @SerializedName("expect_deliver_time")
    @Expose
    val applyDeliverTime: String = "",
    @SerializedName("expect_effective_time")
    @Expose
    val applyEffectiveTime: String = "",
    @SerializedName("deliver_time")
    @Expose
    val deliverTime: String = "",
    @SerializedName("effective_time")
    @Expose
    val effectiveTime: String = "",
    @SerializedName("receive_email")
    @Expose
    val receiveEmail: String = "",
    @SerializedName("description")
    @Expose
    val description: String = ""
)
