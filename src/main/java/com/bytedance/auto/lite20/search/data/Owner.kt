/*
 * Holds a live room owner's numeric ID (defaulting to -1), nickname and avatar URL, each mapped
 * from its JSON key.
 */
package com.bytedance.auto.lite20.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Owner(
        @Expose
        @SerializedName("id")
        var id: Long = -1L,
        @Expose
        @SerializedName("nickname")
        var nickname: String = "",
        @Expose
        @SerializedName("avatar_url")
        var avatarUrl: String = "",
)
