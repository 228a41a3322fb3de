package com.bytedance.sdk.bytebridge.base.monitor

import com.bytedance.sdk.bytebridge.base.model.SynchronizeType

/**
 * What the bridge monitor records of a call or event.
 */
object BridgeMonitorInfo {
    /** The kind of a monitored bridge call or event. */
    interface EventType {
        val eventName: String
        val callType: SynchronizeType
    }
}
