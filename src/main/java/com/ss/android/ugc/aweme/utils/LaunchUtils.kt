/*
 * Reports launch state, meaning a first-launch flag read from private shared preferences and
 * whether the installed package has never been updated.
 */
package com.ss.android.ugc.aweme.utils

import android.content.Context
import android.content.pm.PackageManager
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.app.AwemeApplication

object LaunchUtils {
    val prefs = GlobalContext.getContext().getSharedPreferences("launch_utils_sp", Context.MODE_PRIVATE)

    /**
     * Read once when the object is first used, and true while the key is absent; nothing shown
     * here writes it.
     */
    val isFirstLaunch: Boolean = prefs.getBoolean("is_first_launch", true)

    //返回当前是否为新安装的app
    fun isFirstInstall(): Boolean {
        val awemeApplication = AwemeApplication.getApplication()
        val pm = awemeApplication.packageManager
        val firstInstallTime: Long
        val lastUpdateTime: Long
        try {
            val pi = pm.getPackageInfo(awemeApplication.packageName, 0)
            firstInstallTime = pi.firstInstallTime
            lastUpdateTime = pi.lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return false
        }

        // Matching times mean the package has not been updated since it was installed; if the
        // package lookup fails, false is returned.
        return firstInstallTime == lastUpdateTime
    }
}
