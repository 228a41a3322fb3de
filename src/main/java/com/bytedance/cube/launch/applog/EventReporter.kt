/*
 * Reports named analytics events whose JSON payload is filled in by a caller block. Non-debuggable
 * builds send the event through AppLogNewUtils.onEventV3, while debuggable builds only log it. The
 * Kotlin overload wraps its block in a ThrowingConsumer and delegates to the JvmStatic one.
 */
package com.bytedance.cube.launch.applog

import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.ThrowingConsumer
import com.bytedance.auto.lite.base.util.LogUtils
import com.ss.android.common.lib.AppLogNewUtils
import org.json.JSONException
import org.json.JSONObject

object EventReporter {

    private val TAG = EventReporter::class.java.simpleName

    /**
     * Read once, when the object is first used.
     */
    private val DEBUG = AUtils.debuggable

    @JvmStatic
    fun report(key: String, block: ThrowingConsumer<JSONObject, JSONException>) {
        val json = JSONObject()
        // An Exception from the block or from the send is caught and printed, so a failing payload
        // drops only that event and does not reach the caller.
        try {
            block.accept(json)
            if (!DEBUG) {
                AppLogNewUtils.onEventV3(key, json)
            } else {
                LogUtils.d(TAG, "$key : $json")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * For Kotlin callers, whose blocks fill the event either as the receiver (put(...)) or as
     * it (it.put(...)).
     */
    fun report(key: String, block: JSONObject.(JSONObject) -> Unit) {
        report(key, ThrowingConsumer<JSONObject, JSONException> { json -> json.block(json) })
    }

}
