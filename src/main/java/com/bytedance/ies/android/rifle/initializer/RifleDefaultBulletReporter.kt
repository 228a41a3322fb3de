/*
 * Forwards Bullet monitoring reports to the monitor dependency from BaseRuntime; when that
 * dependency is null, each report is dropped without notice.
 */
package com.bytedance.ies.android.rifle.initializer

import com.bytedance.ies.android.base.runtime.BaseRuntime
import com.bytedance.ies.bullet.core.monitor.IReportor

import org.json.JSONObject

class RifleDefaultBulletReporter : IReportor {
    override fun monitorStatusAndDuration(
        serviceName: String?, status: Int?,
        categoryJson: JSONObject?, metricJson: JSONObject?
    ) {
        // Reports without a service name are dropped, and a missing status is sent as 0.
        if (serviceName == null) return
        BaseRuntime.getMonitorDepend()?.monitorStatusAndDuration(
            serviceName, status ?: 0, categoryJson, metricJson
        )
    }

    override fun reportCommonLog(serviceName: String, data: JSONObject) {
        BaseRuntime.getMonitorDepend()?.monitorCommonLog(serviceName, data)
    }

    override fun reportException(e: Exception, message: String, data: Map<String, String>) {
        // Exceptions go to ensureNotReachHere with the message and data unchanged.
        BaseRuntime.getMonitorDepend()?.ensureNotReachHere(e, message, data)
    }
}
