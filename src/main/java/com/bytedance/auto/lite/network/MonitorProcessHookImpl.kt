/*
 * Reports the outcome of each TTNet request to the MonitorService looked up from ServiceManager.
 * monitorApiError and monitorApiOk each build a fresh JSONObject and fill it in a fixed order. The
 * error path adds exception details first. Both paths then add the remote IP with retry counters,
 * switch and bandwidth state from tryAddCronetSwitchAndOther, and request timings from
 * packageRequestParameters. The finished object is passed to monitorApiError and/or monitorSLA.
 * Download requests are reported only when their log-type switch is on. If the service lookup
 * returns null, the call returns without reporting anything. Every step catches its own exceptions
 * and logs them, so a bad field never propagates to the networking caller.
 */
package com.bytedance.auto.lite.network

import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.network.util.ConvertIOException
import com.bytedance.common.utility.StringUtils
import com.bytedance.cube.launch.monitor.MonitorService
import com.bytedance.frameworks.baselib.network.connectionclass.CdnConnectionClassManager
import com.bytedance.frameworks.baselib.network.connectionclass.ConnectionClassManager
import com.bytedance.frameworks.baselib.network.http.NetworkParams
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.ttnet.HttpClient
import com.bytedance.ttnet.TTNetInit
import com.bytedance.ttnet.config.AppConfig
import com.bytedance.ttnet.http.HttpRequestInfo
import com.bytedance.ttnet.http.RequestContext
import com.bytedance.ttnet.utils.TtnetUtil
import org.json.JSONException
import org.json.JSONObject

class MonitorProcessHookImpl : NetworkParams.MonitorProcessHook<HttpRequestInfo> {

    companion object {
        const val TAG = "MonitorProcessHookImpl"
    }

    /**
     * 添加请求的信息，如timing等
     */
    private fun packageRequestParameters(
        requestInfo: HttpRequestInfo?, jsonObj: JSONObject?) {
        // Either argument being null means nothing is added, including the switch and bandwidth
        // fields.
        if (requestInfo == null || jsonObj == null) return

        //try add CronetInit 开关
        tryAddCronetSwitchAndOther(jsonObj)

        try {
            //1. 埋点req info
            jsonObj.put("appLevelRequestStart", requestInfo.appLevelRequestStart)
            jsonObj.put("beforeAllInterceptors", requestInfo.beforeAllInterceptors)
            jsonObj.put("requestStart", requestInfo.requestStart)
            jsonObj.put("responseBack", requestInfo.responseBack)
            jsonObj.put("completeReadResponse", requestInfo.completeReadResponse)
            jsonObj.put("requestEnd", requestInfo.requestEnd)
            jsonObj.put("recycleCount", requestInfo.recycleCount)

            // The per-phase timing fields, socket reuse flag, byte counts, remote IP and request
            // log are added only when httpClientType is 0; other client types get only the
            // lifecycle timestamps above.
            if (requestInfo.httpClientType == 0) {
                // 1.1 Timing
                jsonObj.put("timing_dns", requestInfo.dnsTime)
                jsonObj.put("timing_connect", requestInfo.connectTime)
                jsonObj.put("timing_ssl", requestInfo.sslTime)
                jsonObj.put("timing_send", requestInfo.sendTime)
                jsonObj.put("timing_waiting", requestInfo.ttfbMs)
                jsonObj.put("timing_receive", requestInfo.receiveTime)
                jsonObj.put("timing_total", requestInfo.totalTime)
                jsonObj.put("timing_isSocketReused", requestInfo.isSocketReused)
                jsonObj.put("timing_totalSendBytes", requestInfo.sentByteCount)
                jsonObj.put("timing_totalReceivedBytes", requestInfo.receivedByteCount)
                jsonObj.put("timing_remoteIP", requestInfo.remoteIp)

                jsonObj.put("request_log", requestInfo.requestLog)
            }

            // Checked before the put so that a null extraInfo adds no req_info key.
            val reqInfo: JSONObject? = requestInfo.extraInfo
            if (reqInfo != null) {
                jsonObj.put("req_info", reqInfo)
            }
            jsonObj.put("download", requestInfo.downloadFile)
        } catch (e: JSONException) {
            LogUtils.e(TAG, "packageRequestParameters: $e")
        }
    }

