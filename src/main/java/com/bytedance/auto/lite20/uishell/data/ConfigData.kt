/*
 * Holds app configuration decoded from JSON: source logos as a list and category covers as a
 * string-to-string map. toString prints the two on separate lines.
 */
package com.bytedance.auto.lite20.uishell.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConfigData(
    @Expose
    @SerializedName("source_logo_map")
    val logos: List<SourceLogo>,
    @Expose
    @SerializedName("category_cover_map")
    val covers: Map<String, String>,
) {
    override fun toString(): String {
        return "logos: $logos\ncovers: $covers"
    }
}
