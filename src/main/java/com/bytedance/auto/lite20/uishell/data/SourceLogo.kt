/*
 * Maps JSON objects with source, logo_url and name keys onto properties; only source defaults to
 * empty.
 */
package com.bytedance.auto.lite20.uishell.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SourceLogo (
    @Expose @SerializedName("source") val source: String = "",
    @Expose @SerializedName("logo_url") val logoUrl: String,
    @Expose @SerializedName("name") val name : String,
)
