package com.bytedance.ies.bullet.core.kit.bridge

import org.json.JSONObject

/** A method a page can call through the container's JS bridge. */
interface IBridgeMethod {
    val name: String

    /** Who may call it: public pages, pages of protected hosts, or private (container) code. */
    val access: Access

    fun handle(params: JSONObject, iReturn: BridgeMethod.IReturn)

    fun release() {}

    enum class Access { PUBLIC, PROTECT, PRIVATE }
}
