/*
 * Adapts an EpDependMonitor to ErrorHandler; both calls forward their arguments unchanged, so a
 * null log object reaches the host as null.
 */
package cn.lorriren.sdkcommon.depend

import cn.lorriren.utils.config.ErrorHandler
import org.json.JSONObject

class MonitorBridge(private val epDependMonitor: EpDependMonitor):ErrorHandler {
    override fun ensureNotReachHere(msg: String) {
        epDependMonitor.ensureNotReachHere(msg)
    }

    override fun sendMonitor(serviceName: String, duration: JSONObject, `object`: JSONObject?) {
        epDependMonitor.sendMonitor(serviceName, duration, `object`)
    }
}
