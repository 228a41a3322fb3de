package com.bytedance.ies.bullet.core.monitor

import org.json.JSONObject

/** Where the container sends its monitor data (the host's monitor SDK). */
interface IReportor {
    fun monitorStatusAndDuration(serviceName: String?, status: Int?, categoryJson: JSONObject?, metricJson: JSONObject?)

    fun reportCommonLog(serviceName: String, data: JSONObject)

    fun reportException(e: Exception, message: String, data: Map<String, String>)
}
