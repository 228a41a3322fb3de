/*
 * Declares location operations: an init step that takes a Context, the current position as a
 * Triple, route calculation to a destination, and location parameters as a map.
 */
package com.bytedance.cube.launch.app

import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface IPoiService : IService {

    fun init(context: Context)

    /**
     * 获取用户当前位置信息
     */
    fun getLocationInfo(): Triple<Double, Double, Int>

    /**
     * address comes first and defaults to null, so a caller that omits it must pass the two
     * coordinates by name.
     */
    fun calculateRoute(address: String? = null, destinationLongitude: Double,
                       destinationLatitude: Double)

    /**
     * 获取位置参数
     */
    fun getLocationParams(): Map<String?, Any?>

}
