/*
 * Puts a non-null value under a key only if that key is absent.
 */
package com.bytedance.ies.android.rifle.initializer.ad.download.bridge.method

import org.json.JSONObject

fun JSONObject.putIfNotExist(key: String, value: Any?) {
    if (value != null && !has(key)) {
        put(key, value)
    }
}
