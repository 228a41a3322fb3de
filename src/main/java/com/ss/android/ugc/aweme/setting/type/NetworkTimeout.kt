/*
 * Gson maps the three timeout_ JSON keys; any key that is missing falls back to 15, 15 and 60.
 */
package com.ss.android.ugc.aweme.setting.type

import com.google.gson.annotations.SerializedName

data class NetworkTimeout(
    @SerializedName("timeout_connection") val timeoutConnection: Int = 15,
    @SerializedName("timeout_read") val timeoutRead: Int = 15,
    @SerializedName("timeout_write") val timeoutWrite: Int = 60
)
