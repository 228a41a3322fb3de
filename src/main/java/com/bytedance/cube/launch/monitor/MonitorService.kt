/*
 * Monitoring contract, looked up as an IService: report API errors, SLA data, custom events and
 * common logs, and ask whether a log type is switched on. ApmMonitorService implements it by
 * forwarding to ApmAgent.
 */
package com.bytedance.cube.launch.monitor

import com.bytedance.news.common.service.manager.IService
import org.json.JSONObject

interface MonitorService : IService{
    fun monitorApiError(
        startTime: Long, duration: Long, url: String?, requestType: String?,
        source: String?, errorCode: Int, extra: JSONObject?
    )

    /**
     * category, metric and extraValue default to null, so a caller can report an event by service
     * name alone.
     */
    fun monitorEvent(
        serviceName: String,
        category: JSONObject? = null,
        metric: JSONObject? = null,
        extraValue: JSONObject? = null
    )

    fun monitorSLA(
        startTime: Long, duration: Long, url: String?, conn_urlType: String?,
        errorLog: String?, errorCode: Int, extra: JSONObject?
    )

    fun monitorCommonLog(logType: String, jsonObject: JSONObject)

    fun getLogTypeSwitch(type: String): Boolean

}
