/*
 * Copies every entry of the map from AppInfoProvider into a JSON object, adds a fixed "code" of 1,
 * and passes the result to the callback's onSuccess.
 */
package com.ss.android.ugc.aweme.web.jsbridge

import com.bytedance.ies.web.jsbridge.IESJsBridge

import org.json.JSONObject

class AppInfoMethod private constructor(bridge: IESJsBridge?) : BaseCommonJavaMethod(bridge) {
    companion object {}

    constructor() : this(null)

    override fun handle(params: JSONObject?, callback: BaseCommonJavaMethod.Callback?) {
        val result = JSONObject()
        val appInfoMap = AppInfoProvider.getAppInfo()
        for (entry in appInfoMap.entries) {
            result.put(entry.key, entry.value)
        }
        // Set after the loop, so it replaces any provider "code" key: {"a": "x", "code": 0}
        // becomes {"a": "x", "code": 1}.
        result.put("code", 1)
        callback?.onSuccess(result)
    }
}
