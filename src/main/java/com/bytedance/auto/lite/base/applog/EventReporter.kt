/*
 * Collects event parameters from a caller-supplied block, then logs them as JSON when
 * AndroidUtils.isDEBUG() was true, and otherwise sends them through AppLogNewUtils.onEventV3.
 */
package com.bytedance.auto.lite.base.applog

import com.bytedance.auto.lite.base.util.AndroidUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.ss.android.common.lib.AppLogNewUtils

import java.util.function.Consumer

import org.json.JSONObject

object EventReporter {
    private val TAG = EventReporter::class.java.simpleName
    /**
     * Read once, when the object is first used.
     */
    private val DEBUG = AndroidUtils.isDEBUG()

    @JvmStatic
    @JvmOverloads
    fun report(key: String, initSize: Int = 4, block: Consumer<MutableMap<String, Any>>) {
        val params = HashMap<String, Any>(initSize)
        block.accept(params)
        // An event whose block added no parameters is neither logged nor sent.
        if (params.isEmpty()) {
            return
        }
        val json = JSONObject(params)
        if (DEBUG) {
            LogUtils.d(TAG, "$key : $json")
        } else {
            AppLogNewUtils.onEventV3(key, json)
        }
    }
}
