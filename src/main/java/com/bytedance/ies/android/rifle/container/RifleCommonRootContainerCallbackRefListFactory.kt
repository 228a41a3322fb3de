/*
 * A singleton zero-argument function that returns an empty map from event type to callback.
 */
package com.bytedance.ies.android.rifle.container

import com.bytedance.ies.android.rifle.initializer.bridge.EventType
import com.bytedance.ies.android.rifle.initializer.bridge.IEventMsg
import com.bytedance.ies.android.rifle.initializer.bridge.OnEventCallback

import kotlin.jvm.internal.Lambda

/**
 * Passing arity 0 to Lambda matches the Function0 it implements.
 */
internal object RifleCommonRootContainerCallbackRefListFactory: Lambda<HashMap<EventType, OnEventCallback<IEventMsg>>>(0),
    Function0<HashMap<EventType, OnEventCallback<IEventMsg>>> {
    /**
     * Each call builds a new HashMap, so callers never share callback maps.
     */
    override operator fun invoke(): HashMap<EventType, OnEventCallback<IEventMsg>> {
        return hashMapOf()
    }
}
