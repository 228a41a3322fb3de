/*
 * Narrows the generic auth filter to web calls. doAuth hands a JsContext to the subclass's auth.
 */
package com.bytedance.sdk.bytebridge.web.auth

import com.bytedance.sdk.bytebridge.base.auth.AbsBridgeAuthFilter
import com.bytedance.sdk.bytebridge.base.context.AbsBridgeContext
import com.bytedance.sdk.bytebridge.base.model.BridgeInfo
import com.bytedance.sdk.bytebridge.web.context.JsContext

abstract class AbsJsAuthFilter : AbsBridgeAuthFilter() {
    abstract fun auth(bridgeInfo: BridgeInfo, jsContext: JsContext): Boolean

    override fun doAuth(bridgeInfo: BridgeInfo, bridgeContext: AbsBridgeContext): Boolean {
        // Any context that is not a JsContext is denied here, so subclasses never see one.
        if (bridgeContext !is JsContext) {
            return false
        }
        return auth(bridgeInfo, bridgeContext)
    }
}
