package com.bytedance.cube.launch.location

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.cube.launch.app.IPoiService

/**
 * IPoiService over LocationSDK: the location parameters of POI requests and the route to a place
 * in the head unit's map app.
 */
class PoiServiceImpl : IPoiService {

    override fun init(context: Context) {
        LocationSDK.init(context.applicationContext as android.app.Application)
    }

    /**
     * (latitude, longitude, accuracy in metres); zeros before any fix.
     */
    override fun getLocationInfo(): Triple<Double, Double, Int> {
        val fix = LocationSDK.getLocation() ?: return Triple(0.0, 0.0, 0)
        return Triple(fix.latitude, fix.longitude, fix.accuracy.toInt())
    }

    override fun calculateRoute(address: String?, destinationLongitude: Double, destinationLatitude: Double) {
        val point = "$destinationLatitude,$destinationLongitude"
        val label = address?.takeIf { it.isNotBlank() }?.let { "($it)" }.orEmpty()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$point?q=$point$label"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            com.bytedance.auto.lite.base.AUtils.application.startActivity(intent)
        } catch (e: Exception) {
            LogUtils.e(TAG, "no map app for the route to $point", e)
        }
    }

    /**
     * latitude, longitude and city of the last fix; empty before any fix.
     */
    override fun getLocationParams(): Map<String?, Any?> {
        val fix = LocationSDK.getLocation() ?: return emptyMap()
        val params = LinkedHashMap<String?, Any?>()
        params["latitude"] = fix.latitude
        params["longitude"] = fix.longitude
        LocationSDK.getCity()?.takeIf { it.isNotEmpty() }?.let { params["city"] = it }
        return params
    }

    companion object {
        private const val TAG = "PoiServiceImpl"
    }
}
