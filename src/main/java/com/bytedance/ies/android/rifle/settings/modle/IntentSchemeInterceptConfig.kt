/*
 * Intercept rule read by Gson, pairing a pattern string with an integer type.
 */
package com.bytedance.ies.android.rifle.settings.modle

import com.google.gson.annotations.SerializedName

data class IntentSchemeInterceptConfig(
    @SerializedName("pattern")
    val pattern: String = "",

    @SerializedName("type")
    val type: Int = -1
)
