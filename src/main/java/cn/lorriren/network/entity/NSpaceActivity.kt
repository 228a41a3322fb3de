/*
 * Gson data models for a space activity and a space member, each mapped to JSON keys through its
 * field annotations.
 */
package cn.lorriren.network.entity

import com.google.gson.annotations.SerializedName

/**
 * Snake-case property names match the JSON keys one for one. Only caption is declared nullable.
 * Data-class equality compares every field, including the like, asset and comment lists.
 */
data class NSpaceActivity(@SerializedName("id") var id: Long,
                          @SerializedName("creator_id") var creator_id: Long,
                          @SerializedName("created_at") var created_at: Long,
                          @SerializedName("type") var type: Int,
                          @SerializedName("caption") var caption: String?,
                          @SerializedName("asset_list") var asset_list: List<Long>,
                          @SerializedName("like_list") var like_list: List<Long>,
                          @SerializedName("comment_list") var comment_list: List<NActivityComment>,
                          @SerializedName("is_deleted") var is_deleted: Boolean,
                          @SerializedName("tag_id") var tag_id: Long)
