/*
 * Keeps, for one space, in-memory lists of asset entries that link each asset to its local file
 * paths or to a cloud-only entry. init combines the asset-count stream with the local-path stream
 * and moves each change onto a single-thread scheduler. There it reloads all assets, runs
 * updateMap to attach entries, and runs updateEntries to rebuild the lists and emit the entry
 * count through entriesSubject. The lookup methods first call observeEntryCount().blockingFirst(),
 * which starts the pipeline and waits for the first rebuild. updateMap and the entry reads lock on
 * the manager, so an asset's entries are not read halfway through a rebuild.
 */
package cn.lorriren.domain.store

import cn.lorriren.domain.core.entity.Asset
import cn.lorriren.domain.core.entity.AssetEntry
import cn.lorriren.domain.core.entity.Folder
import cn.lorriren.domain.space.SpaceContext
import cn.lorriren.utils.AbsLoadingStateEntity
import cn.lorriren.utils.AppLog
import cn.lorriren.utils.CollectionUtils
import cn.lorriren.utils.NamedThreadFactory
import cn.lorriren.utils.monitor.EventMonitor
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableSubscriber
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import org.reactivestreams.Subscription
import java.io.File
import java.util.concurrent.Executors

class AssetEntryManager(private val assetStore: AssetStore, private val tagStore: TagStore, private val localEntryStore: LocalEntryStore, private val configStore: ConfigStore, private val spaceContext: SpaceContext) : AbsLoadingStateEntity() {
    /**
     * Set under init's lock so that the pipeline is subscribed at most once.
     */
    private var initialized: Boolean = false
    /**
     * Backed by a one-thread pool, so pipeline rebuilds and manualRefresh run one after another
     * and never interleave.
     */
    private lateinit var mScheduler: Scheduler
    /**
     * A BehaviorSubject with no initial value: blockingFirst waits for the first rebuild, and
     * later subscribers get the latest count at once.
     */
    private val entriesSubject: Subject<Int> = BehaviorSubject.create()
    /**
     * Holds the first entry of each asset; replaced as a whole list, never changed in place, so
     * readers always see a finished list.
     */
    @Volatile
    private var entries: List<AssetEntry>
    /**
     * Holds first entries plus every asset's otherEntries.
     */
    @Volatile
    private var allEntries: List<AssetEntry>
    private val disposables: CompositeDisposable

    init {
        this.entries = ArrayList()
        this.allEntries = ArrayList()
        this.disposables = CompositeDisposable()
        // Must run during construction because mScheduler is lateinit and both init and
        // manualRefresh use it.
        this.initScheduler()
    }

    /**
     * Returns the first folder whose paths contain the path; the folders must contain no null
     * elements, because of the !! check.
     */
    private fun findFolderByPath(path: String, folders: Collection<Folder?>): Folder? {
        for (folder in folders) {
            if (folder!!.paths.contains(path)) {
                return folder
            }
        }
        return null
    }

    private fun initScheduler() {
        this.mScheduler = Schedulers.from(Executors.newFixedThreadPool(1, NamedThreadFactory("AssetEntryMgr" + this.spaceContext.spaceType, false)))
    }

    /**
     * Runs one rebuild on mScheduler and blocks the caller until it finishes; if called from the
     * scheduler's own thread, it waits on a task queued behind itself.
     */
    private fun manualRefresh() {
        AppLog.debug("AssetEntryMgr", "manual refresh")
        // The 0 is only a trigger, and the paths are the first value observeLocalPaths yields.
        Single.just(0).observeOn(this.mScheduler).map(Function<Int, kotlin.Pair<List<Asset>, List<String>>> { kotlin.Pair(assetStore.getAllAssets(), localEntryStore.observeLocalPaths().blockingFirst()) }).map(Function<kotlin.Pair<List<Asset>, List<String>>, Int> {
            AppLog.debug("AssetEntryMgr", "manual refresh,dataSnapShot:" + it.first.size + "," + it.second.size)
            // updateMap must come first because updateEntries reads the firstEntry values it sets.
            this.updateMap(it.first, it.second)
            this.updateEntries(it.first)
            0
        }).blockingGet()
        AppLog.debug("AssetEntryMgr", "manual refresh end")
    }

