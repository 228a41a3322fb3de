/*
 * Gson-mapped web view options: hardware acceleration is on by default, file access is off, and
 * the cutout model list falls back to DEFAULT_CUTOUT_MODELS.
 */
package com.bytedance.ies.android.rifle.settings.modle

import com.google.gson.annotations.SerializedName

data class WebViewSettings(
        @SerializedName("enable_hardware_acceleration")
        val enableHardwareAcceleration: Boolean = true,
        @SerializedName("is_cutout_android")
        val cutOutDeviceArray: List<String>? = DEFAULT_CUTOUT_MODELS,
        @SerializedName("allow_file_access")
        val isAllowFileAccess: Boolean = false
)
