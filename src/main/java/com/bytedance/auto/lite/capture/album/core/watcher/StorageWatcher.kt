/*
 * Tracks cloud storage usage and quota and pushes each value to a single listener. init subscribes
 * to the SDK's quota stream on an io scheduler and maps each item into Storage. It hands that
 * Storage to applyUpdate, which may resume uploads, stores the value in current and notifies
 * onUpdate. Assigning onUpdate calls the new listener with current at once, so a late listener
 * still gets the last known value.
 */
package com.bytedance.auto.lite.capture.album.core.watcher

import cn.lorriren.sdkcloud.LorrirenSdkCloud
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.capture.album.core.AlbumMgr
import com.bytedance.auto.lite.capture.album.core.data.Storage
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

internal object StorageWatcher {
    private const val TAG = "AutoCapture_StorageWatcher"

    /**
     * A quota of -1 marks the value before the first update and after release.
     */
    private val defaultInvalidStorage = Storage(usage = 0, quota = -1)

    var current: Storage = defaultInvalidStorage

    val defaultOnUpdate: (Storage) -> Unit = {}

    /**
     * 订阅容量变化通知
     */
    var onUpdate: (Storage) -> Unit = defaultOnUpdate
        set(v) {
            field = v
            notifyUpdate()
        }

    private fun applyUpdate(current: Storage) {
        LogUtils.d("AutoCapture", "Storage update, newUsage: ${current.usage}, oldUsage: ${this.current.usage}")
        // A drop in usage, for example from 500 to 300, means space was freed, so uploads are
        // resumed. Equal or higher usage leaves the uploader alone.
        if (current.usage < this.current.usage) {
            AlbumMgr.uploader.resumeUpload()
        }
        this.current = current

        notifyUpdate()
    }

    private fun notifyUpdate() {
        onUpdate(current)
    }

    private var disposable: Disposable? = null

    fun init() {
        LogUtils.d("AutoCapture", "watchStorage()")
        disposable?.dispose()
        val storageUpdates = LorrirenSdkCloud.syncMode
            .observeQuota().map { Storage(it.usage, it.quota) }
        disposable = storageUpdates
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                LogUtils.d("AutoCapture", "Storage observe started")
            }
            .doOnNext {
                LogUtils.d("AutoCapture", "Storage update observed: $it")
            }
            .subscribe(
                { applyUpdate(it) },
                {
                    LogUtils.e("AutoCapture", "Storage observe terminated, error: $it")
                    init()
                },
            )
    }

    fun release() {
        disposable?.dispose()
        // The old listener receives the invalid storage before it is replaced. Because its usage
        // is 0, any earlier positive usage also triggers resumeUpload here.
        applyUpdate(defaultInvalidStorage)
        onUpdate = defaultOnUpdate
    }
}
