/*
 * Describes one media asset as a Gson object. Each constructor parameter is written under the
 * snake_case key in its SerializedName, so renaming a Kotlin property leaves the JSON unchanged,
 * while editing a key string changes it. Tags and business details are nested objects rather than
 * flat fields.
 */
package cn.lorriren.network.entity

import cn.lorriren.network.data.NBusinessInfo
import cn.lorriren.network.data.NTagV2
import com.google.gson.annotations.SerializedName

/**
 * Every field is a val with no default, so all seventeen values must be given at construction, and
 * copy() is the way to vary one.
 */
data class NAssetUploadRequest(@SerializedName("space_id") val space_id: Long,
                               @SerializedName("size") val size: Long,
                               @SerializedName("md5") val md5: String,
                               @SerializedName("taken") val taken: String,
                               @SerializedName("source_path") val source_path: String,
                               @SerializedName("width") val width: Int,
                               @SerializedName("height") val height: Int,
                               @SerializedName("orientation") val orientation: Int,
                               @SerializedName("mime") val mime: String,
                               @SerializedName("latitude") val latitude: Double,
                               @SerializedName("longitude") val longitude: Double,
                               @SerializedName("duration") val duration: Int,
                               @SerializedName("format") val format: String,
                               @SerializedName("tags_v2") val tags_v2: Collection<NTagV2>,
                               @SerializedName("business_info") val business_info: NBusinessInfo,
                               @SerializedName("preview") val preview: String,
                               @SerializedName("force") val force: Boolean
)
