/*
 * Holds app-wide values read once from the package manager and manifest metadata: the Application,
 * debug flag, version name and code, channel, device name and app label. initialize must run
 * before application is read, because the lateinit property throws until it is set. The other
 * values keep their defaults until then.
 */
package com.bytedance.auto.lite.base

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process

object AUtils {
    lateinit var application: Application
        private set
    var debuggable: Boolean = false
        private set
    var versionName = "UnKnown"
        private set
    var versionCode = 0
        private set
    var channel = "test"
        private set

    /**
     * 是否前台
     */
    var isAppForeground = false

    var appName: String = "appName"
        private set
    var deviceName: String = ""
        private set

    /**
     * On Android P and later asks the platform directly. Earlier versions match this pid against
     * the running processes and fall back to a fixed string when none matches.
     */
    fun getProcessName(app: Application): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        val pid = Process.myPid()
        val manager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (process in manager.runningAppProcesses) {
            if (process.pid == pid) {
                return process.processName
            }
        }
        return "unKnownProcessName"
    }

    fun isLocalTestChannel(): Boolean {
        return channel == "cube" || channel == "test"
    }

    fun initialize(app: Application, debuggable: Boolean) {
        AUtils.application = app
        AUtils.debuggable = debuggable
        try {
            val packageInfo = app.packageManager.getPackageInfo(app.packageName, 0)
            AUtils.versionName = packageInfo.versionName ?: AUtils.versionName
            // On P and later the long version code is narrowed to Int, which keeps only its low 32
            // bits.
            AUtils.versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                packageInfo.longVersionCode.toInt() else packageInfo.versionCode
            val metaData = app.packageManager.getApplicationInfo(
                app.packageName, PackageManager.GET_META_DATA)
            AUtils.channel = metaData.metaData.getString("channel", "test")
            AUtils.deviceName = metaData.metaData.getString("device_name", "")

            val packageManager = app.getPackageManager()
            AUtils.appName = metaData.loadLabel(packageManager).toString()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
