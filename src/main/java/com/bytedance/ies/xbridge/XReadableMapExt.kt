package com.bytedance.ies.xbridge

/** Typed reads that give a default when the key is missing or of another type. */
fun XReadableMap.optString(name: String, default: String = ""): String =
    if (hasKey(name) && getType(name) == XReadableType.String) getString(name) ?: default else default

fun XReadableMap.optBoolean(name: String, default: Boolean = false): Boolean =
    if (hasKey(name) && getType(name) == XReadableType.Boolean) getBoolean(name) else default

fun XReadableMap.optInt(name: String, default: Int = 0): Int =
    if (hasKey(name) && (getType(name) == XReadableType.Int || getType(name) == XReadableType.Number)) getInt(name) else default

fun XReadableMap.optMap(name: String): XReadableMap? =
    if (hasKey(name) && getType(name) == XReadableType.Map) getMap(name) else null
