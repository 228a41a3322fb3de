/*
 * Activity reference inside a message, identified by activity id and creator.
 */
package cn.lorriren.network.entity

import com.google.gson.annotations.SerializedName

/**
 * The image URL is the only optional field and defaults to null.
 */
data class NMessageActivity(
    @SerializedName("activity_id") val activityId: Long,
    @SerializedName("activity_creator") val activityCreator: Long,
    @SerializedName("activity_image_url") val activityImageUrl: String? = null,
    )