    /**
     * 添加Cronet错误码和内部错误码
     */
    private fun tryAddCronetErrCode(e : Throwable?, jsonObj: JSONObject?) {
        // Parses numeric codes out of the exception message text and stores them as strings; a
        // null or empty message adds nothing.
        if (e == null || jsonObj == null) return
        try {
            val msg = e.message
            if (StringUtils.isEmpty(msg)) return
            var idx: Int
            val len = msg!!.length

            // Uses the first occurrence of the marker. Example: "failed ErrorCode=-105,
            // InternalErrorCode=3" gives cronet_error_code "-105", because the comma stops the
            // scan.
            idx = msg.indexOf("ErrorCode=", 0)
            if (idx != -1) {
                val builder = StringBuilder()
                idx += "ErrorCode=".length
                if (idx < len) {
                    do {
                        val c = msg[idx]
                        // Inside a do-while, continue still runs the ++idx condition, so space
                        // characters are skipped wherever they appear. For example, "- 1 05"
                        // collects "-105".
                        if (Character.isSpaceChar(c)) continue
                        if (c == '-' || Character.isDigit(c)) {
                            builder.append(c)
                        } else {
                            break
                        }
                    } while (++idx < len)
                }
                // If the marker is followed directly by a non-digit, or sits at the end of the
                // message, the builder stays empty and no key is written.
                if (builder.isNotEmpty()) {
                    jsonObj.put("cronet_error_code", builder.toString())
                }
            }

            // Same scan for the second marker. In the example above this yields
            // cronet_internal_error_code "3".
            idx = msg.indexOf("InternalErrorCode=", 0)
            if (idx != -1) {
                val builder = StringBuilder()
                idx += "InternalErrorCode=".length
                if (idx < len) {
                    do {
                        val c = msg[idx]
                        if (Character.isSpaceChar(c)) continue
                        if (c == '-' || Character.isDigit(c)) {
                            builder.append(c)
                        } else {
                            break
                        }
                    } while (++idx < len)
                }
                if (builder.isNotEmpty()) {
                    jsonObj.put("cronet_internal_error_code", builder.toString())
                }
            }
        } catch (e: Throwable) {
            LogUtils.w(TAG,"tryAddCronetErrCode: $e")
        }
    }

    private fun tryAddCronetSwitchAndOther(jsonObj: JSONObject?) {
        // Records current bandwidth quality for normal and CDN connections, whether Chromium
        // networking is enabled and the Cronet plugin is installed, and a constant false for
        // cronet_crash.
        if (jsonObj == null) return

        try {
            //1.网络类型
            jsonObj.put("nt_band_width",
                ConnectionClassManager.getInstance().currentBandwidthQuality)
            jsonObj.put("cdn_nt_band_width",
                CdnConnectionClassManager.getInstance().currentBandwidthQuality)

            //2. Cronet开关
            jsonObj.put("cronet_open",
                AppConfig.getInstance(AUtils.application).isChromiumOpen)
            jsonObj.put("cronet_plugin_install",
                TTNetInit.getTTNetDepend().isCronetPluginInstalled)

            //3. Cronet 崩溃
            jsonObj.put("cronet_crash", false)
        } catch (e: Throwable) {
            LogUtils.e(TAG,"tryAddCronetSwitchAndOther: $e")
        }
    }

