/*
 * Keeps a callback list per EventType and delivers each dispatched message to that list on the
 * calling thread. A single shared instance is exposed through the companion. Every public method
 * is synchronized on the center, so callbacks run while its lock is held.
 */
package com.bytedance.ies.android.rifle.utils

import com.bytedance.ies.android.rifle.initializer.bridge.EventType
import com.bytedance.ies.android.rifle.initializer.bridge.IEventMsg
import com.bytedance.ies.android.rifle.initializer.bridge.OnEventCallback

class RifleEventCenter {

    /**
     * Lists emptied by unregistering stay in the map; hasObserver treats them as having no
     * observers.
     */
    private val eventObserverMap by lazy { mutableMapOf<EventType, ArrayList<OnEventCallback<IEventMsg>>>() }

    companion object {
        private const val TAG = "RifleEventCenter"

        @JvmStatic
        val instance: RifleEventCenter by lazy { RifleEventCenter() }
    }

    private fun hasObserver(type: EventType): Boolean {
        return eventObserverMap[type]?.size?: 0 > 0
    }

    @Synchronized
    fun clearAllObserver() {
       eventObserverMap.clear()
    }

    @Synchronized
    fun dispatchEvent(
            eventType: EventType,
            eventMsg: IEventMsg
    ): Boolean {
        // A false result tells the caller that no one received the message.
        if (!hasObserver(eventType)) {
            return false
        }
        // Callbacks must not register or unregister for this type inside onCallback: the lock is
        // reentrant, and changing the list mid-iteration throws ConcurrentModificationException.
        // An exception from one callback skips the rest.
        eventObserverMap[eventType]?.forEach {
            it.onCallback(eventMsg)
        }
        return true
    }

    @Synchronized
    fun registerEventObserver(
            eventType: EventType,
            eventCallback: OnEventCallback<IEventMsg>
    ) {
        val callbackList = eventObserverMap[eventType]?: ArrayList<OnEventCallback<IEventMsg>>().apply {
            eventObserverMap[eventType] = this
        }
        // Matching uses equals, so registering the same callback twice keeps a single entry.
        if (!callbackList.contains(eventCallback)) {
            callbackList.add(eventCallback)
        }
    }

    @Synchronized
    fun unRegisterEventObserver(
            eventType: EventType,
            eventCallback: OnEventCallback<IEventMsg>
    ) {
        eventObserverMap[eventType]?.let {
            if (it.contains(eventCallback)) {
                it.remove(eventCallback)
            }
        }
    }
}
