package com.bytedance.ies.bullet.core.monitor

import android.os.SystemClock
import android.view.View
import org.json.JSONObject

/**
 * Times a page load from [begin] to [end] and sends what it collects through the reporter (when the
 * container has one).
 */
abstract class AbstractKitMonitorSession(protected val reporter: IReportor?) : IKitMonitorSessionApi {
    protected var sessionId: String = ""
        private set
    private var beginTime = 0L

    override fun begin(sessionId: String) {
        this.sessionId = sessionId
        beginTime = SystemClock.elapsedRealtime()
    }

    override fun end() {
        if (beginTime == 0L) {
            return
        }
        val metrics = JSONObject().put("duration", SystemClock.elapsedRealtime() - beginTime)
        reporter?.monitorStatusAndDuration(serviceName, 0, JSONObject().put("session_id", sessionId), metrics)
        beginTime = 0L
    }

    override fun onViewAttachedToWindow(view: View) {}

    override fun onViewDetachedFromWindow(view: View) {}

    override fun reportCustomEvent(serviceName: String, triggerFrom: String, deviceInfo: JSONObject?, categoryInfo: JSONObject?, extraInfo: JSONObject?) {
        val category = (categoryInfo ?: JSONObject()).put("trigger_from", triggerFrom).put("session_id", sessionId)
        reporter?.monitorStatusAndDuration(serviceName, 0, category, deviceInfo)
        extraInfo?.let { reporter?.reportCommonLog(serviceName, it) }
    }

    /** The service name the session's duration is reported under. */
    protected abstract val serviceName: String
}
