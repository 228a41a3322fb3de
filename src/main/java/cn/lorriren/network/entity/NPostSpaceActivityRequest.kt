/*
 * Request body for posting an activity to a space: sender id, space id, attached asset ids,
 * caption and an integer type.
 */
package cn.lorriren.network.entity

import cn.lorriren.network.data.NData

import com.google.gson.annotations.SerializedName

class NPostSpaceActivityRequest(
    @SerializedName("from_id")
    val fromId: Long,
    @SerializedName("space_id")
    val spaceId: Long,
    @SerializedName("asset_ids")
    val assetIds: List<Long>,
    @SerializedName("caption")
    val caption: String,
    @SerializedName("type")
    val type: Int
) : NData()
