/*
 * Keeps an in-memory index of local media paths that have asset records, grouped into folders, and
 * publishes it through replaying subjects. The first observeLocalPaths call subscribes once:
 * stored path-to-id records are loaded, then each MediaStore list is reconciled on a single worker
 * thread, dropping vanished paths and creating assets for new ones. getOrCreateAssetsByPaths and
 * deletePaths change the same state from the caller's thread, so the path list and map are
 * concurrent collections and list writes are synchronized. New paths are published in batches
 * whenever about a second of creation work has built up.
 */
package cn.lorriren.domain.store

import android.media.MediaMetadataRetriever
import android.text.TextUtils
import cn.lorriren.domain.core.entity.Asset
import cn.lorriren.domain.core.entity.AssetExtraInfo
import cn.lorriren.domain.core.entity.Exif
import cn.lorriren.domain.core.entity.Folder
import cn.lorriren.domain.core.entity.LocalMedia
import cn.lorriren.domain.core.entity.PathMd5
import cn.lorriren.domain.core.entity.Resource
import cn.lorriren.domain.core.entity.getMimeStr
import cn.lorriren.domain.gallery.data.AssetExtraInfoDao
import cn.lorriren.domain.gallery.data.ExifInfoDao
import cn.lorriren.domain.gallery.data.PathMd5Dao
import cn.lorriren.domain.gallery.data.PathMd5QueryDao
import cn.lorriren.domain.space.SpaceContext
import cn.lorriren.utils.AppLog
import cn.lorriren.utils.ElapsedTimer
import cn.lorriren.utils.FileUtils
import cn.lorriren.utils.Lists
import cn.lorriren.utils.NamedThreadFactory
import cn.lorriren.utils.StoragePaths
import cn.lorriren.utils.ThreadUtils
import cn.lorriren.utils.error.ClientError
import cn.lorriren.utils.error.EpError
import cn.lorriren.utils.monitor.EventMonitor
import cn.lorriren.utils.scheduler.IoScheduler

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * pathMd5Repository and importedPathRepository receive the same record for each created asset.
 * Only importedPathRepository is read back at startup, and pathMd5Repository supplies the md5 that
 * createAsset passes to Resource.
 */
