/*
 * One selectable report reason, read from JSON text and reason_type_id; id defaults to -1.
 */
package com.ss.android.ugc.aweme.carplay.report.model

import com.google.gson.annotations.SerializedName

data class ReportOption(
    @SerializedName("text") val text: String = "",
    @SerializedName("reason_type_id") val id: Int = -1,
    val isReportChannelAvailable: Boolean = true)
