/*
 * Lets bridge methods read a web page's JSON params through XReadableMap. The processor accepts
 * only the WEB platform and wraps the JSONObject. WebXReadableMap and WebXReadableArray then read
 * the wrapped JSON on each call instead of copying it. typeOf classifies one raw value for getType
 * and XDynamic, and unwrap turns nested JSON into plain maps and lists for toMap and toList.
 */
package com.bytedance.ies.xbridge.platform.web

import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XDynamic
import com.bytedance.ies.xbridge.XKeyIterator
import com.bytedance.ies.xbridge.XReadableArray
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.XReadableType
import org.json.JSONArray
import org.json.JSONObject

/** Turns the JSON params of a web page's bridge call into an [XReadableMap]. */
class WebPlatformDataProcessor : com.bytedance.ies.xbridge.api.IPlatformDataProcessor {

    override fun matchPlatformType(platform: XBridgePlatformType): Boolean =
        platform == XBridgePlatformType.WEB

    override fun transformJSONObjectToXReadableMap(params: JSONObject): XReadableMap? =
        WebXReadableMap(params)
}

/**
 * JSONObject.NULL is matched first. Whole-number boxes give Int, while other numbers such as 1.5
 * give Number, and any unknown object is reported as String.
 */
private fun typeOf(value: Any?): XReadableType = when (value) {
    null, JSONObject.NULL -> XReadableType.Null
    is Boolean -> XReadableType.Boolean
    is Int, is Long, is Short, is Byte -> XReadableType.Int
    is Number -> XReadableType.Number
    is String -> XReadableType.String
    is JSONObject -> XReadableType.Map
    is JSONArray -> XReadableType.Array
    else -> XReadableType.String
}

/**
 * Recurses through toMap and toList; JSON null becomes null, which both callers then drop.
 */
private fun unwrap(value: Any?): Any? = when (value) {
    JSONObject.NULL -> null
    is JSONObject -> WebXReadableMap(value).toMap()
    is JSONArray -> WebXReadableArray(value).toList()
    else -> value
}

private class WebXDynamic(private val value: Any?) : XDynamic {
    override val type: XReadableType get() = typeOf(value)

    /**
     * Only real numbers convert: a string such as "2" gives 0.0, not 2.0.
     */
    override fun asDouble(): Double = (value as? Number)?.toDouble() ?: 0.0
}

class WebXReadableMap(private val json: JSONObject) : XReadableMap {
    override fun hasKey(name: String) = json.has(name)

    override fun isNull(name: String) = json.isNull(name)

    /**
     * The opt getters do not throw: a missing or unconvertible value gives false, 0 or NaN, and
     * getInt truncates, so 2.7 reads as 2.
     */
    override fun getBoolean(name: String) = json.optBoolean(name)

    override fun getDouble(name: String) = json.optDouble(name)

    override fun getInt(name: String) = json.optInt(name)

    /**
     * The isNull check makes both a missing key and JSON null return null, where optString alone
     * would give an empty string or the text "null".
     */
    override fun getString(name: String): String? = if (json.isNull(name)) null else json.optString(name)

    override fun getArray(name: String): XReadableArray? = json.optJSONArray(name)?.let { WebXReadableArray(it) }

    override fun getMap(name: String): XReadableMap? = json.optJSONObject(name)?.let { WebXReadableMap(it) }

    override fun get(name: String): XDynamic = WebXDynamic(json.opt(name))

    override fun keyIterator(): XKeyIterator {
        val keys = json.keys()
        return object : XKeyIterator {
            override fun hasNextKey() = keys.hasNext()

            override fun nextKey(): String = keys.next()
        }
    }

    override fun getType(name: String) = typeOf(json.opt(name))

    override fun toMap(): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        // Keys whose value is JSON null are left out, so {"a":null,"b":1} becomes {b=1}.
        json.keys().forEach { key -> unwrap(json.opt(key))?.let { map[key] = it } }
        return map
    }
}

class WebXReadableArray(private val json: JSONArray) : XReadableArray {
    override fun isNull(index: Int) = json.isNull(index)

    override fun getBoolean(index: Int) = json.optBoolean(index)

    override fun getDouble(index: Int) = json.optDouble(index)

    override fun getInt(index: Int) = json.optInt(index)

    override fun getString(index: Int): String? = if (json.isNull(index)) null else json.optString(index)

    override fun getArray(index: Int): XReadableArray? = json.optJSONArray(index)?.let { WebXReadableArray(it) }

    override fun getMap(index: Int): XReadableMap? = json.optJSONObject(index)?.let { WebXReadableMap(it) }

    override fun size() = json.length()

    /**
     * An index at or past the end gives null, while a negative index gives a value whose type is
     * Null.
     */
    override fun get(index: Int): XDynamic? = if (index < json.length()) WebXDynamic(json.opt(index)) else null

    override fun getType(index: Int) = typeOf(json.opt(index))

    /**
     * Nulls are dropped, so [1,null,2] becomes [1,2] and the later items shift to lower indexes.
     */
    override fun toList(): List<Any> = (0 until json.length()).mapNotNull { unwrap(json.opt(it)) }
}
