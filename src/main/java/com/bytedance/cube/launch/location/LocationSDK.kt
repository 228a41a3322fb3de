package com.bytedance.cube.launch.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.provider.Preference
import com.bytedance.auto.lite.base.util.LogUtils
import java.util.Locale
import java.util.concurrent.Executors

/**
 * The device's location for the app: the last fix of the system location providers, its city and
 * the place (POI) there, both named by the system geocoder. Nothing is read while the user's GPS
 * consent (Preference) is off or the location permission is missing.
 */
object LocationSDK {
    private const val TAG = "LocationSDK"

    private val worker = Executors.newSingleThreadExecutor { Thread(it, "location-sync") }

    @Volatile
    private var context: Context? = null

    @Volatile
    private var location: Location? = null

    @Volatile
    private var city = ""

    @Volatile
    private var poiName = ""

    @Volatile
    private var poiId = ""

    fun init(context: Context) {
        this.context = context.applicationContext
        LogUtils.d(TAG, "init")
    }

    fun getLocation(): Location? = location

    fun getCity(): String = city

    fun getPoiName(): String = poiName

    fun getPoiId(): String = poiId

    internal fun setPoi(name: String, id: String) {
        poiName = name
        poiId = id
        LogUtils.d(TAG, "poi: $name ($id)")
    }

    /**
     * Reads the latest fix and its city on a worker thread, then runs [onSynced] there. Without
     * consent, permission or any fix, the previous values are cleared and [onSynced] still runs.
     */
    fun syncLocation(onSynced: () -> Unit) {
        worker.execute {
            try {
                val fix = lastKnownLocation()
                location = fix
                city = fix?.let { geocode(it)?.locality }.orEmpty()
                if (fix == null) {
                    setPoi("", "")
                }
                LogUtils.d(TAG, "syncLocation: $fix, city: $city")
            } catch (e: Exception) {
                LogUtils.e(TAG, "syncLocation failed", e)
            }
            onSynced()
        }
    }

    /**
     * The system geocoder, made once; null where the platform has none.
     */
    internal val geocoder: Geocoder? by lazy {
        appContext()?.takeIf { Geocoder.isPresent() }?.let { Geocoder(it, Locale.getDefault()) }
    }

    internal fun geocode(fix: Location): Address? {
        @Suppress("DEPRECATION")
        return geocoder?.getFromLocation(fix.latitude, fix.longitude, 1)?.firstOrNull()
    }

    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(): Location? {
        val ctx = appContext() ?: return null
        if (!Preference.isGpsEnabled) {
            return null
        }
        val granted = ctx.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED || ctx.checkSelfPermission(
            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (!granted) {
            return null
        }
        val manager = ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The newest fix of any enabled provider.
        return manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
    }

    private fun appContext(): Context? = context ?: runCatching { AUtils.application }.getOrNull()
}
