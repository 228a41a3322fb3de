/*
 * Holds an author's display name, user ID, avatar URL and follow status, each mapped from its JSON
 * key by Gson; only the follow status is mutable.
 */
package com.bytedance.auto.lite20.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Author(
        @Expose
        @SerializedName("name")
        val name: String = "",
        @Expose
        @SerializedName("user_id")
        val userId: String = "",
        @Expose
        @SerializedName("avatar_url")
        val avatarUrl: String = "",
        @Expose
        @SerializedName("follow_status")
        var followed: Int = 0,
)
