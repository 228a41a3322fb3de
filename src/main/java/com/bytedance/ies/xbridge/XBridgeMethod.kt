package com.bytedance.ies.xbridge

/**
 * A bridge method that a page calls by [name]. It answers once through [Callback] with a map
 * holding "code" (1 = success), "msg" and "data".
 */
interface XBridgeMethod {
    val name: String

    val access: Access

    fun handle(params: XReadableMap, callback: Callback, type: XBridgePlatformType)

    enum class Access { PUBLIC, PROTECT, PRIVATE }

    interface Callback {
        fun invoke(data: Map<String, Any?>)
    }
}
