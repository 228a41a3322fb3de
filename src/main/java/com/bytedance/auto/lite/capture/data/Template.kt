/*
 * Gson model of a template reply, holding the request ids, the full template response and an
 * integer done state.
 */
package com.bytedance.auto.lite.capture.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Template(
        @Expose
        @SerializedName("request_ids")
        val requestIdList: List<String>,

        @Expose
        @SerializedName("template_resp")
        val templateAll: TemplateAll,

        @Expose
        @SerializedName("template_is_done")
        val templateState: Int
) {}
