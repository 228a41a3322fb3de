package com.bytedance.ies.bullet.core.monitor

import android.view.View
import org.json.JSONObject

/** The monitor of one page load of a kit instance. */
interface IKitMonitorSessionApi {
    fun begin(sessionId: String)

    fun end()

    fun onViewAttachedToWindow(view: View)

    fun onViewDetachedFromWindow(view: View)

    fun reportCustomEvent(serviceName: String, triggerFrom: String, deviceInfo: JSONObject?, categoryInfo: JSONObject?, extraInfo: JSONObject?)
}
