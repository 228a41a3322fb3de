/*
 * Gson model of an ad report submission reply; status and msg may be null.
 */
package com.ss.android.ugc.aweme.carplay.report.model

import com.google.gson.annotations.SerializedName

data class AdReportSubmitResponse(
    @SerializedName("status") var status: String? = null,
    @SerializedName("msg") var message: String? = null
)
