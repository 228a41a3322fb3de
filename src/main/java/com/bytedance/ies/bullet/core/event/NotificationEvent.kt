/*
 * An event named "notification" that wraps an event name and its optional JSON data in one params
 * object.
 */
package com.bytedance.ies.bullet.core.event

import com.bytedance.ies.bullet.core.kit.bridge.IEvent

import org.json.JSONObject

internal class NotificationEvent(event: String, data: JSONObject?) : IEvent {
    override val name: String = NAME
    /**
     * Android's JSONObject.put drops the key when the value is null, so a null data leaves out
     * "data" entirely.
     */
    override val params = JSONObject().apply {
        put("eventName", event)
        put("data", data)
    }

    companion object {
        internal const val NAME = "notification"
    }
}
