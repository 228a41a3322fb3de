package cn.lorriren.network.data

import com.google.gson.annotations.SerializedName

/**
 * <p>
 * 获取服务端 提供的 关于用户是否在某个共享空间的数据
 */
class NGetSpacePreviewData (
        @SerializedName("id") var id: Long,
        @SerializedName("cover_url") var cover_url: String,
        @SerializedName("name") var name: String,
        @SerializedName("owner") var owner: String,
        @SerializedName("created_at") var created_at: String,
        @SerializedName("members_count") var members_count: Int,
        @SerializedName("medias_count") var medias_count: Int,
        @SerializedName("joined") var joined: Boolean
)
