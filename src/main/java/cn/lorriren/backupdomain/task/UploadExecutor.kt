/*
 * Uploads one local asset to the backup service as a cancellable FutureTask and reports the
 * outcome to a listener and to EventMonitor. A submitted task first loads the asset and picks a
 * readable local file into a per-task UploadContext. It then asks the repository for the
 * server-side offset and uploads the remaining bytes. Finally it posts the asset metadata and
 * stores the returned asset locally. Both network phases retry with RetryBackoff delays and stop
 * once the task is seen as cancelled. Later steps read the context's asset and resourcePath
 * without checks, so these must be filled first.
 */
package cn.lorriren.backupdomain.task

import android.os.SystemClock
import android.text.TextUtils
import android.util.Pair
import cn.lorriren.backupdomain.repository.BackupUploadRepository
import cn.lorriren.domain.core.entity.Asset
import cn.lorriren.domain.core.entity.AssetEntry
import cn.lorriren.domain.core.entity.AssetMeta
import cn.lorriren.domain.core.entity.AssetsEditReq
import cn.lorriren.domain.core.entity.Tag
import cn.lorriren.domain.gallery.data.AlbumDao
import cn.lorriren.domain.store.AssetEntryManager
import cn.lorriren.domain.store.AssetStore
import cn.lorriren.domain.store.LocalEntryStore
import cn.lorriren.domain.store.TagStore
import cn.lorriren.utils.AppLog
import cn.lorriren.utils.DateUtils
import cn.lorriren.utils.FileUtils
import cn.lorriren.utils.Lists
import cn.lorriren.utils.error.ClientError
import cn.lorriren.utils.error.EpError
import cn.lorriren.utils.monitor.EventMonitor
import java.io.File
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

/**
 * Holds the stores and repository that tasks use; per-upload state lives in an UploadContext
 * created on each submit.
 */
