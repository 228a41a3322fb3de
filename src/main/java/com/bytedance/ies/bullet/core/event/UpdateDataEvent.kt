/*
 * An event with the fixed name "__updateData" whose params are whatever value was given, including
 * null.
 */
package com.bytedance.ies.bullet.core.event

import com.bytedance.ies.bullet.core.kit.bridge.IEvent

internal class UpdateDataEvent(inParams: Any? = null) : IEvent {
    override val name: String
        get() = EVENT_NAME_UPDATE_DATA

    override val params: Any? = inParams

    companion object {
        internal const val EVENT_NAME_UPDATE_DATA = "__updateData"
    }
}
