/*
 * Implements LocationService by asking LocationSDK to sync. In the sync callback it posts the
 * (located, city) pair to its LiveData.
 */
package com.bytedance.cube.launch.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class LocationServiceImpl : LocationService {

    private val locationData = MutableLiveData<Pair<Boolean, String>>()

    override val location: LiveData<Pair<Boolean, String>>
        get() = locationData

    override fun updateLocation() {
        LocationSDK.syncLocation {
            val city = LocationSDK.getCity().orEmpty()
            // located is false unless there is both a fix and a non-empty city.
            locationData.postValue(Pair(LocationSDK.getLocation() != null && city.isNotEmpty(), city))
        }
    }
}
