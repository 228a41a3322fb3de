/*
 * Gson-mapped ad report payload: each property is tied to a snake_case JSON key through
 * @SerializedName.
 */
package com.ss.android.ugc.aweme.carplay.report.model

import com.google.gson.annotations.SerializedName

/**
 * The first nine fields are non-null and default to empty strings, and the last six default to
 * null. Only reportTypeId, reportTypeName and text are var, so they can be filled in after
 * construction.
 */
data class AdReportData(
    @SerializedName("content_type") val contentType: String = "",
    @SerializedName("report_from") val reportFrom: String = "",
    @SerializedName("report_type_id") var reportTypeId: String = "",
    @SerializedName("report_type_name") var reportTypeName: String = "",
    @SerializedName("device_id") val deviceId: String = "",
    @SerializedName("install_id") val installId: String = "",
    @SerializedName("platform") val platform: String = "",
    @SerializedName("version") val version: String = "",
    @SerializedName("aid") val aid: String = "",
    @SerializedName("text") var text: String? = null,
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("user_ip") val userIp: String? = null,
    @SerializedName("group_id") val groupId: String? = null,
    @SerializedName("item_id") val itemId: String? = null,
    @SerializedName("extra") val extra: String? = null
)
