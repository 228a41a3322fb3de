/*
 * Receives notifications when pool items are fetched, put, removed or cleared.
 */
package com.bytedance.ies.bullet.ui.common.optimization

import org.json.JSONObject

interface IEventObserver {
    fun onItemFetch(event: Event)

    fun onItemRemove(event: Event, extra: JSONObject)

    fun onItemPut(event: Event)

    fun onClearAll(extra: JSONObject)
}
