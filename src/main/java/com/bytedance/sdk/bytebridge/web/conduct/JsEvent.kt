/*
 * Monitoring event type for native code sending an event to JS, with a fixed event name and an
 * asynchronous call type.
 */
package com.bytedance.sdk.bytebridge.web.conduct

import com.bytedance.sdk.bytebridge.base.model.SynchronizeType
import com.bytedance.sdk.bytebridge.base.monitor.BridgeMonitorInfo

/**
 * 监控事件类型：native向js发送事件
 */
object JsEvent : BridgeMonitorInfo.EventType {
    override val eventName: String
        get() = "native send event to js"

    override val callType: SynchronizeType
        get() = SynchronizeType.ASYNC

}