    /**
     * If the asset's localId is cloud-hidden, the entry is hidden. Otherwise a cloud asset is
     * shown, and a local-only asset is shown only if its parent directory has a white-list record
     * with isShowInLib. If neither holds, the flag is left unchanged. For example, /a/b/c.jpg with
     * no record for /a/b is hidden.
     */
    private fun updateEntryHidden(assetEntry: AssetEntry?, cloudHiddenIds: Set<String>) {
        if (assetEntry == null) {
            AppLog.warn("AssetEntryMgr", "assetEntry is null, please check!!!")
            return
        }
        val asset = assetEntry.asset
        if (cloudHiddenIds.contains(asset.localId)) {
            assetEntry.isHidden = true
            return
        }
        if (assetEntry.asset.hasCloud()) {
            assetEntry.isHidden = false

        } else if (assetEntry.hasLocal()) {
            val file = File(assetEntry.resourcePath)
            var isShowInLib = false
            val parentFile = file.parentFile
            if (parentFile != null) {
                val libWhiteListEntity = this.configStore.getPhotoLibWhiteList(parentFile.absolutePath)
                if (libWhiteListEntity != null) {
                    isShowInLib = libWhiteListEntity.isShowInLib
                }
            }
            assetEntry.isHidden = !isShowInLib
        }
    }

    /**
     * Emits the count of first entries only, not allEntries.
     */
    private fun updateEntries(dataSnapShot: List<Asset>) {
        generateAllEntries(dataSnapShot)
        AppLog.debug("AssetEntryMgr", "space:" + this.spaceContext.spaceId + " updateEntries:" + this.entries.size)
        this.entriesSubject.onNext(this.entries.size)
    }

    @Synchronized
    private fun updateMap(dataSnapShot: List<Asset>, paths: List<String>) {
        // reconcileEntries runs first and removes from pathSet every path already attached, so the
        // loop below only adds entries for new paths.
        AppLog.debug("AssetEntryMgr", "updateMap,assets:" + dataSnapShot.size + ", paths:" + paths.size)
        // The paths are copied into a set because reconcileEntries removes from it, and duplicate
        // paths collapse into one.
        val pathSet = HashSet(paths)
        this.reconcileEntries(dataSnapShot, pathSet)
        // Only the first entry without a folder is kept for the report; errorFlag covers every
        // later one.
        var recordErrorAsset: AssetEntry? = null
        val folders = this.localEntryStore.getFolders()
        var errorFlag = false

        val pathIterator: Iterator<String> = pathSet.iterator()
        while (pathIterator.hasNext()) {
            val path = pathIterator.next()
            val assetIdByPath = this.localEntryStore.getMd5ByPath(path)
            // A path that maps to no id is skipped.
            if (assetIdByPath == null) {
                AppLog.warn("AssetEntryMgr", "updateMap but assetIdByPath is null:$path")
            } else {
                val asset = this.assetStore.getAsset(assetIdByPath, false)
                if (asset != null) {
                    val firstEntry = asset.firstEntry
                    // A path-less first entry (the kind createEntry makes) is dropped, so the
                    // path-backed entry replaces it.
                    if (firstEntry != null && firstEntry.resourcePath == null) {
                        asset.clearEntries()
                    }
                    val assetEntry = AssetEntry(asset, path)
                    // In share spaces no folder is looked up or assigned.
                    if (!this.spaceContext.isShare()) {
                        val folder = this.findFolderByPath(path, folders)
                        if (folder == null) {
                            AppLog.warn("AssetEntryMgr", "folder is null:$path")
                            if (!errorFlag) {
                                recordErrorAsset = assetEntry
                            }
                            errorFlag = true
                        }
                        assetEntry.folder = folder
                    }
                    asset.addEntry(assetEntry)
                }
            }
        }

        if (errorFlag) {
            val log = "folder is null: folder size: " + folders.size + " path size: " + pathSet.size + " asset size" + dataSnapShot.size + " record error asset: " + (recordErrorAsset?.toString() ?: "")
            EventMonitor.reportError("AssetEntryMgr", log)
        }
        var createPathBasedCount = 0
        AppLog.verbose("AssetEntryMgr", "create path entries:" + pathSet.size)

        // Assets still without any entry get a path-less entry, but only when they have a non-zero
        // cloudId.
        for (asset in dataSnapShot) {
            if (asset.firstEntry == null) {
                val assetEntry = this.createEntry(asset)
                if (assetEntry != null) {
                    asset.addEntry(assetEntry)
                    ++createPathBasedCount
                }
            }
        }

        AppLog.verbose("AssetEntryMgr", "create non path entries:$createPathBasedCount")
    }

    /**
     * An asset with otherEntries is cleared fully and rebuilt from paths. A single-entry asset
     * keeps its entry only while its path is still listed, and that path is then taken out of
     * pathSet. For example, asset A at /x.jpg with pathSet {/x.jpg, /y.jpg} keeps its entry and
     * leaves {/y.jpg}.
     */
    private fun reconcileEntries(dataSnapShot: List<Asset>, pathSet: MutableSet<String>) {
        var clearedAssetsCount = 0
        for (asset in dataSnapShot) {
            if (asset.otherEntries != null) {
                asset.clearEntries()
                ++clearedAssetsCount
            } else {
                // Assets with no entry, or whose entry has no path, are left untouched here.
                val resourcePath = asset.firstEntry?.resourcePath ?: continue
                if (pathSet.contains(resourcePath)) {
                    pathSet.remove(resourcePath)
                } else {
                    asset.clearEntries()
                    ++clearedAssetsCount
                }
            }
        }
        AppLog.verbose("AssetEntryMgr", "asset.clearEntries():$clearedAssetsCount")
    }

