/*
 * Keeps one process-wide device location and the steps to obtain it. locate hands off to
 * tryLocateCallback when one is installed, and otherwise to ensureLocation, which either requests
 * location permission or starts requestSingleLocation. A later grant reaches requestSingleLocation
 * through PermissionResultCallback. That method runs the client query asynchronously, stores the
 * result in lastLocation, then notifies the nearby feed, and getLatLng reads the stored
 * coordinates as strings.
 */
package com.ss.android.ugc.aweme.utils.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.bytedance.bdlocation.BDLocation
import com.bytedance.bdlocation.client.BDLocationClient
import com.bytedance.bdlocation.intf.ILocationHostInfo
import com.bytedance.common.utility.Logger
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.ixvonia.runAsync
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.nearby.NearbyFeedApi
import com.ss.android.ugc.aweme.utils.permission.PermissionUtils

object LocationHelper {

    private val TAG = "BDLocationHelper"

    /**
     * Once this is non-null, requestSingleLocation returns early, so the first stored location is
     * kept.
     */
    var lastLocation: BDLocation? = null

    @JvmStatic
    fun getLatLng(): Pair<String, String> {
        // A latitude of 39.9 becomes "39.9"; with no location stored yet, both strings are empty.
        return lastLocation?.let {
            Pair(it.latitude.toString(), it.longitude.toString())
        } ?: Pair("", "")
    }

    fun hasLocationPermission(context: Context): Boolean {
        // Before API 23, permissions are granted at install time, so no runtime check is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    private val client: BDLocationClient by lazy {
        BDLocationClient(
            "aweme_iot"
        ).apply { setLegitimate(true) }
    }

    object LocationHostInfo : ILocationHostInfo {
        override fun isPrivacyConfirmed(): Boolean = true
    }

    /**
     * Returns false after asking for permission; true only means a request was started or a
     * location is already stored, not that coordinates exist yet.
     */
    fun ensureLocation(activity: Activity): Boolean {
        if (!hasLocationPermission(activity)) {
            Logger.i(TAG, "no location permission")
            PermissionUtils.requestPermissions(
                activity,
                1,
                locationPermissions,
                PermissionResultCallback()
            )
            return false
        } else {
            requestSingleLocation()
            return true
        }
    }

    var tryLocateCallback: TryLocateCallback? = null

    fun interface TryLocateCallback {
        fun tryLocate(activity: Activity): Boolean
    }

    fun locate(activity: Activity): Boolean {
        // Read once into a local so the null check and the call see the same value.
        val callback = tryLocateCallback
        return if (callback == null) ensureLocation(activity) else callback.tryLocate(activity)
    }

    fun requestSingleLocation() {
        Logger.d(TAG, "requestSingleLocation")
        if (lastLocation != null) {
            return
        }
        Logger.d(TAG, "requestSingleLocation with sdk")
        // An exception while locating stops the block before lastLocation is set and before the
        // feed is notified; the first lambda only logs it.
        runAsync({ throwable ->
            Logger.d(TAG, "requestSingleLocation exception ${throwable.message}")
        }) {
            val startTime = System.currentTimeMillis()
            lastLocation = client
                .setLocationMode(2)
                .setLocateAccuracy(0)
                .setLocationTimeOut(30000)
                .setMaxCacheTime(10 * 60 * 1000L)
                .location
            Logger.d(
                TAG, "requestSingleLocation finish " +
                        "cost ${System.currentTimeMillis() - startTime}," +
                        " la = ${lastLocation?.latitude}, " +
                        "lo = ${lastLocation?.longitude}"
            )
            // Called after the assignment so code reacting to it can read the new value through
            // getLatLng.
            NearbyFeedApi.notifyLocationReady()
        }
    }

    /**
     * A denial shows its toast on the application context because no activity reference is kept
     * here.
     */
    class PermissionResultCallback : PermissionUtils.PermissionCallback {
        override fun onPermissionGranted() {
            Logger.i(TAG, "location permission is granted")
            requestSingleLocation()
        }

        override fun onPermissionDenied() {
            Logger.i(TAG, "location permission is denied")
            DmtToast.makeNegativeToast(
                AwemeApplication.getApplication(),
                AwemeApplication.getApplication().getString(R.string.locate_request_refuse)
            ).show()
        }
    }
}
