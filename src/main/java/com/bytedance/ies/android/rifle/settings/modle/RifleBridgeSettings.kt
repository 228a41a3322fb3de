/*
 * Holds one Gson-bound string list under app_info_not_allow_field_list, left null when the key is
 * missing.
 */
package com.bytedance.ies.android.rifle.settings.modle

import com.google.gson.annotations.SerializedName

data class RifleBridgeSettings(
    @SerializedName("app_info_not_allow_field_list") val appInfoNotAllowFieldList: List<String>? = null
)
