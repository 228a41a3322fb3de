/*
 * On first access, builds the search API client, whose Gson decodes every Content value through
 * CustomerDeserializer. The deserializer reads the object's type string and looks it up in
 * mContentMap. It then parses the same JSON again as the mapped class, and returns a bare Content
 * when the type is unknown.
 */
package com.bytedance.auto.lite.search.api

import com.bytedance.auto.lite.dataentity.search.Content
import com.bytedance.auto.lite.dataentity.search.DouYinMusic
import com.bytedance.auto.lite.dataentity.search.DouYinVideo
import com.bytedance.auto.lite.dataentity.search.SearchUser
import com.bytedance.auto.lite.dataentity.search.TouTiaoAudio
import com.bytedance.auto.lite.dataentity.search.XiGuaVideo
import com.bytedance.auto.lite.network.apiservice.ApiServiceManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

object SearchServer {
    val server: SearchApi by lazy {
        ApiServiceManager.getContentApiService(
            SearchApi::class.java, "https://api.example",
            GsonBuilder().registerTypeAdapter(Content::class.java, CustomerDeserializer()).create()
        )
    }

    /**
     * Two keys, douyin_user and toutiao_user, both decode to SearchUser.
     */
    private val mContentMap = mapOf(
        "douyin_user" to SearchUser::class.java, "douyin_video" to DouYinVideo::class.java,
        "douyin_music" to DouYinMusic::class.java,
        "toutiao_user" to SearchUser::class.java, "xigua_video" to XiGuaVideo::class.java,
        "toutiao_voice" to TouTiaoAudio::class.java
    )

    class CustomerDeserializer : JsonDeserializer<Content> {
        override fun deserialize(
            json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
        ): Content {
            // If the type field is missing, the get returns null and this call throws.
            val type = json.asJsonObject["type"].asString

            val cls = mContentMap[type]

            // For example, type xigua_video yields an XiGuaVideo, while an unlisted type yields
            // Content(). The fresh Gson has no adapter registered, so nested Content fields are
            // not routed back through this deserializer.
            return cls?.let { Gson().fromJson(json, it) as Content } ?: Content()
        }
    }
}
