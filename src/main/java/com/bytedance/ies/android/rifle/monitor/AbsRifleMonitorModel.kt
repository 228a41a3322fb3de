/*
 * Base class for monitor events: a subclass fills this JSONObject with its own fields and then
 * calls send. Sending does nothing unless the Rifle self-settings enable monitoring. When enabled,
 * it tags the object, dumps it to the debug log on debuggable hosts, and reports it to the applog
 * with a prefixed event name. Any error during this is logged and swallowed.
 */
package com.bytedance.ies.android.rifle.monitor

import com.bytedance.ies.android.base.runtime.BaseRuntime
import com.bytedance.ies.android.rifle.settings.RifleSettingManager
import com.bytedance.ies.android.rifle.utils.RifleLogger
import org.json.JSONObject

abstract class AbsRifleMonitorModel : JSONObject() {

    companion object {
        private const val MONITOR_PREFIX = "rifle_hybrid"
        /**
         * Forms the event name prefix; for example, eventName "rifle_load_duration" is reported as
         * "rifle_hybrid_rifle_load_duration".
         */
        private const val MONITOR_PREFIX_ = MONITOR_PREFIX + "_"
        private const val MONITOR_PREFIX_KEY = "params_for_special"
    }

    abstract fun eventName(): String

    /**
     * If the settings are null or monitoring is disabled, the event is dropped silently. The
     * method also returns quietly when no applog dependency is available.
     */
    private fun sendToAppLog() {
        val rifleSettings = RifleSettingManager.instance.getRifleSelfSettings()
        if (rifleSettings?.enableRifleMonitor == true) {
            try {
                val eventName = eventName()
                put(MONITOR_PREFIX_KEY, MONITOR_PREFIX)
                val isDebuggable = BaseRuntime.getHostContextDepend()?.isDebuggable() ?: false
                if (isDebuggable) {
                    RifleLogger.d("RifleMonitor", toString())
                }
                // Passes the object itself as the payload, so every key set by subclass
                // initializers is sent.
                BaseRuntime.getApplogDepend()?.onEventV3Json("$MONITOR_PREFIX_$eventName", this)
            } catch (e: Throwable) {
                RifleLogger.d("RifleMonitor", "onEvent error: ${e.message}")
            }
        }
    }

    open fun send() {
        sendToAppLog()
    }
}
