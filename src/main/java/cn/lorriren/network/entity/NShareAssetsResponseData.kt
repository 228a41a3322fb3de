/*
 * Share result: successful items read from success_items, the failed ids, and a message.
 */
package cn.lorriren.network.entity

import com.google.gson.annotations.SerializedName

data class NShareAssetsResponseData(
    @SerializedName("success_items")
    var success_ids: List<NShareAssetObj>,
    var failed_ids: List<Long>,
    val message: String
)
