package cn.lorriren.network.entity

import com.google.gson.annotations.SerializedName

/**
 * <p>
 * 应用邀请码请求
 */
data class NApplyInviteForSpaceRequest(
        @SerializedName("invite_code") val invite_code: String
)
