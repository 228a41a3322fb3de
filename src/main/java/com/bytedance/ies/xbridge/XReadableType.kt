package com.bytedance.ies.xbridge

/** The type of one value in an [XReadableMap] or [XReadableArray]. */
enum class XReadableType { Null, Boolean, Int, Number, String, Map, Array }
