package com.bytedance.cube.launch.location

import com.bytedance.auto.lite.base.util.LogUtils
import java.util.Locale

/**
 * Names the place at the device's location (used as the location label of a published video).
 */
object PoiManager {
    private const val TAG = "PoiManager"

    /**
     * Looks up the place at the last synced location and keeps it in LocationSDK: the geocoder's
     * feature name (or street) and a place id made of the postal code and the coordinates.
     * Blocking; LocationSDK.syncLocation runs it on its worker.
     */
    fun searchPoi() {
        val fix = LocationSDK.getLocation()
        if (fix == null) {
            LogUtils.d(TAG, "searchPoi: no location")
            return
        }
        val address = try {
            LocationSDK.geocode(fix)
        } catch (e: Exception) {
            LogUtils.e(TAG, "searchPoi failed", e)
            null
        }
        val name = address?.featureName ?: address?.thoroughfare
        if (name.isNullOrEmpty()) {
            LocationSDK.setPoi("", "")
            return
        }
        val id = String.format(Locale.US, "%s_%.5f_%.5f", address?.postalCode.orEmpty(), fix.latitude, fix.longitude)
        LocationSDK.setPoi(name, id)
    }
}
