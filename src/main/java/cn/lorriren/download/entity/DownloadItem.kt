/*
 * Holds one download's identity, state, progress and task. Items are equal when their sourcePath
 * matches, whatever their assetId or requestId.
 */
package cn.lorriren.download.entity

import cn.lorriren.utils.error.EpError
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

class DownloadItem(val assetId: String, val sourcePath: String, val requestId: Long) {

    companion object {
        private val requestIdGenerator = AtomicLong(System.currentTimeMillis())
    }

    @Volatile
    var state: AtomicInteger = AtomicInteger(0)

    var error: EpError? = null
    var lastUpdateTime: Long = -1L

    var task: DownloadExecutor.DownloadTask? = null
    var progress: DownloadProgress = DownloadProgress()

    /**
     * The copy shares the same AtomicInteger and DownloadProgress objects with the source, so
     * changes made through either item are seen by both; task is not copied.
     */
    constructor(downloadItem: DownloadItem) : this(downloadItem.assetId, downloadItem.sourcePath, downloadItem.requestId) {
        this.state = downloadItem.state
        this.error = downloadItem.error
        this.lastUpdateTime = downloadItem.lastUpdateTime
        this.progress = downloadItem.progress
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DownloadItem
        return sourcePath == other.sourcePath
    }

    override fun hashCode(): Int {
        return sourcePath.hashCode()
    }

    override fun toString(): String {
        return "$assetId| state: $state| requestId: $requestId"
    }
}