    override fun monitorApiError(startTime: Long, endTime: Long, log: String?,
                                 hostname: String?, requestInfo: HttpRequestInfo?, throwable: Throwable?) {
        // Without a monitor service there is no reporting at all, so the JSON is never built.
        val monitor = ServiceManager.getService(
            MonitorService::class.java) ?: return
        try {
            // A one-element array, so the status conversion can also hand back an IP address
            // through it.
            val ipAddress = arrayOfNulls<String>(1)

            //1. 获取服务器状态码和ip地址
            val serviceStatus = ConvertIOException.convertIOExceptionToStatus(
                throwable, ipAddress
            )
            // Fresh object per call; the same object is passed to both monitor calls below.
            val jsonObj = JSONObject()
            //2. 异常信息相关的埋点
            if (throwable != null && !StringUtils.isEmpty(throwable.javaClass.name)) {
                jsonObj.put("ex_name", throwable.javaClass.name)
                // && binds tighter than ||. The stack trace and Cronet init message are added when
                // the status is 1 and ex_message_open is on, or whenever debug_ex_message_open is
                // on, whatever the status.
                if (serviceStatus == 1 && monitor.getLogTypeSwitch("ex_message_open")
                    || monitor.getLogTypeSwitch("debug_ex_message_open")) {
                    val message: String = TtnetUtil.outputThrowableStackTrace(throwable)
                    if (!StringUtils.isEmpty(message)) {
                        jsonObj.put("ex_message", message)
                    }
                    val cronetExMsg: String? = HttpClient.getCronetExceptionMessage()
                    if (!StringUtils.isEmpty(cronetExMsg)) {
                        jsonObj.put("cronet_init_ex_message", cronetExMsg)
                    }
                }
            }

            // try add cronet err code
            tryAddCronetErrCode(throwable, jsonObj)

            //3. 添加ip和请求序号
            if (StringUtils.isEmpty(ipAddress[0]) && requestInfo != null) {
                // Falls back to the request's remote IP only when the status conversion produced
                // none. The index and httpIndex counters are likewise added only in that case.
                ipAddress[0] = requestInfo.remoteIp
                val requestContext = requestInfo.reqContext
                if (requestContext != null) {
                    // A reqContext of another type throws ClassCastException. The outer catch only
                    // logs it, so nothing is reported for that request.
                    val rc = requestContext as RequestContext
                    if (rc.cdn_request_num > 0) {
                        jsonObj.put("index", rc.cdn_request_num)
                    }
                    if (rc.https_to_http > 0) {
                        jsonObj.put("httpIndex", rc.https_to_http)
                    }
                }
            }
            //4. 添加Send耗时等
            packageRequestParameters(requestInfo, jsonObj)

            // Download requests use two independent switches: downloadFileError gates the
            // API-error report and downloadFileSuccess gates the SLA report. Either, both or
            // neither may be sent.
            if (requestInfo != null && requestInfo.downloadFile) {
                if (monitor.getLogTypeSwitch("downloadFileError")) {
                    monitor.monitorApiError(
                        startTime, endTime, log,
                        ipAddress[0], hostname, serviceStatus, jsonObj)
                }
                if (monitor.getLogTypeSwitch("downloadFileSuccess")) {
                    monitor.monitorSLA(
                        startTime, endTime, log,
                        ipAddress[0], hostname, serviceStatus, jsonObj)
                }
            } else {
                // 上报API异常埋点和质量埋点的方式
                monitor.monitorApiError(
                    startTime, endTime, log,
                    ipAddress[0], hostname, serviceStatus, jsonObj)
                // Non-download failures are always sent to both monitorApiError and monitorSLA
                // with the same status and JSON.
                monitor.monitorSLA(
                    startTime, endTime, log,
                    ipAddress[0], hostname, serviceStatus, jsonObj)
            }
        } catch (t: Throwable) {
            LogUtils.e(TAG,"monitorApiError: $t")
        }
    }

    override fun monitorApiOk(
        startTime: Long, endTime: Long, cmd: String?,
        hostname: String?, requestInfo: HttpRequestInfo?) {
        // Success path: same structure as monitorApiError but with no exception data, a fixed
        // status and only the SLA report.
        val monitor = ServiceManager.getService(MonitorService::class.java) ?: return
        try {
            val ipAddress = arrayOfNulls<String>(1)
            // Success always reports status 200, whatever the real response code was.
            val statusCode = 200
            // 2.创建nJSONObj
            val jsonObj = JSONObject()

            //3. 打上 config_retry 标记
            if (cmd != null && cmd.contains("&config_retry=b")) {
                jsonObj.put("log_config_retry", 1)
            }

            //4. 获取IP地址
            if (StringUtils.isEmpty(ipAddress[0]) && requestInfo != null) {
                // ipAddress[0] is always still null at this point, so this branch runs whenever
                // requestInfo is non-null.
                ipAddress[0] = requestInfo.remoteIp
                val requestContext = requestInfo.reqContext
                if (requestContext != null) {
                    val rc = requestContext as RequestContext
                    if (rc.cdn_request_num > 0) {
                        jsonObj.put("index", rc.cdn_request_num)
                    }
                    if (rc.https_to_http > 0) {
                        jsonObj.put("httpIndex", rc.https_to_http)
                    }
                }
            }
            // 5.添加一些EventLog中需要的埋点
            packageRequestParameters(requestInfo, jsonObj)

            //6. 上报
            if (requestInfo != null && requestInfo.downloadFile) {
                // Download successes are reported only when downloadFileSuccess is on; other
                // requests are always reported below.
                if (monitor.getLogTypeSwitch("downloadFileSuccess")) {
                    monitor.monitorSLA(
                        startTime, endTime, cmd,
                        ipAddress[0], hostname, statusCode, jsonObj)
                }
            } else {
                monitor.monitorSLA(
                    startTime, endTime, cmd,
                    ipAddress[0], hostname, statusCode, jsonObj)
            }
        } catch (t: Throwable) {
            LogUtils.e(TAG,"monitorApiOk: $t")
        }
    }
}
