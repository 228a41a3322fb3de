/*
 * Request body that sends a list of NCommand entries to sync one space.
 */
package cn.lorriren.network.entity

import cn.lorriren.network.data.NCommand

import com.google.gson.annotations.SerializedName

data class NPostSyncCommandRequest(
    @SerializedName("space_id")
    var spaceId: Long,
    @SerializedName("commands")
    var commands: List<NCommand>
)
