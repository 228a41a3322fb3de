/*
 * Fills a report JSON with the host's app id, version name and device id, and with the OS name, OS
 * release and device model; keys of the same name are replaced.
 */
package com.bytedance.ies.android.rifle.initializer.web

import android.os.Build
import com.bytedance.ies.android.base.runtime.BaseRuntime
import org.json.JSONException
import org.json.JSONObject

/** Adds the app's and the device's identity to a report. */
object PointUtils {
    @JvmStatic
    @Throws(JSONException::class)
    fun appendPointInfo(data: JSONObject) {
        // Without a host context the three app keys are left out.
        BaseRuntime.getHostContextDepend()?.let {
            data.put("aid", it.appId)
            data.put("version_name", it.versionName)
            data.put("device_id", it.deviceId)
        }
        data.put("os", "android")
        data.put("os_version", Build.VERSION.RELEASE)
        data.put("device_model", Build.MODEL)
    }
}
