/*
 * Gson request body asking for updates in one space after a given cursor.
 */
package cn.lorriren.network.entity

import com.google.gson.annotations.SerializedName

data class NGetUpdatesRequest(
    @SerializedName("space_id") var space_id: Long,
    @SerializedName("cursor") var cursor: String,
)
