package com.bytedance.ies.xbridge

/** One value of a bridge map or array whose type is read before it is used. */
interface XDynamic {
    val type: XReadableType

    fun asDouble(): Double
}
