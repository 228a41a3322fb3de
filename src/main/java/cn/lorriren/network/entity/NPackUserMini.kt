/*
 * Minimal user summary with id, name and avatar_fid, all mutable and non-null.
 */
package cn.lorriren.network.entity

import com.google.gson.annotations.SerializedName

data class NPackUserMini(
    @SerializedName("id") var id: Long,
    @SerializedName("name") var name: String,
    @SerializedName("avatar_fid") var avatar_fid: String
)
