/*
 * Contract that Rifle delegates to after creating an implementation by class name. It covers
 * setup, container loading, channel preloading and the bridge event flow, where observers are
 * registered and unregistered per EventType and events are dispatched to them.
 */
package com.bytedance.ies.android.rifle

import androidx.annotation.Keep
import com.bytedance.ies.android.rifle.initializer.RifleBuilder
import com.bytedance.ies.android.rifle.initializer.bridge.EventType
import com.bytedance.ies.android.rifle.initializer.bridge.IEventMsg
import com.bytedance.ies.android.rifle.initializer.bridge.OnEventCallback
import com.bytedance.ies.android.rifle.initializer.depend.business.IResourceLoadDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.OnUpdateListener
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import com.bytedance.ies.android.rifle.loader.RifleLoaderBuilder

@Keep
internal interface IRifleService {
    fun init(rifleBuilder: RifleBuilder)
    /**
     * The result may be null, and Rifle.load passes it to its caller unchanged.
     */
    fun load(rifleLoaderBuilder: RifleLoaderBuilder): IRifleContainerHandler?
    fun preload(
        channels: List<String>,
        resourceLoadDepend: IResourceLoadDepend,
        listener: OnUpdateListener?,
    )

    fun registerBridgeEventObserver(
        eventType: EventType,
        eventCallback: OnEventCallback<IEventMsg>,
    )

    fun unRegisterBridgeEventObserver(
        eventType: EventType,
        eventCallback: OnEventCallback<IEventMsg>,
    )

    fun dispatchEvent(eventType: EventType, eventMsg: IEventMsg)
}