    /**
     * Both branches apply the same rule: an entry only if cloudId is not 0, otherwise null.
     */
    private fun createEntry(asset: Asset): AssetEntry? = if (asset.isVideoClip) this.createVideoClipEntry(asset) else this.createPhotoEntry(asset)

    private fun createVideoClipEntry(asset: Asset): AssetEntry? {
        return if (asset.cloudId != 0L) AssetEntry(asset) else null
    }

    private fun createPhotoEntry(asset: Asset): AssetEntry? {
        return if (asset.cloudId != 0L) AssetEntry(asset) else null
    }

    /**
     * Builds fresh lists and only then assigns both fields. The two assignments are separate, so a
     * reader may briefly see the new entries alongside the old allEntries.
     */
    private fun generateAllEntries(dataSnapShot: List<Asset>) {
        AppLog.verbose("AssetEntryMgr", "generateAllEntries.begin")
        val entries = ArrayList<AssetEntry>(dataSnapShot.size)
        val allEntries = ArrayList<AssetEntry>(dataSnapShot.size)
        // Ids carrying tag 70003 force hidden in updateEntryHidden.
        val cloudHiddenIds = tagStore.getAssetIdsWithTag(70003)

        for (asset in dataSnapShot) {
            val firstEntry = asset.firstEntry
            if (firstEntry != null) {
                // Only first entries get their hidden flag recomputed.
                this.updateEntryHidden(firstEntry, cloudHiddenIds)
                entries.add(firstEntry)
                allEntries.add(firstEntry)
            }
            val otherEntries = asset.otherEntries
            if (otherEntries != null) {
                allEntries.addAll(otherEntries)
            }
        }
        this.entries = entries
        this.allEntries = allEntries
        AppLog.debug("AssetEntryMgr", "generateAllEntries.end:${this.allEntries.size}")
    }

    /**
     * The id is first tried as a local path that maps to an md5; otherwise it is used directly as
     * the asset id.
     */
    private fun findAssetByEntryId(assetId: String): Asset? {
        val localMd5 = this.localEntryStore.getMd5ByPath(assetId)
        return if (localMd5 != null) {
            this.assetStore.getAsset(localMd5)
        } else {
            this.assetStore.getAsset(assetId)
        }
    }

    fun getFirstEntryByAssetId(assetId: String): AssetEntry? {
        // observeEntryCount calls init, so the pipeline exists before the lookup.
        this.observeEntryCount().blockingFirst()
        val asset = this.assetStore.getAsset(assetId)
        if (asset == null) {
            AppLog.info("AssetEntryMgr", "getAsset is null")
            return null
        }

        // Locks on the same monitor as updateMap's @Synchronized, because updateMap clears and
        // re-adds entries.
        val firstEntry = synchronized(this) { asset.firstEntry }
        if (firstEntry == null) {
            AppLog.info("AssetEntryMgr", "getFirstAssetEntry is null")
        }
        return firstEntry
    }

    /**
     * Returns results in the order of assetIds. Entries for ids that are null stay null in the
     * list.
     */
    fun getEntriesByPaths(paths: List<String>, types: List<Int>?, isSystemMedia: Boolean): List<AssetEntry?> {
        val assets = paths.mapNotNull { findAssetByEntryId(it) }
        val firstEntries = assets.mapNotNull { it.firstEntry }
        // mapNotNull drops misses, so any size gap means at least one path had no asset or entry.
        // For example, if 2 of 3 paths resolve, all 3 go through the slow path.
        return if (firstEntries.size == paths.size) {
            firstEntries
        } else {
            val assetIds = localEntryStore.getOrCreateAssetsByPaths(paths, types, isSystemMedia)
            // Rebuilds synchronously so that newly created assets already have entries before the
            // lookups below.
            manualRefresh()
            assetIds.map { if (it == null) null else getFirstEntryByAssetId(it) }
        }
    }

