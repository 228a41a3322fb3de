/*
 * Caches locations by id. The cache is filled from AssetDao on the IO scheduler at construction,
 * and new locations are recorded in both the cache and the DAO. The load runs in the background,
 * so addLocations can run before it finishes and then check ids against a partial cache.
 */
package cn.lorriren.domain.store

import cn.lorriren.domain.gallery.data.AssetDao
import cn.lorriren.domain.core.entity.Location
import cn.lorriren.utils.AppLog
import cn.lorriren.utils.scheduler.IoScheduler
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap

class LocationStore(private val assetRepository: AssetDao) {

    companion object {
        private val TAG = "LocationStore"
    }

    private val locationsMap = ConcurrentHashMap<String, Location>()

    init {
        loadLocations()
    }

    private fun loadLocations() {
        // The returned map is not consumed; the callable runs only for its side effect of filling
        // locationsMap.
        val observable = Observable.fromCallable {
            val allLocations = assetRepository.getAllLocations()
            for (location in allLocations) {
                locationsMap[location.id] = location
            }

            AppLog.debug(
                TAG, "load locations done, size: " + locationsMap.size
            )
            locationsMap
        }
        observable.subscribeOn(IoScheduler.getScheduler()).subscribe()
    }

    fun addLocations(locations: List<Location?>) {
        val needSaveLocations = ArrayList<Location>()
        for (location in locations) {
            // Skips nulls, empty ids, ids already cached and the literal "unknown_geo_location".
            if (location != null && !location.id.isEmpty() && !locationsMap.containsKey(location.id) && location.id != "unknown_geo_location") {
                needSaveLocations.add(location)
            }
        }
        for (location in needSaveLocations) {
            locationsMap[location.id] = location
        }
        // Called even when every location was filtered out, passing an empty list.
        assetRepository.insertLocations(needSaveLocations)
    }
}
