/*
 * Gson model for one member of a space, with Kotlin property names mapped to snake-case JSON keys.
 */
package cn.lorriren.network.entity

import com.google.gson.annotations.SerializedName

/**
 * The defaults equal the JVM zero values, so an absent field reads the same whether or not the
 * constructor runs.
 */
class NSpaceMember(
        @SerializedName("user_id") val userId: Long,
        @SerializedName("nickname") val nickname: String?,
        @SerializedName("level") val level: Int = 0,
        @SerializedName("avatar") val avatarFid: String?,
        @SerializedName("created_at") val createAt: Long = 0L,
        @SerializedName("deleted") val deleted: Boolean = false,
        @SerializedName("vip_level") val membership: Int = 0
)
