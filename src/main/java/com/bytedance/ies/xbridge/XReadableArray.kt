/*
 * Declares read-only, index-based access to array elements as typed values, nested arrays or maps,
 * or a whole List.
 */
package com.bytedance.ies.xbridge

import org.json.JSONException

interface XReadableArray {

    fun isNull(index: Int): Boolean

    fun getBoolean(index: Int): Boolean

    fun getDouble(index: Int): Double

    fun getInt(index: Int): Int

    fun getString(index: Int): String?

    fun getArray(index: Int): XReadableArray?

    fun getMap(index: Int): XReadableMap?

    fun size(): Int

    fun get(index: Int): XDynamic?

    fun getType(index: Int): XReadableType

    /**
     * Conversion to a List may throw JSONException.
     */
    @Throws(JSONException::class)
    fun toList(): List<Any>
}
