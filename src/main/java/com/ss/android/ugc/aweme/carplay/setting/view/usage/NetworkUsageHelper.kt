/*
 * Reports how much mobile data this app has used today and this month. getDataUsage first needs
 * API 23 and, unless CarModelDetector says to skip it, the usage-access app op. It then needs
 * READ_PHONE_STATE before calling queryUsage once for each period. queryUsage builds a time window
 * starting at 03:00, asks NetworkStatsManager for a mobile summary, and adds up the sent and
 * received bytes of the buckets owned by the app's uid. Results come back as a map keyed "day" and
 * "month", or as null when a check or query fails.
 */
package com.ss.android.ugc.aweme.carplay.setting.view.usage

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AppOpsManager
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector
import com.bytedance.ies.android.base.runtime.permission.OnPermissionGrantCallback
import com.bytedance.ies.android.base.runtime.permission.PermissionUtils
import java.util.Calendar

object NetworkUsageHelper {

    @JvmStatic
    fun getDataUsage(context: Context, callback: () -> Unit): Map<String, Long>? {
        // NetworkStatsManager exists only from API 23, so older devices get null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return null

        if (!CarModelDetector.skipsUsageAccessCheck()) {
            val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // Any mode other than MODE_ALLOWED opens the system usage access screen and returns
            // null, so the caller must ask again once access is given.
            val mode = appOpsManager.checkOpNoThrow(
                "android:get_usage_stats",
                android.os.Process.myUid(), context.packageName
            )
            if (mode != AppOpsManager.MODE_ALLOWED) {
                context.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                return null
            }
        }

        val networkStatsManager = context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val usageMap = HashMap<String, Long>()

        // Without READ_PHONE_STATE this returns an empty map and requests the permission. The
        // callback fires only on a grant, so the caller can query again. A failed query returns
        // null, so no figure is shown for it.
        val phoneStatePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
        if (phoneStatePermission == PackageManager.PERMISSION_GRANTED) {
            val dayUsage = queryUsage(true, networkStatsManager, telephonyManager) ?: return null
            val monthUsage = queryUsage(false, networkStatsManager, telephonyManager) ?: return null
            usageMap["day"] = dayUsage
            usageMap["month"] = monthUsage
        } else {
            // The cast needs context to be an Activity whenever the permission is missing; any
            // other Context throws ClassCastException here.
            PermissionUtils.requestPermissions(context as Activity, object : OnPermissionGrantCallback {
                override fun onAllGranted() {
                    callback.invoke()
                }

                override fun onNotGranted(permissions: Array<String>) {
                    UIUtils.displayToast(context, R.string.permission_need_read_phone)
                }
            }, Manifest.permission.READ_PHONE_STATE)
        }

        return usageMap
    }

    @SuppressLint("MissingPermission")
    private fun queryUsage(
        isDay: Boolean,
        networkStatsManager: NetworkStatsManager,
        telephonyManager: TelephonyManager
    ): Long? {
        var usage = 0L
        // The window and the query sit in one try, so any exception is printed and yields null
        // rather than a partial sum.
        try {
            // At 14:20 the day window runs from 03:00 today to 14:20. The month window starts at
            // 03:00 on the 1st of the current month.
            val (startTime, endTime) = if (isDay) {
                val currentTime = System.currentTimeMillis()
                val calendar = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 3)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                calendar.timeInMillis to currentTime
            } else {
                val currentTime = System.currentTimeMillis()
                val calendar = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.HOUR_OF_DAY, 3)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                calendar.timeInMillis to currentTime
            }

            // The summary is queried only above API 23. On API 23 itself the usage stays 0.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                val networkStats = networkStatsManager.querySummary(
                    ConnectivityManager.TYPE_MOBILE,
                    telephonyManager.subscriberId,
                    startTime,
                    endTime
                )
                if (networkStats != null) {
                    // Each bucket whose uid equals the app's uid adds txBytes + rxBytes; for
                    // example, 300 sent and 700 received add 1000.
                    do {
                        val bucket = NetworkStats.Bucket()
                        networkStats.getNextBucket(bucket)
                        if (bucket.uid == AwemeApplication.getApplication().applicationInfo.uid) {
                            usage += bucket.txBytes + bucket.rxBytes
                        }
                    } while (networkStats.hasNextBucket())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return usage
    }
}
