/*
 * Host-supplied callbacks for monitor reports and for code paths that should be unreachable.
 */
package cn.lorriren.sdkcommon.depend

import org.json.JSONObject

interface EpDependMonitor {
    fun sendMonitor(service: String, values: JSONObject, logInfo: JSONObject?)
    fun ensureNotReachHere(reason: String)
}
