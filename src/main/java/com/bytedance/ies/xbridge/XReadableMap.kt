/*
 * Declares read-only, key-based access to map entries as typed values or nested containers, with
 * key iteration and conversion to a Map.
 */
package com.bytedance.ies.xbridge

import org.json.JSONException

interface XReadableMap {

    fun hasKey(name: String): Boolean

    fun isNull(name: String): Boolean

    fun getBoolean(name: String): Boolean

    fun getDouble(name: String): Double

    fun getInt(name: String): Int

    fun getString(name: String): String?

    fun getArray(name: String): XReadableArray?

    fun getMap(name: String): XReadableMap?

    fun get(name: String): XDynamic

    fun keyIterator(): XKeyIterator

    fun getType(name: String): XReadableType

    @Throws(JSONException::class)
    fun toMap(): Map<String, Any>
}
