package cn.lorriren.network.entity

import com.google.gson.annotations.SerializedName

/**
 * <p>
 * 活动评论数据类
 */
data class NActivityComment(
        @SerializedName("id") var id: Long,
        @SerializedName("activity_id") var activity_id: Long,
        @SerializedName("space_id") var space_id: Long,
        @SerializedName("creator_id") var creator_id: Long,
        @SerializedName("reply_to") var reply_to: Long?,
        @SerializedName("content") var content: String

)
