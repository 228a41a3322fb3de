/*
 * Forwards API errors, common logs, events and SLA data to ApmAgent, but only when the app is not
 * debuggable, so a debug build reports nothing. The log-type switch query goes to ApmAgent in
 * every build.
 */
package com.bytedance.cube.launch.monitor

import com.bytedance.apm.ApmAgent
import com.bytedance.auto.lite.base.AUtils
import org.json.JSONObject

class ApmMonitorService : MonitorService{
    /**
     * Read once, when the service is constructed. All four reporting methods check it before
     * calling ApmAgent.
     */
    private val debug = AUtils.debuggable
    override fun monitorApiError(
        startTime: Long,
        duration: Long,
        url: String?,
        requestType: String?,
        source: String?,
        errorCode: Int,
        extra: JSONObject?
    ) {
        if (!debug){
            ApmAgent.monitorApiError(startTime, duration, url, requestType, source, errorCode, extra)
        }
    }

    override fun monitorCommonLog(logType: String, jsonObject: JSONObject) {
        if (!debug){
            ApmAgent.monitorCommonLog(logType, jsonObject)
        }
    }

    override fun monitorEvent(
        serviceName: String,
        category: JSONObject?,
        metric: JSONObject?,
        extraValue: JSONObject?
    ) {
        if (!debug){
            ApmAgent.monitorEvent(serviceName, category, metric, extraValue)
        }
    }

    /**
     * This check has no debug gate, so it still asks ApmAgent in debuggable builds.
     */
    override fun getLogTypeSwitch(type: String): Boolean {
        return ApmAgent.getLogTypeSwitch(type)
    }

    override fun monitorSLA(
        startTime: Long,
        duration: Long,
        url: String?,
        conn_urlType: String?,
        errorLog: String?,
        errorCode: Int,
        extra: JSONObject?
    ) {
        if (!debug){
            ApmAgent.monitorSLA(startTime, duration, url, conn_urlType, errorLog, errorCode, extra)
        }
    }

}
