/*
 * Reads and caches the current version code and a version code kept in shared preferences;
 * setLastVersionCode writes that stored value but leaves the cached copy unchanged.
 */
package com.ixvonia

import android.content.Context
import android.content.pm.PackageInfo

import com.bytedance.common.utility.android.ManifestData
import com.bytedance.common.utility.persistent.SharedPrefsEditorCompat
import com.ss.android.ugc.aweme.app.AwemeApplication

object VersionManager {
    internal const val SP_APP_SETTING = "app_setting"
    internal const val KEY_LAST_VERSION_CODE = "last_version_code"

    private var mVersionCode: Int = 0
    private var mLastVersionCode: Int = 0

    fun getLastVersionCode(): Int {
        // Zero doubles as "not loaded", so a stored or missing value of 0 re-reads preferences on
        // every call.
        if (mLastVersionCode == 0) {
            val app = AwemeApplication.getApplication()
            val sp = app.getSharedPreferences(SP_APP_SETTING, Context.MODE_PRIVATE)
            mLastVersionCode = sp.getInt(KEY_LAST_VERSION_CODE, 0)
        }
        return mLastVersionCode
    }

    fun getVersionCode(): Int {
        if (mVersionCode == 0) {
            var pkgInfo: PackageInfo? = null
            try {
                val app = AwemeApplication.getApplication()
                // A failed package lookup is only logged and leaves pkgInfo null.
                pkgInfo = app.packageManager.getPackageInfo(AwemeApplication.getApplication().packageName, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Manifest metadata takes priority; a failed lookup leaves 0 in place.
                mVersionCode = ManifestData.getInt(AwemeApplication.getApplication(), "SS_VERSION_CODE")
            } catch (e: Exception) {
            }

            // Example: metadata -1 with package versionCode 305 gives 305; with no package info it
            // falls back to 1.
            if (mVersionCode == -1 || mVersionCode == 0) {
                // 清单中没有有效值时，退回到安装包的 versionCode
                mVersionCode = pkgInfo?.versionCode ?: 1
            }
        }
        return mVersionCode
    }


    fun setLastVersionCode(versionCode: Int) {
        val app = AwemeApplication.getApplication()
        val sp = app.getSharedPreferences(SP_APP_SETTING, Context.MODE_PRIVATE)
        val edit = sp.edit()
        edit.putInt(KEY_LAST_VERSION_CODE, versionCode)
        SharedPrefsEditorCompat.apply(edit)
    }
}
