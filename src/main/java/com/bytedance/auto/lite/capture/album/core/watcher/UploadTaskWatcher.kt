/*
 * Watches the SDK's backup status stream and starts album sync whenever a status reports isReady.
 * init subscribes on an io scheduler, logs every status and passes it to applyUpdate. release only
 * disposes the subscription.
 */
package com.bytedance.auto.lite.capture.album.core.watcher

import cn.lorriren.sdkcloud.LorrirenSdkCloud
import cn.lorriren.sdkcloud.model.EpBackupStatus
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.capture.album.core.AlbumMgr
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 监听同步截图素材过程中的任务变化
 */
internal object UploadTaskWatcher {
    private const val TAG = "AutoCapture_UploadTaskWatcher"

    /**
     * This is the single active subscription. init disposes it before replacing it, so repeated
     * calls and error retries do not stack streams.
     */
    private var disposable: Disposable? = null

    private fun applyUpdate(status: EpBackupStatus) {
        // Only statuses held by the init (isReady) trigger startSync; all others are just logged.
        if (status.isReady) {
            LogUtils.d(TAG, "BackupTask is holdByInit")
            AlbumMgr.startSync()
        }
    }

    /**
     * 监听同步截图素材过程中的任务变化
     */
    fun init() {
        LogUtils.d(TAG, "watchUploadTask()")
        disposable?.dispose()
        disposable = LorrirenSdkCloud.backupApi()
            .getBackupStatus()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                LogUtils.d(TAG, "Task observe started")
            }
            .doOnNext {
                LogUtils.d(TAG, "Task status changed: $it")
            }
            .subscribe(
                { applyUpdate(status = it) },
                {
                    LogUtils.e(TAG, "Task observe terminated, error: $it")
                    // Any stream error triggers an immediate resubscribe through init.
                    init()
                },
            )
    }

    /**
     * 释放资源
     */
    fun release() {
        // There is no callback to reset here. After disposal, no status reaches applyUpdate until
        // init runs again.
        disposable?.dispose()
    }
}
