/*
 * Holds one ranked entry of a hot list, filled from JSON whose snake_case keys the SerializedName
 * annotations map onto camelCase properties.
 */
package com.bytedance.auto.lite20.uishell.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HotListItem (
    @Expose val sentence: String = "",
    @Expose @SerializedName("sentence_id") val sentenceId: Int,
    @Expose @SerializedName("rank") val rank: Int,
    @Expose @SerializedName("hot_level") val hotLevel: Int,
    @Expose @SerializedName("hot_level_str") val hotLevelStr: String = "",
)
