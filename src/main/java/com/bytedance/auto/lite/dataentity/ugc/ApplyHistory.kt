/*
 * Gson model pairing a nullable historyList of ApplyInfo records with a description string that
 * defaults to empty.
 */
package com.bytedance.auto.lite.dataentity.ugc

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ApplyHistory(
    @SerializedName("history_list")
    @Expose
    val historyList: List<ApplyInfo>?,
    @SerializedName("description")
    @Expose
    val description: String = ""
)