class UploadExecutor(
    assetEntryMgr: AssetEntryManager,
    tagStore: TagStore,
    backupUploadRepository: BackupUploadRepository,
    assetStore: AssetStore,
    localEntryStore: LocalEntryStore,
    albumRepository: AlbumDao
) {
    private val assetEntryManager: AssetEntryManager = assetEntryMgr
    private val tagStore: TagStore = tagStore
    private val backupUploadRepository: BackupUploadRepository = backupUploadRepository
    private val assetStore: AssetStore = assetStore
    private val localEntryStore: LocalEntryStore = localEntryStore
    private val albumRepository: AlbumDao = albumRepository

    /**
     * Builds the task but does not start it; the caller must run or submit the returned
     * FutureTask. If resolving the asset fails, onError is called with no onStart. Otherwise
     * onStart comes first, then at most one of onComplete or onError, and neither is called once
     * cancellation is detected. A non-EpError thrown during the chunk phase leaves the callable
     * and is stored in the FutureTask instead.
     */
    fun submitBackupTask(
        assetId: String,
        uploadMode: Int,
        listener: UploadListener
    ): FutureTask<Any> {
        val context: UploadContext = UploadContext()
        // The task is stored in the context before the caller can run it, so isTaskCancelled can
        // read context.task from inside the callable.
        context.task = FutureTask<Any>(Callable<Any> {
            try {
                makeSureAssetEntryExist(context, assetId)
            } catch (e: Exception) {
                listener.onError(e)
                AppLog.error(MODULE, "makeSureAssetEntryExist:$e")
                return@Callable
            }

            // totalBytes comes from the asset record; hasValidLocalFile already required the
            // chosen file's length to equal it.
            val progress: ByteProgress = ByteProgress()
            progress.totalBytes = context.asset.size
            listener.onStart(progress)
            if (isTaskCancelled(context)) {
                AppLog.info(MODULE, "current task has been canceled, skip!!")
                return@Callable
            } else if (context.asset.size == 0L) {
                AppLog.info(MODULE, "current asset file length = 0 , skip!!")
                listener.onComplete()
                return@Callable
            } else {
                try {
                    getChunkAndUpload(context, progress, listener)
                } catch (e: EpError) {
                    // Failures seen after cancellation are dropped, so a cancelled upload is
                    // neither reported nor passed to handleUploadError.
                    if (!isTaskCancelled(context)) {
                        handleUploadError(assetId, uploadMode, context, e)
                        listener.onError(e)
                    }

                    return@Callable
                }

                // Reached only when getChunkAndUpload returned normally, meaning the server offset
                // already matched the size or the last chunk upload succeeded.
                try {
                    completeUpload(assetId, context, uploadMode)
                    listener.onComplete()
                } catch (e: Exception) {
                    if (!isTaskCancelled(context)) {
                        handleUploadError(
                            assetId,
                            uploadMode,
                            context,
                            e
                        )
                        listener.onError(e)
                    }

                }

            }
            Unit
        })
        return context.task
    }

    /**
     * Each loop pass asks the server for its current offset again, so a retry resumes where the
     * previous attempt stopped instead of resending the whole file. It returns when the offset
     * equals the size or uploadChunk returns, and otherwise rethrows the last EpError.
     */
    private fun getChunkAndUpload(
        context: UploadExecutor.UploadContext,
        loadProgress: ByteProgress,
        uploadListener: UploadListener
    ) {
        var uploadRetryCount: Int = 0

        while (true) {
            val md5: String = context.asset.md5
            val mimeType = getMimeType(context.asset)
            val srcOffset: Long =
                backupUploadRepository.getUploadOffset(md5, context.asset.size, mimeType)
            AppLog.info(MODULE, "getChunk offset: $srcOffset")
            // Example: a 5,000,000-byte asset whose server offset is also 5,000,000 was fully
            // received earlier, so no chunk is sent.
            if (isUploadComplete(srcOffset, context.asset.size)) {
                return
            }

            // startBytes tells both the listener and uploadChunk where this pass begins; later
            // progress arrives through the callback, which reuses onStart.
            loadProgress.startBytes = srcOffset
            uploadListener.onStart(loadProgress)

            try {
                backupUploadRepository.uploadChunk(
                    md5,
                    context.asset.size,
                    loadProgress.startBytes,
                    context.resourcePath,
                    loadProgress,
                    { progress: ByteProgress ->
                        uploadListener.onStart(progress)
                    }
                )
                AppLog.info(MODULE, "post complete!!")
                return
            } catch (e: EpError) {
                // Counted failures end at 3, so there are at most four counted attempts: failures
                // move the count 0→1→2→3, and the fourth failure is rethrown.
                if (isTaskCancelled(context) || uploadRetryCount == 3) {
                    throw e
                }

                if (!isRetryableChunkError(e)) {
                    ++uploadRetryCount
                    AppLog.warn(MODULE, "getChunkAndUpload catch $e, retry: $uploadRetryCount")
                    // The delay grows with the attempt number; errors that skip this branch loop
                    // again at once with no sleep.
                    SystemClock.sleep(RetryBackoff.delayForAttempt(uploadRetryCount))
                }
            }
        }
    }

    /**
     * Exact equality is required; any smaller offset means bytes remain to be sent.
     */
    private fun isUploadComplete(requestOffset: Long, fileSize: Long): Boolean {
        return requestOffset == fileSize
    }

    /**
     * Posts the metadata, merges local tags into the returned asset, saves it through editAssets,
     * then reports success. Each retry repeats the whole sequence, including uploadAsset. Like the
     * chunk phase it allows four attempts; cancellation or error 20204 rethrows at once. Only
     * EpError is retried, so an IOException propagates on the first failure.
     */
    @Throws(EpError::class, IOException::class)
    private fun completeUpload(assetId: String, context: UploadExecutor.UploadContext, uploadMode: Int) {
        var retry: Int = 0

        while (true) {
            try {
                val md5: String = context.asset.md5
                val meta = buildAssetMeta(context, uploadMode)
                val metaAsset: AssetStatusInfo = backupUploadRepository.uploadAsset(md5, meta)
                // Runs before editAssets so the tags it adds to the returned asset are present
                // when that asset is saved.
                this.insertNonSpecialTags(metaAsset.asset, context.asset)
                this.assetStore.editAssets(
                    listOf(
                        AssetsEditReq.UpdateLocalStatus(
                            metaAsset.asset.localId,
                            metaAsset.asset
                        )
                    )
                )
                val thread: Thread = Thread.currentThread()
                AppLog.info(MODULE, "UploadExecutor.onComplete, ${thread.name}")
                val size: Long = context.asset.size
                val mime: String = context.asset.mime
                // The success report reads an EventMonitor timer keyed by the current thread's
                // name, so its duration depends on which thread runs the task.
                this.reportBackupSuccess(metaAsset.assetId, assetId, size, mime, uploadMode)
                return
            } catch (e: EpError) {
                if (this.isTaskCancelled(context) || retry == 3 || isSkipRetryError(e)) {
                    throw e
                }

                ++retry
                SystemClock.sleep(RetryBackoff.delayForAttempt(retry))
                AppLog.warn(MODULE, "completeUpload catch $e, retry: $retry")
            }
        }
    }

    /**
     * Copies fields from the local asset record and the chosen file path into the request sent by
     * uploadAsset.
     */
    private fun buildAssetMeta(
        context: UploadExecutor.UploadContext,
        uploadMode: Int
    ): AssetMeta {
        val meta = AssetMeta()
        meta.fileName = FileUtils.getFileName(context.resourcePath)
        meta.isImage = context.asset.isImage
        meta.isVideo = context.asset.isVideo
        // Uses the same fallback mime as the offset request, while the EventMonitor reports use
        // the raw asset.mime.
        meta.mime = getMimeType(context.asset)
        meta.format =
            if (context.asset.isVideo) "video" else FileUtils.getFileExtension(context.resourcePath)
        meta.sourcePath = context.resourcePath
        meta.createdAt = DateUtils.toTimestamp(context.asset.generatedAt)
        meta.size = context.asset.size
        // secret is sent as the string "false".
        meta.secret = false.toString()
        // Upload modes 2, 3 and 6 set force to true; every other mode sends false.
        meta.force = uploadMode == 2 || uploadMode == 3 || uploadMode == 6
        meta.width = context.asset.width
        meta.height = context.asset.height
        meta.orientation = context.asset.orientation
        meta.duration = context.asset.videoDuration
        meta.latitude = context.asset.latitude
        meta.longitude = context.asset.longitude
        meta.uploadTags = getUploadTags(context.asset)
        meta.uploadBizTags = getBizTagIds(context.asset)
        return meta
    }

    /**
     * Error code 16000 also removes the chosen file path from the local entry store; every
     * failure, whatever its type, is then reported.
     */
    private fun handleUploadError(
        assetId: String,
        uploadMode: Int,
        context: UploadExecutor.UploadContext,
        e: Exception
    ) {
        if (e is EpError && e.errorCode == 16000) {
            localEntryStore.deletePaths(Lists.newArrayList(*arrayOf(context.resourcePath)))
        }

        val size: Long = context.asset.size
        val mime: String = context.asset.mime
        this.reportBackupFailure(e, assetId, size, mime, uploadMode)
    }

    /**
     * Maps the asset's local tag ids to (tag id, value) pairs. Type 100 tags take idType from the
     * album record with the same id, type 103 tags use 2, and other types or ids without a stored
     * tag are dropped. Example: tag 7 of type 100 with idType 1, tag 9 of type 103 and tag 11 of
     * type 1 give [(7,1),(9,2)].
     */
    private fun getUploadTags(asset: Asset?): Collection<Pair<Long, Int>> {
        return tagStore.getTagIdsOfAsset(asset!!.localId)
            .mapNotNull { this.tagStore.getTag(it) }
            .mapNotNull { tag: Tag ->
                when (tag.type) {
                    100 -> Pair.create(tag.id, albumRepository[tag.id].idType)
                    103 -> Pair.create(tag.id, 2)
                    else -> null
                }
            }
    }

    private fun getBizTagIds(asset: Asset?): Collection<Long> {
        // A null asset or a null bizTagsArray yields an empty list.
        return if ((asset != null) && (asset.bizTagsArray != null)) asset.bizTagsArray.toList() else emptyList<Long>()
    }

    /**
     * Example: mime "unknown" on a video becomes "video/mp4", an empty mime on an image becomes
     * "image/jpeg", and "image/png" is kept.
     */
    private fun getMimeType(asset: Asset?): String {
        var mime: String = asset!!.mime
        if (TextUtils.isEmpty(mime) || TextUtils.equals(mime, "unknown") || TextUtils.equals(
                mime,
                "other"
            )
        ) {
            mime = if (asset.isVideo) "video/mp4" else "image/jpeg"
        }

        return mime
    }

    /**
     * Takes errorCode and humanMsg from an EpError; any other exception is reported with code -1
     * and its message. No remote asset id is sent.
     */
    private fun reportBackupFailure(
        e: Throwable,
        assetId: String,
        fileSize: Long,
        fileMimeType: String?,
        uploadMode: Int
    ) {
        var duration: Long
        var speed: Float
        try {
            val currentThread = Thread.currentThread()
            val name = currentThread.name
            duration = EventMonitor.finishTimerDuration("singleAssetBackupResult", name)
            // Gives KB per second, treating duration as milliseconds: 2,048,000 bytes over 2000
            // gives 2000 KB / 2 s = 1000. If the timer lookup throws, duration becomes -1 and
            // speed 0.
            speed = fileSize / 1024F / (duration.toFloat() / 1000F)
        } catch (e: Exception) {
            AppLog.error(MODULE, e.message)
            duration = -1L
            speed = 0F
        }

        var errorCode = -1
        val humanMsg: String?
        if (e is EpError) {
            errorCode = e.errorCode
            humanMsg = e.humanMsg
        } else {
            humanMsg = e.message
        }

        EventMonitor.backupEvent(
            "singleAssetBackupResult",
            errorCode,
            humanMsg,
            duration,
            "",
            assetId,
            fileSize,
            speed,
            fileMimeType,
            uploadMode
        )
    }

    /**
     * Uses the same timer and speed calculation as the failure report, but sends code 0, "success"
     * and the remote asset id.
     */
    private fun reportBackupSuccess(
        remoteAssetId: Long,
        assetId: String,
        fileSize: Long,
        fileMimeType: String?,
        uploadMode: Int
    ) {
        var duration: Long
        var speed: Float
        try {
            val currentThread = Thread.currentThread()
            val name: String = currentThread.name
            duration = EventMonitor.finishTimerDuration("singleAssetBackupResult", name)
            speed = (fileSize.toFloat() / 1024F / (duration.toFloat() / 1000F))
        } catch (e: Exception) {
            AppLog.error(MODULE, e.message)
            duration = -1L
            speed = 0F
        }

        EventMonitor.backupEvent(
            "singleAssetBackupResult",
            0,
            "success",
            duration,
            remoteAssetId,
            assetId,
            fileSize,
            speed,
            fileMimeType,
            uploadMode
        )
    }

    /**
     * An entry passes only if it has a local copy and its file exists, is readable and has exactly
     * asset.size bytes; each rejection is logged.
     */
    private fun hasValidLocalFile(entry: AssetEntry?): Boolean {
        if (entry == null) {
            AppLog.warn(TAG, "hasValidLocalFile entry == null")
            return false
        } else if (!entry.hasLocal()) {
            AppLog.warn(TAG, "hasValidLocalFile !entry.hasLocal(): $entry")
            return false
        } else {
            val file = File(entry.resourcePath)
            return if (file.exists() && file.canRead()) {
                if (file.length() != entry.asset.size) {
                    AppLog.warn(
                        TAG,
                        "hasValidLocalFile !sizeValid, file: " + file.length() + ", size:" + entry.asset.size
                    )
                    false
                } else {
                    true
                }
            } else {
                AppLog.warn(TAG, "hasValidLocalFile !file.exists() || !file.canRead(): $file")
                false
            }
        }
    }

    /**
     * Stores the asset in the context and picks resourcePath: firstEntry if valid, otherwise the
     * first valid entry of otherEntries in iteration order. It throws
     * CLIENT_ASSET_ENTRY_NOT_EXISTS when the asset is missing and CLIENT_LOCAL_ASSET_HAS_NO_PATH
     * when no entry passes.
     */
    private fun makeSureAssetEntryExist(context: UploadExecutor.UploadContext, assetId: String) {
        val asset = assetStore.getAsset(assetId)
        if (asset == null) {
            throw ClientError.CLIENT_ASSET_ENTRY_NOT_EXISTS("UploadExecutor:asset not exist")
        } else {
            context.asset = asset
            val firstEntry = asset.firstEntry
            AppLog.verbose(TAG, "firstEntry:" + firstEntry?.resourcePath)
            val otherEntryLog = "otherEntry:" + asset.otherEntries?.mapNotNull { p: AssetEntry -> p.resourcePath }
                .toString()
            AppLog.verbose(TAG, otherEntryLog)
            if (hasValidLocalFile(firstEntry)) {
                context.resourcePath = firstEntry!!.resourcePath!!
            } else {
                AppLog.warn(TAG, "firstEntry not valid, try otherEntries")
                val otherEntries = asset.otherEntries
                if (otherEntries != null && !otherEntries.isEmpty()) {
                    val iterator = otherEntries.iterator()

                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        if (hasValidLocalFile(entry)) {
                            context.resourcePath = entry.resourcePath!!
                            return
                        }
                    }

                    AppLog.error(TAG, "otherEntries not valid, throw")
                    throw ClientError.CLIENT_LOCAL_ASSET_HAS_NO_PATH()
                } else {
                    AppLog.error(TAG, "otherEntries empty, throw")
                    throw ClientError.CLIENT_LOCAL_ASSET_HAS_NO_PATH()
                }
            }
        }
    }

    /**
     * Cancellation is only polled at these checks; a repository call already running is not
     * stopped here.
     */
    private fun isTaskCancelled(context: UploadExecutor.UploadContext): Boolean {
        return context.task.isCancelled
    }

    /**
     * completeUpload rethrows this code at once instead of retrying.
     */
    private fun isSkipRetryError(e: EpError): Boolean {
        return e.errorCode == 20204
    }

    private fun isRetryableChunkError(e: EpError): Boolean {
        // 20225 错误会一直重试，且不计入重试次数
        return e.errorCode == 20225
    }

    /**
     * Copies each local tag id whose type is not 100, 101 or 103 into the returned asset via
     * insertTagTemp. An id with no stored tag defaults to type 1 and is copied.
     */
    private fun insertNonSpecialTags(asset: Asset, localAsset: Asset) {
        val tagsArray = localAsset.tagsArray
        if (tagsArray != null && tagsArray.isNotEmpty()) {
            val size = tagsArray.size

            for (i in 0 until size) {
                val tagId = tagsArray[i]
                val tagType = tagStore.getTag(tagId)?.type ?: 1
                if ((tagType != 100) && (tagType != 103) && (tagType != 101)) {
                    asset.insertTagTemp(tagId)
                }
            }
        }
    }

    /**
     * Mutable state shared by one task's callable and the helpers. The lateinit fields throw if
     * read before being set, which is why makeSureAssetEntryExist runs first.
     */
    private class UploadContext {
        lateinit var task: FutureTask<Any>
        lateinit var asset: Asset
        lateinit var resourcePath: String
    }

    companion object {
        private const val TAG = "UploadExecutor"
        private const val MODULE = TAG
    }
}
