/*
 * Keeps asset locations filled in by watching the asset entry count and, once it settles,
 * resolving coordinates for assets that lack a location id. Each pass loads all assets, splits
 * them into batches of 500 and asks the resolver about their coordinates. It writes the returned
 * ids back through assetStore and saves the Location objects in locationStore. Assets the resolver
 * cannot place get the "unknown_geo_location" id, so later passes skip them. restart resets
 * updatedCount and starts the timer that finishUpdate reports together with that count.
 */
package cn.lorriren.domain.injection

import android.text.TextUtils
import cn.lorriren.domain.core.entity.Asset
import cn.lorriren.domain.core.entity.AssetsEditReq
import cn.lorriren.domain.core.entity.LatLong
import cn.lorriren.domain.core.entity.Location
import cn.lorriren.domain.gallery.data.LocationResolver
import cn.lorriren.domain.store.AssetEntryManager
import cn.lorriren.domain.store.AssetStore
import cn.lorriren.domain.store.LocationStore
import cn.lorriren.utils.AppLog
import cn.lorriren.utils.CollectionUtils
import cn.lorriren.utils.monitor.EventMonitor
import cn.lorriren.utils.scheduler.IoScheduler
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit

class LocationUpdater(
    private val assetStore: AssetStore,
    private val assetEntryMgr: AssetEntryManager,
    private val locationStore: LocationStore,
    private val remoteRepository: LocationResolver
) {
    /**
     * Incremented on the IO scheduler and reset by restart from the caller's thread.
     */
    @Volatile
    private var updatedCount: Int = 0
    /**
     * A non-null value means the watcher is running; it is cleared on error so start can subscribe
     * again.
     */
    private var subscription :Disposable? = null

    /**
     * Skips assets that already have a locationId and requires both coordinates to be non-zero, so
     * (0.0, 12.5) is skipped. Results are keyed by localId.
     */
    private fun collectLatLongs(assets: List<Asset>): Map<String, LatLong> {
        val result = HashMap<String, LatLong>()
        for (asset in assets) {
            if (!TextUtils.isEmpty(asset.locationId)) {
                continue
            }
            if (asset.latitude != 0.0 && asset.longitude != 0.0) {
                result[asset.localId] = LatLong(asset.latitude, asset.longitude)
            }
        }
        return result
    }

    private fun loadAssets(): List<Asset> {
        return assetEntryMgr.getAllEntries().map { it.asset }
    }

    /**
     * flatMapIterable plus buffer(500) split the list into sequential chunks, so 1200 assets
     * become batches of 500, 500 and 200. Each batch is resolved synchronously inside doOnNext. An
     * empty list is filtered out, but the stream still completes, so finishUpdate runs anyway.
     */
    private fun updateLocations(assets: List<Asset>) {
        Observable.just(assets)
            .filter(NonEmptyAssetsFilter)
            .flatMapIterable(AssetListIdentity)
            .buffer(500)
            .doOnNext { batch ->
                val latLongs = collectLatLongs(batch)
                if (latLongs.isEmpty()) {
                    AppLog.debug("LocationUpdater", "no asset should updateTag location")
                    return@doOnNext
                }
                // A blocking call; if it throws, the stream errors, the remaining batches are
                // skipped and LogSubscriber prints the error.
                val locationMaps = fetchLocationMaps(latLongs)
                applyLocationMapping(batch, locationMaps)
            }
            .doOnTerminate { finishUpdate() }
            .subscribeOn(IoScheduler.getScheduler())
            .subscribe(LogSubscriber())
    }

    /**
     * Groups batch assets by resolved location id. Only assets whose id also appears in
     * locationMap are written and counted; sentinel assets are written separately and not counted.
     */
    private fun applyLocationMapping(
        batch: List<Asset>,
        locationMaps: LocationMaps
    ) {
        val idToHash = locationMaps.idToHash
        val hashToLocation = locationMaps.locationMap
        if (idToHash.isEmpty()) {
            AppLog.debug("LocationUpdater", "idtohash id empty")
            return
        }
        val unknownAssets = ArrayList<Asset>()
        val locationPatches = LinkedHashMap<String, MutableList<Asset>>()
        for (asset in batch) {
            val lid = asset.localId
            val locationId = idToHash[lid]
            // Assets the resolver did not return, including those filtered out by collectLatLongs,
            // are left unchanged.
            if (locationId == null) continue
            // the server marks coordinates it cannot resolve with this id
            if ("unknown_geo_location" == locationId) {
                unknownAssets.add(asset)
                continue
            }
            if (TextUtils.isEmpty(locationId) || hashToLocation?.get(locationId) == null
            ) {
                continue
            }
            // Reuses this location's list or creates and registers one, so assets sharing an id
            // end up in a single request.
            val assetsList = locationPatches[locationId]?.takeUnless { it.isEmpty() } ?: ArrayList<Asset>().also { locationPatches[locationId] = it }
            assetsList.add(asset)
            ++this.updatedCount
        }

        if (!unknownAssets.isEmpty()) {
            this.markUnknownLocations(unknownAssets)
        }

        // One UpdateLocation request is built per distinct id, in first-seen order: if A and B
        // resolve to L1 and C to L2, two requests result.
        if (!locationPatches.isEmpty()) {
            val reqs = ArrayList<AssetsEditReq>()
            for (entry in locationPatches.entries) {
                reqs.add(AssetsEditReq.UpdateLocation(entry.value.map { it.localId }, entry.key))
            }
            this.saveLocationEdits(reqs)
        }

        // Saves every resolved Location, even ones no asset in this batch matched; this is reached
        // only when idToHash is non-empty.
        hashToLocation?.let { locationMap -> locationStore.addLocations(ArrayList(locationMap.values)) }

    }

    private fun fetchLocationMaps(
        latLongs: Map<String, LatLong>
    ): LocationMaps {
        val maps = remoteRepository.resolveLocations(latLongs)
        val idToHash = maps.first
        val locationMap = maps.second
        return LocationMaps(idToHash, locationMap)
    }

    /**
     * Exceptions are logged and not rethrown, so a reporting failure does not disturb the
     * terminating stream.
     */
    private fun finishUpdate() {
        try {
            EventMonitor.reportLocationUpdate(
                EventMonitor.finishTimerDuration("locationUpdate", "worker"),
                this.updatedCount
            )
        } catch (e: Exception) {
            AppLog.error("LocationUpdater", e.message)
        }

    }

    private fun saveLocationEdits(reqs: List<AssetsEditReq>) {
        assetStore.editAssets(reqs)
    }

    /**
     * Writing the sentinel id makes the locationId non-empty, so collectLatLongs skips these
     * assets on later passes.
     */
    private fun markUnknownLocations(unknownAssets: List<Asset>) {
        this.saveLocationEdits(listOf( AssetsEditReq.UpdateLocation(unknownAssets.map { it.localId },
            "unknown_geo_location")))
    }

    /**
     * Returns early while a subscription exists. debounce waits for 2 seconds without changes,
     * then throttleLatest lets through at most one value per 30 seconds, keeping the latest.
     * updateLocations subscribes separately and returns at once, so a new pass can start while an
     * earlier one is still running.
     */
    fun start() {
        if (this.subscription != null) {
            return
        }
        this.subscription =
            assetEntryMgr.observeEntryCount().debounce(2L,
                TimeUnit.SECONDS,
                IoScheduler.getScheduler()).throttleLatest(30L, TimeUnit.SECONDS, IoScheduler.getScheduler())
                .doOnNext(EntryCountLogger)
                .map { loadAssets()}
                .subscribe({ this.updateLocations(it) }, { e ->
                    AppLog.error("LocationUpdater", e.message)
                    // Clearing this lets a later start or restart subscribe again.
                    this.subscription = null
                })

    }
    /**
     * Does not dispose an existing subscription; if the watcher is already running, this only
     * resets the counter and the timer.
     */
    fun restart() {
        this.updatedCount = 0
        EventMonitor.startTimer("locationUpdate", "worker")
        start()

    }

    /**
     * Holds the resolver's pair: the first map goes from localId to location id, the second from
     * location id to Location.
     */
    inner class LocationMaps(
        val idToHash: Map<String, String>,
        val locationMap: Map<String, Location>
    )

    private object NonEmptyAssetsFilter : Predicate<List<Asset>> {
        override fun test(t: List<Asset>): Boolean {
            return !CollectionUtils.isEmpty(t)
        }
    }

    /**
     * Returns the list unchanged, so flatMapIterable emits each asset on its own.
     */
    private object AssetListIdentity : Function<List<Asset>, List<Asset>> {
        override fun apply(t: List<Asset>): List<Asset> {
            return t
        }
    }

    private object EntryCountLogger : Consumer<Int> {
        override fun accept(t: Int) {
            AppLog.debug("LocationUpdater", "assetEntries:$t")
        }
    }

    /**
     * Ignores values and prints errors, so a failing pass ends here instead of reaching RxJava's
     * global error handler.
     */
    private class LogSubscriber : Observer<Any> {

        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(t: Any) {
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        override fun onComplete() {
        }
    }

    companion object

}
