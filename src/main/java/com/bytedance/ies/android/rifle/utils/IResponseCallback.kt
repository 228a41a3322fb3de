/*
 * Request result callback: onSuccess receives JSON, headers and code and may throw JSONException;
 * onFailed receives the code and error.
 */
package com.bytedance.ies.android.rifle.utils

import org.json.JSONException
import org.json.JSONObject

interface IResponseCallback {
    @Throws(JSONException::class)
    fun onSuccess(result: JSONObject?, header: LinkedHashMap<String, String>?, code: Int?)
    fun onFailed(code: Int?, throwable: Throwable?)
}
