/*
 * Holds three Gson-bound boolean switches. When a key is missing from the JSON, enableRifleMonitor
 * stays off while both GeckoX flags stay on.
 */
package com.bytedance.ies.android.rifle.settings.modle

import com.google.gson.annotations.SerializedName

data class RifleSelfSettings(
    @SerializedName("enable_rifle_monitor") val enableRifleMonitor: Boolean = false,
    @SerializedName("enable_geckox_v4") val enableGeckoXV4: Boolean = true,
    @SerializedName("enable_geckox_init_update") val enableGeckoXInitUpdate: Boolean = true
)
