package com.bytedance.ies.bullet.core.kit.bridge

import org.json.JSONObject

/** The bridge methods of one kit instance, by name. */
interface IBridgeRegistry {
    val methods: Map<String, IBridgeMethod>

    /** Runs the named method; false when there is none. */
    fun handle(name: String, params: JSONObject, iReturn: BridgeMethod.IReturn): Boolean

    /** Adds the other registry's methods; with [overwrite] they replace methods of the same name. */
    fun merge(other: IBridgeRegistry, overwrite: Boolean)

    fun release()
}
