package com.bytedance.sdk.bytebridge.web.auth.sepc.gecko

import com.bytedance.sdk.bytebridge.base.model.BridgeInfo
import com.bytedance.sdk.bytebridge.web.auth.sepc.gecko.model.GeckoAuthResult
import com.bytedance.sdk.bytebridge.web.context.JsContext

/**
 * Decides a call the Gecko rules could not settle (any EXCEPTION_ result).
 */
interface IGeckoAuthRollback {
    fun rollback(result: GeckoAuthResult, bridgeInfo: BridgeInfo, jsContext: JsContext): Boolean
}