class LocalEntryStore(
    private val localMediaStore: LocalMediaStore,
    private val pathMd5Repository: PathMd5QueryDao,
    private val importedPathRepository: PathMd5Dao,
    private val assetStore: AssetStore,
    private val exifRepository: ExifInfoDao,
    private val assetExtraRepository: AssetExtraInfoDao,
    private val spaceContext: SpaceContext
) {
    /**
     * Guarded by the synchronized startLoading, so the subscription is made at most once per
     * store.
     */
    private var inited: Boolean = false
    /**
     * Last value sent on workingSubject; setWorking compares against it so that only changes are
     * published and timed.
     */
    @Volatile private var working: Boolean = false
    /**
     * Path to asset id. getOrCreateAssetId stores getLocalId() both here and in the PathMd5
     * records, and loadAssetEntries reads those records back, so the values are asset ids even
     * though the record field is named md5. removeEntries leaves this map alone, so a path can be
     * here yet absent from localPaths.
     */
    private val md5ByPath: ConcurrentHashMap<String, String> = ConcurrentHashMap()
    /**
     * Published paths in insertion order. addAll does not deduplicate, so callers check membership
     * or pass only new paths.
     */
    private val localPaths: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()
    /**
     * Replays the latest snapshot to late subscribers.
     */
    private val localPathsSubject: Subject<List<String>> = BehaviorSubject.create()
    /**
     * Keyed by Folder(path).path for a member file path. Adding and removing derive the key the
     * same way, so both reach the same entry.
     */
    private val folders: ConcurrentHashMap<String, Folder> = ConcurrentHashMap()

    private val foldersSubject: Subject<Map<String, Folder>> = BehaviorSubject.create()
    private val workingSubject: Subject<Boolean> = BehaviorSubject.create()
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * A single thread, so with the prefetch of 1 set in startLoading, reconciliation handles
     * strictly one list at a time.
     */
    private val scheduler: Scheduler = Schedulers.from(Executors.newFixedThreadPool(1, NamedThreadFactory("LocalEntryStore", false)))

    companion object {
        private const val TAG: String = "LocalEntryStore"
    }

    init {
        AppLog.debug(TAG, "LocalEntryStore()")
    }

    /**
     * Second source of the combineLatest in startLoading.
     */
    private fun loadLocalMedias(): Observable<List<LocalMedia>> {
        val medias: Observable<List<LocalMedia>> = localMediaStore.observeMedias()
        val loggedMedias: Observable<List<LocalMedia>> = medias.doOnNext(LogMediasConsumer)
        return loggedMedias
    }

    /**
     * Called when working turns false. Closes the timer started by setWorking(true) and reports
     * path and folder counts; failures are logged, not thrown.
     */
    private fun reportImportStats() {
        try {
            val elapsedTime: Long = EventMonitor.finishTimerDuration("importLocalAssets", TAG)
            EventMonitor.reportImportLocalAssets(elapsedTime, localPaths.size, folders.size)
        } catch (e: Exception) {
            AppLog.error(TAG, e.message)
        }
    }

    /**
     * Sends a copy, so subscribers never see later changes to localPaths.
     */
    private fun notifyLocalEntries() {
        AppLog.debug(TAG, "notifyLocalEntries:" + localPaths.size)
        localPathsSubject.onNext(ArrayList(localPaths))
    }

    /**
     * Unlike notifyLocalEntries, this passes the live map, so a subscriber holding it sees later
     * changes too.
     */
    private fun notifyFolders() {
        AppLog.verbose(TAG, "notifyFolders:" + folders.size)
        foldersSubject.onNext(folders)
    }

    /**
     * Reconciles a MediaStore list with the known paths. When paths are known, existing media not
     * yet known become entries and known paths whose files are gone are removed. For example,
     * known {a, b} and list {a, c, d}, with b and d missing, give newPaths {c} and remove b. With
     * no known paths, an empty list still goes through createAssetEntries so both subjects emit.
     * Otherwise the media is handled in chunks of 500.
     */
    private fun syncLocalMedias(collection: Collection<LocalMedia>) {
        setWorking(true)
        if (localPaths.isNotEmpty()) {
            val existMedias: ArrayList<LocalMedia> = ArrayList<LocalMedia>()
            val mediaIterator: Iterator<LocalMedia> = collection.iterator()
            while (mediaIterator.hasNext()) {
                val media: LocalMedia = mediaIterator.next()
                if (FileUtils.fileExists(media.path())) {
                    existMedias.add(media)
                }
            }
            val existPaths: ArrayList<String> = ArrayList<String>()
            val existIterator: Iterator<LocalMedia> = existMedias.iterator()
            while (existIterator.hasNext()) {
                val existMedia: LocalMedia = existIterator.next()
                existPaths.add(existMedia.path())
            }
            AppLog.verbose(TAG, "new path found !!. size = " + existPaths.size)
            val newPaths: List<String> = existPaths - localPaths
            AppLog.verbose(TAG, "has need save path !!. size = " + newPaths.size)
            val missingPaths: ArrayList<String> = ArrayList<String>()
            // Missing files are judged from the known path list, not from absence in the
            // MediaStore list.
            for (path in localPaths) {
                if (!FileUtils.fileExists(path)) {
                    missingPaths.add(path)
                }
            }
            AppLog.verbose(TAG, "has need delete path. size = " + missingPaths.size)
            if (missingPaths.isNotEmpty()) {
                AppLog.verbose(TAG, "delete existed path. size = " + missingPaths.size)
                removeEntries(missingPaths)
            }
            val newMedias: ArrayList<LocalMedia> = ArrayList<LocalMedia>()
            val candidateIterator: Iterator<LocalMedia> = collection.iterator()
            while (candidateIterator.hasNext()) {
                val candidate: LocalMedia = candidateIterator.next()
                if (newPaths.contains(candidate.path())) {
                    newMedias.add(candidate)
                }
            }
            createAssetEntries(newMedias)
        } else if (collection.isEmpty()) {
            createAssetEntries(collection)
        } else {
            // The sequence is lazy, so each 500-item chunk is filtered, its known ids appended and
            // its assets created before the next chunk starts.
            collection.chunked(500).asSequence().map(::filterMediaExist).map(::filterKnownAssets).forEach(::createAssetEntries)
        }
        // Reached only if no step above throws; the working flag and the import timer depend on
        // it.
        setWorking(false)
    }

    /**
     * Notifies only the folders. The createAssetEntries call that follows always ends with the
     * path notification.
     */
    private fun removeEntries(list: List<String>) {
        removeLocalPaths(list)
        removeFolderPaths(list)
    }

    /**
     * Drops each path from its folder and removes folders left empty. It always notifies, even
     * when nothing changed.
     */
    private fun removeFolderPaths(pathList: List<String>) {
        var lookup: Folder?
        var folder: Folder
        for (path in pathList) {
            lookup = Folder(path)
            folder = folders[lookup.path] ?: continue
            if (folder.paths == null) {
                continue
            }
            folder.paths.remove(path)
            if (folder.paths.isEmpty()) {
                folders.remove(lookup.path)
            }
        }
        notifyFolders()
    }

    /**
     * Synchronized with addLocalPaths, because the sync thread and caller threads both write the
     * list.
     */
    @Synchronized private fun removeLocalPaths(list: List<String>) {
        localPaths.removeAll(list)
    }

    /**
     * Acts on edges only: true starts the importLocalAssets timer, false reports it, and a
     * repeated value does nothing.
     */
    private fun setWorking(isWorking: Boolean) {
        if (working == isWorking) {
        } else {
            working = isWorking
            workingSubject.onNext(isWorking)
            if (isWorking) {
                EventMonitor.startTimer("importLocalAssets", TAG)
            } else {
                reportImportStats()
            }
            AppLog.verbose(TAG, "notifyIsWorking:" + isWorking)
        }
    }

    /**
     * Creates assets one media at a time and flushes the successful paths whenever accumulated
     * creation time passes one second. For example, costs of 400, 400 and 300 ms flush all three
     * after the third. The final append always runs, even with an empty buffer, so both subjects
     * emit at the end of each call.
     */
    private fun createAssetEntries(collection: Collection<LocalMedia>) {
        val bufferPaths = ArrayList<String>()
        var totalCost = 0.0
        for (media in collection) {
            val costTime: Long = ElapsedTimer.measureTime {
                // Empty when creation threw an EpError or the path is in the share cache; that
                // media is left out.
                var path: String? = createPathIfAvailable(media)
                if (path!!.isNotEmpty()) {
                    bufferPaths.add(path)
                }
            }
            AppLog.verbose(TAG, "createAssetEntry cost = $costTime")
            totalCost += costTime
            AppLog.verbose(TAG, "totalCost = $totalCost")
            if ((totalCost > TimeUnit.SECONDS.toMillis(1L))) {
                AppLog.verbose(TAG, ("invoke appendLocalAssetEntries, bufferPaths.size = " + bufferPaths.size).toString())
                this.appendLocalAssetEntries(bufferPaths)
                bufferPaths.clear()
                totalCost = 0.0
            }
        }
        appendLocalAssetEntries(bufferPaths)
    }

    /**
     * Media whose path already has a cached id are appended right away without creating assets.
     * Only the rest is returned for createAssetEntries.
     */
    private fun filterKnownAssets(collection: Collection<LocalMedia>): Collection<LocalMedia> {
        val list: ArrayList<LocalMedia> = ArrayList<LocalMedia>()
        val pathList: ArrayList<String> = ArrayList<String>()
        for (media in collection) {
            val assetId = getKnownAssetId(media)
            if (assetId == null) {
                list.add(media)
            } else {
                val path: String = media.path()
                pathList.add(path)
            }
        }
        AppLog.debug(TAG, "updateKnownAssets" + pathList.size)
        if (pathList.size > 0) {
            appendLocalAssetEntries(pathList)
        }
        AppLog.debug(TAG, "remain" + list.size)
        return list
    }

    /**
     * Nothing is recorded in share space, so folders stays empty there while localPaths still
     * grows. Otherwise the folder is fetched or created and the path becomes its cover, so the
     * last appended path wins.
     */
    private fun addFolderEntry(path: String) {
        if (spaceContext.isShare()) {
            return
        }
        val localPath: Folder = Folder(path)
        var folder: Folder = folders.get(localPath.path) ?: localPath.apply {
            folders[localPath.path] = this
        }
        folder.paths.add(path)
        folder.coverPath = path
    }

    @Synchronized
    private fun addLocalPaths(list: List<String>) {
        localPaths.addAll(list)
    }

    /**
     * Folders are updated before paths, so when the path snapshot goes out the folder map already
     * holds the same paths.
     */
    private fun appendLocalAssetEntries(list: List<String>) {
        for (path in list) {
            addFolderEntry(path)
        }
        addLocalPaths(list)
        notifyLocalEntries()
        notifyFolders()
    }

    /**
     * Builds the asset without saving it; getOrCreateAssetId saves it. generatedAt falls back to
     * the file's modification time when the MediaStore time is not positive. Exif replaces width
     * and height together when either is not positive, and replaces latitude or longitude when it
     * is exactly 0.0. Media with a negative MediaStore id get source 100 and take duration and
     * size from the file; the rest get 200. The extra info row, keyed by local id, is inserted
     * with conflicts ignored.
     */
    private fun createAsset(media: LocalMedia): Asset {
        val entry = pathMd5Repository.getByPath(media.path())
        val md5: String? = entry?.md5
        val resource: Resource = Resource.createFromFile(media.path(), md5)
        val file = File(media.path())
        var generatedAt: Long = media.taken()
        if (generatedAt <= 0) {
            AppLog.verbose("MediaStoreRepoImpl", "generatedAt <=0,use file")
            if (file.exists()) {
                generatedAt = file.lastModified()
            }
        }
        var width = media.getWidth()
        var height = media.getHeight()
        var takenTime = media.taken()
        var latitude = media.getLatitude()
        var longitude = media.getLongitude()
        val exifInfo = exifRepository.findExif(media.path(), getMimeStr(media.getMime()))
        var exif : Exif?= null
        if (exifInfo != null) {
            exif = exifInfo.exif
            val timeFromExif = exifInfo.dateTimeOriginal
            if (timeFromExif > 0) {
                if (takenTime != timeFromExif) {
                    AppLog.verbose("MediaStoreRepoImpl", "over write taken:" + takenTime + " with timeFromExif:" + timeFromExif)
                }
            }
            if (width <= 0 || height <= 0) {
                width = exifInfo.width
                height = exifInfo.height
            }
            if (latitude == 0.0) {
                latitude = exifInfo.latitude
            }
            if (longitude == 0.0) {
                longitude = exifInfo.longitude
            }
        }
        val isInCloudDir = StoragePaths.isCloudFacePath(media.path())
        val source: Int
        source = if (media.mediaStoreId() >= 0) {
            200
        } else {
            100
        }
        var duration: Int = media.duration()
        if (source == 100) {
            extractMediaMeta(media.path(), media.getMime())?.let {
                if (duration <= 0) {
                    duration = it.duration
                }
                if (width <= 0) {
                    width = it.width
                }
                if (height <= 0) {
                    height = it.height
                }
            }
        }
        val asset = Asset(resource.uid, 0, media.type(), resource.size, generatedAt
            , 0, duration, media.getOrientation(), media.getMime(), width, height
            , latitude, longitude, "", 0, 0, 0, 0, 0, null, null,
            null, source)
        if (isInCloudDir) {
            AppLog.debug(TAG, media.path())
        }
        val extraInfo = AssetExtraInfo(asset.getLocalId())
        extraInfo.setExif(exif)
        extraInfo.setSourcePath(media.path())
        assetExtraRepository.insertOnConflictIgnore(extraInfo)
        return asset
    }

    /**
     * Here uuid is a file path. blockingFirst waits for the MediaStore source, so this blocks the
     * calling thread. A path not in that list is queried directly with recognizeScope. Returns an
     * empty string when neither lookup finds it.
     */
    private fun queryAssetId(uuid: String, recognizeScope: Collection<Int>?): String {
        val localMedias = localMediaStore.observeMedias().blockingFirst()
        var media = localMedias.firstOrNull { localMedia -> localMedia.path() == uuid }
        if (media == null) {
            val result = localMediaStore.queryMedias(Lists.newArrayList(uuid), false, recognizeScope)
            if (result.isNotEmpty()) {
                media = result[0]
            }
        }
        if (media != null) {
            return getOrCreateAssetId(media)
        }
        return ""
    }

    /**
     * Must run on a worker thread. Missing or non-numeric values become 0, setDataSource failures
     * propagate, and the retriever is released either way. Other mime codes return null.
     */
    private fun extractMediaMeta(path: String, mime: Int): MediaMeta? {
        ThreadUtils.checkWorkerThread()
        return when (mime) {
            6, 9, 10, 11 -> {
                val mmr = MediaMetadataRetriever()
                try {
                    mmr.setDataSource(path)
                    val duration = mmr.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull()
                        ?: 0
                    val width = mmr.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull()
                        ?: 0
                    val height = mmr.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull()
                        ?: 0
                    MediaMeta(duration, width, height)
                } finally {
                    mmr.release()
                }
            }
            else -> null
        }
    }

    private fun filterMediaExist(list: Collection<LocalMedia>): Collection<LocalMedia> {
        val validMedias = ArrayList<LocalMedia>()
        for (media in list) {
            if (FileUtils.fileExists(media.path())) {
                validMedias.add(media)
            }
        }
        AppLog.debug(TAG, "checkMediaExist.before.size:" + list.size + ", filtered.size:" + validMedias.size)
        return validMedias
    }

    private fun newPathMd5(path: String, assetId: String): PathMd5 {
        return PathMd5(path, assetId)
    }

    private fun getKnownAssetId(entry: LocalMedia): String? {
        val path = entry.path()
        return md5ByPath.get(path)
    }

    /**
     * A known path returns its cached id, and a share-cache path returns an empty string with no
     * asset. Otherwise the asset is created, cached, saved and written to both path repositories.
     * Any creation failure or empty id throws CLIENT_CREATE_ASSET_FAILED.
     */
    private fun getOrCreateAssetId(media: LocalMedia): String {
        // 优先使用已知的 asset
        val knownId = getKnownAssetId(media)
        if (knownId != null) {
            return knownId
        }
        // 不知道 asset 则直接生成
        val pathStr = media.path()
        if (isInShareCacheDir(pathStr)) {
            AppLog.error(TAG, "${media.path()} is in share cache dir, skip !")
            return ""
        }
        val error = try {
            createAsset(media)
        } catch (e: Throwable) {
            AppLog.error(TAG, "create asset failed, ${e.message}")
            throw ClientError.CLIENT_CREATE_ASSET_FAILED(e.message)
        }

        if (TextUtils.isEmpty(error.getLocalId())) {
            AppLog.error(TAG, "createAsset but id is empty:${media.path()}")
            throw ClientError.CLIENT_CREATE_ASSET_FAILED("createAsset but id is empty:${media.path()}")
        }

        md5ByPath[pathStr] = error.getLocalId()
        val assets: ArrayList<Asset> = ArrayList()
        assets.add(error)
        assetStore.saveAssets(assets)
        pathMd5Repository.insert(newPathMd5(pathStr, error.getLocalId()))
        importedPathRepository.insert(newPathMd5(pathStr, error.getLocalId()))
        return error.getLocalId()
    }

    /**
     * Only EpError is swallowed; any other throwable reaches the caller and ends the current
     * createAssetEntries loop.
     */
    private fun createPathIfAvailable(media: LocalMedia): String {
        var result = ""
        var id = ""
        try {
            id = getOrCreateAssetId(media)
        } catch (e: EpError) {
        }
        if (!TextUtils.isEmpty(id)) {
            result = media.path()
        }
        return result
    }

    /**
     * Runs once per store. The callable finishes loading stored entries before combineLatest can
     * emit, and ListSecondSelector keeps only the media list. LATEST backpressure with a prefetch
     * of 1 collapses lists that arrive during a sync to the newest one. subscribeOn runs the
     * subscription, including loadAssetEntries, on the IO scheduler.
     */
    @Synchronized
    private fun startLoading() {
        if (inited) {
            return
        }
        inited = true

        AppLog.debug(TAG, "inited,space:$spaceContext")
        val d: Disposable = Observable.combineLatest(
            Observable.fromCallable { loadAssetEntries() }, // 加载已知的本地关系表
            loadLocalMedias(), // 加载 MediaStore 中的图片
            ListSecondSelector // 组合
        ).toFlowable(BackpressureStrategy.LATEST)
            .observeOn(scheduler, false, 1) // 同步数据
            .doOnNext(LogLocalMediaConsumer)
            .doOnNext(Consumer { syncLocalMedias(it) })
            .subscribeOn(IoScheduler.getScheduler())
            .subscribe()
        disposables.add(d)
    }

    private fun isInShareCacheDir(path : String) : Boolean = StoragePaths.isSharePath(path)

    /**
     * Caches and publishes the stored path records whose files still exist. Records for missing
     * files are skipped but stay in storage. The Boolean result only satisfies combineLatest.
     */
    private fun loadAssetEntries(): Boolean {
        val allPathList = importedPathRepository.getAll()
        val validPathList = ArrayList<PathMd5>()
        for (item in allPathList) {
            if (FileUtils.fileExists(item.path)) {
                validPathList.add(item)
            }
        }
        for (item in validPathList) {
            md5ByPath[item.path] = item.md5
        }
        val list = ArrayList<String>()
        validPathList.forEach {
            list.add(it.path)
        }
        appendLocalAssetEntries(list)
        AppLog.debug(TAG, "loadAssetEntries:" + validPathList.size)
        return true
    }

    /**
     * Forgets the paths everywhere: cache, path list, both repositories and folders. Folders
     * notify inside removeFolderPaths, and paths notify last.
     */
    fun deletePaths(paths: List<String>) {
        paths.forEach {
            md5ByPath.remove(it)
        }
        removeLocalPaths(paths)
        pathMd5Repository.deleteAll(paths)
        importedPathRepository.deleteAll(paths)
        removeFolderPaths(paths)
        notifyLocalEntries()
    }

    /**
     * Runs on the IO scheduler without waiting. True is returned before the deletion runs, and
     * failures are only logged. The store's own entries are not touched here.
     */
    fun deleteMedias(paths: List<String>) : Boolean{
        Observable.just(paths)
            .doOnNext { localMediaStore.deleteMedias(paths) }
            .subscribeOn(IoScheduler.getScheduler())
            .subscribe({}, { AppLog.error(TAG, it.message) })
        return true
    }

    /**
     * Returns the cached asset id or null, without starting the load.
     */
    fun getMd5ByPath(path: String): String? {
        return md5ByPath[path]
    }

    /**
     * A live view of the map's values, not a copy.
     */
    fun getFolders(): Collection<Folder> {
        return folders.values
    }

    /**
     * Starts loading on first use. The subject replays its latest snapshot, so later subscribers
     * still get the current paths.
     */
    fun observeLocalPaths() : Observable<List<String>> {
        startLoading()
        return localPathsSubject
    }

    /**
     * The result is index-aligned with localFiles, holding an asset id or null where none was
     * found or created. It runs on the caller's thread and can block in queryAssetId. Known ids
     * are buffered only if not yet published, while new ids always are. The same one-second flush
     * as createAssetEntries applies, and the final append always notifies.
     */
    fun getOrCreateAssetsByPaths(localFiles: List<String>, recognizeScope : Collection<Int>?, ignoreError: Boolean): List<String?> {
        val result = ArrayList<String?>()
        var totalCost = 0.0
        val buffer: ArrayList<String> = ArrayList()
        for (uuid in localFiles) {
            val hasKnown = md5ByPath.get(uuid)
            if (hasKnown != null) {
                result.add(hasKnown)
                if (!localPaths.contains(uuid)) {
                    buffer.add(uuid)
                }
                AppLog.verbose(TAG, "getOrCreateAssetByPaths.hasKnownAsset:$uuid")
                continue
            }
            var assetId: String? = null
            val costTime: Long = ElapsedTimer.measureTime {
                try {
                    assetId = queryAssetId(uuid, recognizeScope)
                    AppLog.verbose(TAG, "createFromMediaStore:$assetId")
                } catch (e: EpError) {
                    // Only this error code is swallowed, and only with ignoreError; any other
                    // EpError ends the whole call.
                    if (ignoreError && e.getErrorCode() == 16006){
                        AppLog.debug(TAG, "create asset failed, ignore")
                    } else {
                        throw e
                    }
                }
            }
            if (!TextUtils.isEmpty(assetId)) {
                result.add(assetId)
                buffer.add(uuid)
            } else {
                result.add(null)
                AppLog.error(TAG, "getOrCreateAssetByPaths.createFromMediaStore.assetNull:${uuid}")
            }
            AppLog.verbose(TAG, "createAssetEntry cost = $costTime")
            totalCost += costTime
            AppLog.verbose(TAG, "totalCost = $totalCost")
            if ((totalCost > TimeUnit.SECONDS.toMillis(1L))) {
                AppLog.verbose(TAG, ("invoke appendLocalAssetEntries, bufferPaths.size = " + buffer.size).toString())
                this.appendLocalAssetEntries(buffer)
                buffer.clear()
                totalCost = 0.0
            }
        }
        appendLocalAssetEntries(buffer)
        return result
    }
    /**
     * Holds the duration and size read from the file, with value equality over all three fields.
     */
    class MediaMeta(val duration: Int, val width: Int, val height: Int) {
        override fun toString(): String {
            return "PackMediaMeta(duration=$duration, width=$width, height=$height)"
        }

        /**
         * For example, (1000, 1920, 1080) gives (1000 * 31 + 1920) * 31 + 1080 = 1021600.
         */
        override fun hashCode(): Int {
            var result = duration
            result = 31 * result + width
            result = 31 * result + height
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other is MediaMeta) {
                    if (duration != other.duration) return false
                    if (width != other.width) return false
                    if (height != other.height) return false
                    return true
                }
                return false
            }
            return true
        }
    }
}
