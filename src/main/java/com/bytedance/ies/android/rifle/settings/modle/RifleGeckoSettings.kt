/*
 * Holds one Gson-bound string list under high_priority_channels, left null when the key is
 * missing.
 */
package com.bytedance.ies.android.rifle.settings.modle

import com.google.gson.annotations.SerializedName

data class RifleGeckoSettings(
    @SerializedName("high_priority_channels") val highPriorityChannels: List<String>? = null
)
