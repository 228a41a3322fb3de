/*
 * Report submission result carrying status_code, which defaults to -1, and status_message.
 */
package com.ss.android.ugc.aweme.carplay.report.model

import com.google.gson.annotations.SerializedName

data class ReportSubmitResponse(
    @SerializedName("status_code") val statusCode: Int = -1,
    @SerializedName("status_message") val message: String = ""
)
