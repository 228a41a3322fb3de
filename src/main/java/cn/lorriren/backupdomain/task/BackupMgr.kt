/*
 * Connects the request side to BackupTaskManager and BackupItemMgr. At construction, on the IO
 * scheduler, it first clears the store when persistentBackupTask is off, then starts backup. A
 * request either cancels its cancelIds off the caller's thread or enqueues its assets with a task
 * type. observeState merges task, task-list, speed and failed-item streams into one
 * BackupTaskState.
 */
package cn.lorriren.backupdomain.task

import cn.lorriren.backupdomain.repository.BackupTaskStore
import cn.lorriren.utils.AppLog
import cn.lorriren.utils.property.AppSettings
import cn.lorriren.utils.scheduler.IoScheduler
import io.reactivex.Observable
import java.util.ArrayList

class BackupMgr(
    private val backupTaskMgr: BackupTaskManager,
    private val backupItemMgr: BackupItemMgr,
    private val backupTaskRepository: BackupTaskStore
) {

    init {
        // The two steps run in order within one emission, so the cleanup finishes before
        // startBackup; errors are only printed.
        Observable.just(0)
            .doOnNext { cleanupPersistentTasks() }
            .doOnNext { resumeTasks() }
            .subscribeOn(IoScheduler.getScheduler())
            .subscribe({}) { throwable -> throwable.printStackTrace() }
    }

    private fun cleanupPersistentTasks() {
        if (!AppSettings.getInstance().libraConfig.persistentBackupTask()) {
            AppLog.debug(TAG, "cancel all backup task because persistentBackupTask false")
            backupTaskRepository.clearAll()
        }
    }

    private fun cancelItem(backupReq: BackupRequest) {
        // Moved to the IO scheduler so the caller does not wait on store writes and schedule.
        Observable.just(0)
            .doOnNext { backupItemMgr.cancelItems(backupReq.cancelIds) }
            .subscribeOn(IoScheduler.getScheduler())
            .subscribe(
                { AppLog.debug(TAG, "cancelItem.done") },
                { throwable ->
                    AppLog.error(
                        TAG,
                        "cancelItem.err:$throwable"
                    )
                })
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun enqueueRequest(backupReq: BackupRequest) {
        // task type: 6 forced, 3 mobile, 2 otherwise
        val type = when {
            backupReq.isForce -> 6
            backupReq.isMobile() -> 3
            else -> 2
        }
        backupTaskMgr.enqueueAssets(type, backupReq.assets)
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun handleRequest(backupReq: BackupRequest) {
        AppLog.debug(TAG, "handle.req：$backupReq")
        // A request with cancelIds is only cancelled; its assets are not enqueued.
        if (backupReq.cancelIds.isNotEmpty()) {
            cancelItem(backupReq)
        } else {
            enqueueRequest(backupReq)
        }
    }

    fun cancelPendingItems() {
        // No main task means nothing to cancel; unlike cancelItem, this runs on the caller's
        // thread.
        val task = backupTaskMgr.findMainTask()
        if (task != null) {
            backupItemMgr.cancelItems(ArrayList(task.allAssets))
        }
    }

    fun resumeTasks() {
        backupTaskMgr.startBackup()
    }

    fun observeState(): Observable<BackupTaskState> {
        // combineLatest emits only after all four sources have emitted once, then again on any
        // change.
        return Observable.combineLatest(
            backupTaskMgr.observeTopTask(),
            backupTaskMgr.observeTaskList(),
            backupItemMgr.getRunningStatusSubject(),
            backupItemMgr.getErrorItems().toObservable()
        ) { task,
            tasks: List<BackupTaskStatus>,
            speed: SpeedInfo?,
            errorItems: List<AssetBackupState?>? ->
            BackupTaskState(task, tasks, speed, errorItems)
        }
    }

    companion object {
        private const val TAG = "BackupMgr"
    }
}