    @Synchronized
    override fun init() {
        if (this.initialized) {
            return
        }
        this.initialized = true
        AppLog.debug("AssetEntryMgr", "space:" + this.spaceContext.spaceId + " init")

        // combineLatest emits only after both sources have emitted once. LATEST plus observeOn
        // with a buffer of 1 drops intermediate snapshots during a slow rebuild instead of
        // queueing them.
        val dataSnapShot = Observable.combineLatest(assetStore.getAssetCountObservable(), localEntryStore.observeLocalPaths(), BiFunction<Int, List<String>, kotlin.Pair<Int, List<String>>> { t1, t2 -> kotlin.Pair(t1, t2) }).toFlowable(BackpressureStrategy.LATEST)
                .observeOn(this.mScheduler, false, 1)
                .map(Function<kotlin.Pair<Int, List<String>>, kotlin.Pair<List<Asset>, List<String>>> { pair ->
                    val assets = pair.first
                    val paths = pair.second
                    val thread = Thread.currentThread()
                    AppLog.verbose("AssetEntryMgr", "combineLatest.throttled assets:" + assets + " paths:" + paths.size + " on thread " + thread.name)
                    // The count only triggers a reload; the full asset list is fetched again on
                    // every emission.
                    val ret = kotlin.Pair(this.assetStore.getAllAssets(false), pair.second)
                    AppLog.verbose("AssetEntryMgr", "get assets done")
                    ret
                })
        // Both steps run on mScheduler in this order for each snapshot.
        dataSnapShot.doOnNext(Consumer<kotlin.Pair<List<Asset>, List<String>>> { dataSnapShot -> updateMap(dataSnapShot.first, dataSnapShot.second) })
                .doOnNext(Consumer<kotlin.Pair<List<Asset>, List<String>>> { dataSnapShot -> updateEntries(dataSnapShot.first) })
                .subscribe(object : FlowableSubscriber<Any> {
                    override fun onComplete() {
                        AppLog.warn("AssetEntryMgr", "onComplete")
                    }

                    override fun onError(t: Throwable) {
                        // After an error the stream stops, and because initialized stays true,
                        // init does not subscribe again.
                        AppLog.error("AssetEntryMgr", t)
                    }

                    override fun onSubscribe(s: Subscription) {
                        // Requests without limit; flow is held back by observeOn's buffer of 1.
                        s.request(Long.MAX_VALUE)
                        AppLog.debug("AssetEntryMgr", "onSubscribe")
                        disposables.add(Disposables.fromSubscription(s))
                    }

                    override fun onNext(dataSnapShot: Any) {
                        // Marks the state as fully loaded after every completed rebuild; the first
                        // one ends the loading phase.
                        this@AssetEntryManager.markFullLoaded()
                        AppLog.verbose("AssetEntryMgr", "onNext")
                    }
                })
    }

    /**
     * Entries without a resource path are skipped. Both store deletions receive the same path
     * list, and the result is true in every case.
     */
    fun deleteEntries(assetEntries: List<AssetEntry>): Boolean {
        val paths = ArrayList<String>(assetEntries.size)
        assetEntries.forEach { assetEntry ->
            val resourcePath = assetEntry.resourcePath
            if (resourcePath == null) {
                AppLog.debug("AssetEntryMgr", "resource path is null, skip delete file")
            } else {
                paths += resourcePath
            }
        }
        localEntryStore.deletePaths(paths)
        localEntryStore.deleteMedias(paths)
        return true
    }

    /**
     * Returns the current snapshot reference; a later rebuild replaces the field rather than
     * changing this list.
     */
    fun getEntries(): List<AssetEntry> {
        return this.entries
    }

    fun getAllEntries(): List<AssetEntry> {
        return this.allEntries
    }

    /**
     * Calls init so that observing starts the pipeline.
     */
    fun observeEntryCount(): Flowable<Int> {
        this.init()
        return this.entriesSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * Keeps the input order and skips ids that have no entry, so the result may be shorter than
     * the input. Each lookup may block until the first rebuild.
     */
    fun getEntriesByAssetIds(assetIdList: Collection<String>): List<AssetEntry> {
        val entries = ArrayList<AssetEntry>()
        if (!CollectionUtils.isEmpty(assetIdList)) {
            for (assetId in assetIdList) {
                this.getFirstEntryByAssetId(assetId)?.let { entries.add(it) }
            }
        }
        return entries
    }

    /**
     * After resolving the asset, the entry id is compared with the first entry, then with each of
     * the other entries. If the asset has no first entry, the result is null.
     */
    fun getEntryById(entryId: String): AssetEntry? {
        this.observeEntryCount().blockingFirst()
        val asset = this.findAssetByEntryId(entryId)
        if (asset == null) {
            AppLog.warn("AssetEntryMgr", "getEntry but asset is null:$entryId")
            return null
        } else synchronized(this) {
            val firstEntry = asset.firstEntry
            if (firstEntry != null) {
                if (firstEntry.id == entryId) {
                    return firstEntry
                } else {
                    val otherEntries = asset.otherEntries
                    if (otherEntries != null) {
                        for (entry in otherEntries) {
                            if (entry.id == entryId) {
                                return entry
                            }
                        }
                    }
                }
            }
            return null
        }

    }

    companion object
}
