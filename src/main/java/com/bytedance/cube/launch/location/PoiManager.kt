package com.bytedance.cube.launch.location

import com.bytedance.auto.lite.base.util.LogUtils
import java.util.Locale

/**
 * Names the place at the device's location (used as the location label of a published video).
 */
object PoiManager {
    private const val TAG = "PoiManager"

    /**
     * Keeps the place of the last synced fix in LocationSDK: the name the location SDK gave it and
     * a place id made of the coordinates. Run after LocationSDK.syncLocation.
     */
    fun searchPoi() {
        val fix = LocationSDK.getLocation()
        if (fix == null) {
            LogUtils.d(TAG, "searchPoi: no location")
            return
        }
        val name = LocationSDK.getLocationPoi()
        if (name.isNullOrEmpty()) {
            LocationSDK.setPoi("", "")
            return
        }
        val id = String.format(Locale.US, "%.5f_%.5f", fix.latitude, fix.longitude)
        LocationSDK.setPoi(name, id)
    }
}
