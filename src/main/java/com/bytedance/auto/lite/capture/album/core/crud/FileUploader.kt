/*
 * Tracks cloud-backup progress of local album assets and starts uploads for lists of asset ids.
 * uploadMaterialByIds asks the backup API to back up the ids and subscribes to each id's status
 * stream. Each status passes through onUpload, which caches it in the companion maps. Progress,
 * status and error queries read those maps together with the asset API's cloud flag. Because the
 * maps live in the companion object, every FileUploader instance shares them.
 */
package com.bytedance.auto.lite.capture.album.core.crud

import cn.lorriren.sdkcloud.LorrirenSdkCloud
import cn.lorriren.sdkcloud.model.EpBackupItemStatus
import cn.lorriren.utils.error.ClientError
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.capture.album.core.util.getCloudIdByLocalId
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class FileUploader {

    private fun existInCloud(id: String): Boolean = LorrirenSdkCloud.assetApi().findAssetEntry(id)?.hasCloud() ?: false

    private fun getAllBytesFromId(id: String): Long = LorrirenSdkCloud.assetApi().findAssetEntry(id)?.asset?.size ?: 0L

    /**
     * An asset already in the cloud counts as fully uploaded whatever its cached status says;
     * otherwise only the cached state decides.
     */
    private fun getFinishBytesFromId(id: String): Long {
        return when {
            existInCloud(id) -> getAllBytesFromId(id)
            else -> {
                when (uploadStatus[id]?.state) {
                    // 状态 5 同样按全部字节计算
                    EpBackupItemStatus.DONE, 5 -> getAllBytesFromId(id)
                    // 状态 3 为上传中，取已上传字节
                    3 -> uploadStatus[id]?.progress?.progressValue ?: 0
                    else -> 0
                }
            }
        }
    }

    private fun onUpload(status: EpBackupItemStatus) {
        LogUtils.d(TAG, "onUpload(), status:\n$status")
        val id = status.assetId
        // 状态为 5 时，清除数据
        if (status.state == 5) {
            // After removal, this id's finished bytes and status come only from the cloud check.
            uploadStatus.remove(id)
            uploadProgress.remove(id)
        } else {
            // 其他状态，更新数据
            uploadStatus[id] = status
            uploadProgress[id] = getBatchUploadProgress(listOf(id))
        }

        if (status.state == EpBackupItemStatus.ERROR) {
            // The error code is kept until a later non-error status arrives for the same id, so
            // resumeUpload can find it.
            uploadError[id] = status.error?.errorCode ?: 10000
        } else {
            uploadError.remove(id)
        }
    }

    /**
     * Sums finished and total bytes over all ids before dividing. For example, sizes 100 (in
     * cloud) and 300 (state 3, 150 uploaded) give 250/400 = 62.5, which truncates to 62.
     */
    fun getBatchUploadProgress(ids: List<String>): Int {
        val finishBytes = ids.fold(0L) { acc, id -> acc + getFinishBytesFromId(id) }
        val allBytes = ids.fold(0L) { acc, id -> acc + getAllBytesFromId(id) }
        // If no size is known, the total is zero and the result is 0 instead of a division by
        // zero; the final clamp keeps it within 0..100.
        return (if (allBytes == 0L) {
            0
        } else {
            (finishBytes / allBytes.toDouble() * 100).toInt()
        }).coerceAtLeast(0).coerceAtMost(100)
    }

    /**
     * Checks the cloud flag first, then the cached state, and falls back to WAITING for unknown or
     * unmapped states.
     */
    fun getMaterialUploadStatusById(id: String): UploadStatus {
        return (when {
            existInCloud(id) -> UploadStatus.DONE
            else -> null
        } ?: when (uploadStatus[id]?.state) {
            EpBackupItemStatus.DONE -> UploadStatus.DONE
            EpBackupItemStatus.ERROR -> UploadStatus.ERROR
            3 -> UploadStatus.RUNNING
            else -> null
        } ?: UploadStatus.WAITING).also {
            LogUtils.d(TAG, "getMaterialUploadStatus(), id: $id, status: $it")
        }
    }

    fun hasUploadError(id: String): Boolean {
        return uploadError.contains(id)
    }

    fun hasUploadSuccess(id: String): Boolean {
        return existInCloud(id).also {
            LogUtils.d(TAG, "hasUploadSuccess() id: $id, hasUploadSuccess: $it")
        }
    }

    /**
     * Re-uploads every id with a recorded error, or returns null when there is none; the caller
     * owns the returned Disposable.
     */
    fun resumeUpload(): Disposable? {
        val ids = uploadError.keys.toList()
        return if (ids.isEmpty()) {
            null
        } else {
            uploadMaterialByIds(ids).subscribe()
        }
    }


    fun uploadMaterialByIds(ids: List<String>): Observable<List<String>> {
        // Shared by every DONE status of this call, so it fills in across statuses and is never
        // reset.
        val cloudIds = mutableMapOf<String, String>()
        // The manual backup is requested only when something subscribes to the returned
        // Observable.
        return Observable.merge(ids.map { id -> LorrirenSdkCloud.backupApi().itemStatus(id) })
            .doOnSubscribe { LorrirenSdkCloud.backupApi().manualBackup(ids) }
            .doOnNext(::onUpload)
            .groupBy { status -> status.state }
            .flatMap { group ->
                Observable.create<List<String>> { emitter ->
                    // 只处理完成和错误两种状态
                    when (group.key) {
                        EpBackupItemStatus.DONE -> {
                            // A list is emitted only once every requested id has a cloud id, for
                            // example ids [a, b] with b finishing first emits nothing until a is
                            // done. The list follows the order of ids.
                            group
                                .doOnNext { status ->
                                    if (status.assetId in ids) {
                                        getCloudIdByLocalId(status.assetId)?.let { cloudId -> cloudIds[status.assetId] = cloudId.toString() }
                                    }
                                }
                                .doOnNext { LogUtils.d(TAG, "Upload single material success, id:\n${it.assetId}") }
                                .filter { cloudIds.size >= ids.size }
                                .map { cloudIds.keys.sortedBy { id -> ids.indexOf(id) }.mapNotNull { cloudIds[it] } }
                                .doOnNext { LogUtils.d(TAG, "Upload batch material success, cloudIds:\n$it") }
                                .subscribe { emitter.onNext(it) }
                        }
                        EpBackupItemStatus.ERROR -> {
                            // The first error ends the whole returned stream through onError.
                            // Groups for other states emit nothing.
                            group
                                .map { status -> status.error ?: ClientError.CLIENT_NETWORK_UNKNOWN("") }
                                .doOnNext { LogUtils.d(TAG, "Upload batch material error:\n${it.errorCode}") }
                                .subscribe { emitter.onError(it) }
                        }
                    }
                }
            }
    }

    enum class UploadStatus {
        WAITING, RUNNING, DONE, ERROR
    }

    companion object {
        private const val TAG = "AutoCapture_AlbumUpload"

        private val uploadStatus: MutableMap<String, EpBackupItemStatus> = mutableMapOf()
        private val uploadProgress: MutableMap<String, Int> = mutableMapOf()
        /**
         * Maps each asset id to the last error code it reported.
         */
        private val uploadError: MutableMap<String, Int> = mutableMapOf()
    }

}
