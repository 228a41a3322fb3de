/*
 * Holds one video template parsed by Gson from the annotated keys, plus mutable request id, vid,
 * save, original and progress state set later.
 */
package com.bytedance.auto.lite.capture.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VideoTemplate(

    @Expose
    @SerializedName("cover_url")
    val imageUrl: String,

    @Expose
    @SerializedName("Title")
    val allTitle: String?,

    @Expose
    @SerializedName("ShortTitle")
    val shortTitle: String?,

    @Expose
    @SerializedName("AwemeShareTitle")
    val shareTitle: String?,

    /** 模版 id */
    @Expose
    @SerializedName("template_id")
    val templateId: String,

    var requestId: String = "",

    var vid: String?,

    var save: Boolean = false,

    var original: Boolean = false,

    var progress: Int = 0
) {
    /**
     * Takes the first non-empty of short, share and full title; e.g. short null, share "" and full
     * "A" gives "A", and with all three empty it gives "" while requestId is empty, else a default
     * name.
     */
    val title
        get() = when {
            !shortTitle.isNullOrEmpty() -> shortTitle
            !shareTitle.isNullOrEmpty() -> shareTitle
            !allTitle.isNullOrEmpty() -> allTitle
            requestId.isEmpty() -> ""
            else -> "未命名模版"
        }
}
