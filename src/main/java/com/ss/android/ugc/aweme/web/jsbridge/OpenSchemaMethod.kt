/*
 * Reads the "schema" string from the parameters when they are present.
 */
package com.ss.android.ugc.aweme.web.jsbridge

import com.bytedance.ies.web.jsbridge.IESJsBridge

import org.json.JSONObject

class OpenSchemaMethod private constructor(bridge: IESJsBridge?) : BaseCommonJavaMethod(bridge) {

    companion object {}

    constructor() : this(null)

    override fun handle(params: JSONObject?, callback: BaseCommonJavaMethod.Callback?) {
        var schema: String? = null
        if (params != null) {
            // optString yields an empty string when the key is missing, while null params leave
            // schema null.
            schema = params.optString("schema")
        }
    }
}
