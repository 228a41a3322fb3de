/*
 * Finds the registered bridge info for a JS event name in a shared map, trying the full namespaced
 * name first and then, if the bridge config ignores namespaces, the name with its namespace
 * removed.
 */
package com.bytedance.sdk.bytebridge.web.conduct

import com.bytedance.sdk.bytebridge.base.ByteBridge
import com.bytedance.sdk.bytebridge.base.model.BridgeInfo
import com.bytedance.sdk.bytebridge.base.utils.BridgeUtils
import java.util.concurrent.ConcurrentHashMap

object JsEventHelper {
    private const val TAG = "ByteBridgeEventHelper"

    /**
     * Shared registry keyed by event name; being concurrent, it can be filled and read from
     * different threads.
     */
    val commonEventInfoContainer = ConcurrentHashMap<String, BridgeInfo>()

    fun getEventMethodInfo(eventNameWithNameSpace: String): BridgeInfo? {
        var info = commonEventInfoContainer[eventNameWithNameSpace]
        if (info != null) {
            return info
        }

        // Retry with the bare event name when namespaces are ignored
        if (ByteBridge.getBridgeConfig().ignoreNameSpace) {
            info = commonEventInfoContainer[BridgeUtils.getBridgeNameWithoutNamespace(eventNameWithNameSpace)]
            if (info != null) {
                return info
            }
        }

        // Reached when neither the exact name nor the namespace-free fallback is registered.
        return null
    }
}
