package com.bytedance.cube.launch.location

import androidx.lifecycle.LiveData
import com.bytedance.news.common.service.manager.IService

/**
 * The user's city for the UI, resolved through ServiceManager.
 */
interface LocationService : IService {

    /**
     * (located, city): true with the city name after a successful update, false when the
     * location or its city could not be found.
     */
    val location: LiveData<Pair<Boolean, String>>

    /**
     * Reads the location again; the result arrives through [location].
     */
    fun updateLocation()
}
