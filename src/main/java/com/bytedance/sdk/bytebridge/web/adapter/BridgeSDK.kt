/*
 * Passes a bridge context to BridgeAgent.call. The sync entry returns the agent's result, and the
 * async entry discards it.
 */
package com.bytedance.sdk.bytebridge.web.adapter

import com.bytedance.sdk.bytebridge.base.BridgeAgent
import com.bytedance.sdk.bytebridge.base.context.AbsBridgeContext
import com.bytedance.sdk.bytebridge.base.result.BridgeSyncResult

object BridgeSDK {

    /**
     * 同步调用native
     */
    fun onJsBridgeRequestSync(context: AbsBridgeContext): BridgeSyncResult? =
        BridgeAgent.call(context)

    /**
     * 异步调用native
     */
    fun onJsbridgeRequest(context: AbsBridgeContext) {
        BridgeAgent.call(context)
    }
}
