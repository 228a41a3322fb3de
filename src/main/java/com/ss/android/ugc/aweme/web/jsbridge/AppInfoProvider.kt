package com.ss.android.ugc.aweme.web.jsbridge

import com.ss.android.ugc.aweme.app.AwemeApplication

/**
 * The app's identity as web pages ask for it (the appInfo bridge method): aid, app name, channel,
 * versions and device id. Empty before the SDK is initialised.
 */
object AppInfoProvider {
    fun getAppInfo(): Map<String, Any> {
        val info = LinkedHashMap<String, Any>()
        val app = AwemeApplication.getInstance()
        if (!app.isInitialized) {
            return info
        }
        info["aid"] = app.aid
        info["appName"] = app.appName ?: ""
        info["channel"] = app.channel ?: ""
        info["appVersion"] = app.version ?: ""
        info["versionCode"] = app.versionCode
        info["updateVersionCode"] = app.updateVersionCode
        info["device_id"] = app.deviceId ?: ""
        return info
    }
}
