/*
 * Satisfies the album SDK's monitor dependency with methods whose bodies are empty, so FPS,
 * assertion and sendMonitor calls return without any effect.
 */
package com.bytedance.auto.lite.capture.album.core.dep

import cn.lorriren.sdkcommon.depend.EpDependMonitor
import org.json.JSONObject

object AlbumMonitorImpl: EpDependMonitor {
    fun ensureNotNull(o: Any) {
    }

    override fun ensureNotReachHere(msg: String) {
    }

    fun monitorFpsStart(scene: String) {
    }

    fun monitorFpsStop() {
    }

    override fun sendMonitor(
        serviceName: String,
        duration: JSONObject,
        category: JSONObject?
    ) {
    }
}
