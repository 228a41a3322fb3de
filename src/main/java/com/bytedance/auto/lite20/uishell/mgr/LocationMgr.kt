/*
 * Publishes location status through one LiveData. updateLocation asks the location service to
 * refresh when the GPS preference allows it, and the mediator turns the service's result into
 * Located or Failed; otherwise Unauthorized is posted directly.
 */
package com.bytedance.auto.lite20.uishell.mgr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.provider.Preference
import com.bytedance.auto.lite20.uishell.R
import com.bytedance.cube.launch.location.LocationService
import com.bytedance.news.common.service.manager.ServiceManager

object LocationMgr {

  /**
   * info holds display text: a string resource for the fixed states, read when each object is
   * first used, or the city name for Located.
   */
  sealed class LocationStatus(val info: String) {
    object Unauthorized :
        LocationStatus(AUtils.application.resources.getString(R.string.uishell_locate_result_unauthorized))

    object Locating :
        LocationStatus(AUtils.application.resources.getString(R.string.uishell_locate_result_locating))

    object Failed :
        LocationStatus(AUtils.application.resources.getString(R.string.uishell_locate_result_failed))

    class Located(city: String) : LocationStatus(city)
  }

  private val locationService by lazy {
    ServiceManager.getService(LocationService::class.java)
  }

  private val locationLiveDataMutable = MediatorLiveData<LocationStatus>().apply {
    // first flags success and second is the city; the result is forwarded only while
    // locationLiveData has an active observer.
    addSource(locationService.location) {
      if (it.first) {
        postValue(LocationStatus.Located(it.second))
      } else {
        postValue(LocationStatus.Failed)
      }
    }
  }

  val locationLiveData: LiveData<LocationStatus> = locationLiveDataMutable

  fun hasLocationAuthorized(): Boolean {
    return Preference.isGpsEnabled
  }

  fun updateLocation() {
    if (hasLocationAuthorized()) {
      locationService.updateLocation()
    } else {
      locationLiveDataMutable.postValue(LocationStatus.Unauthorized)
    }
  }
}
