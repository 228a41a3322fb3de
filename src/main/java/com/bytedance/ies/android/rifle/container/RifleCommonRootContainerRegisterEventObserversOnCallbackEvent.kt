/*
 * Wraps a broadcast event message as a bridge event with the fixed name "notification".
 */
package com.bytedance.ies.android.rifle.container

import com.bytedance.ies.android.rifle.initializer.bridge.BroadCastEventMsg
import com.bytedance.ies.android.rifle.initializer.bridge.IEventMsg
import com.bytedance.ies.bullet.core.kit.bridge.IEvent

class RifleCommonRootContainerRegisterEventObserversOnCallbackEvent internal constructor(
    internal val eventMsg: IEventMsg
) : IEvent {
    override val name: String = "notification"
    /**
     * Cast and read once at construction; an IEventMsg that is not a BroadCastEventMsg throws
     * ClassCastException here.
     */
    override val params: Any? = (eventMsg as BroadCastEventMsg).params
}
