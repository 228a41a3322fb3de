/*
 * Keeps a bounded set of uploads running. Rows in state 2 are pulled from the store into
 * runningItems up to a cap, and each one is submitted to a shared pool. Upload callbacks write the
 * outcome back to the store and re-run schedule. schedule is the one control loop: it drops items
 * that are no longer uploading (cancelling their futures), refills free slots, then publishes.
 * Three streams go out: views of the running items, one shared SpeedInfo (speed per timer tick and
 * remaining count), and per-asset state events. runningItems is read by the timer thread and
 * written by pool threads and callers.
 */
package cn.lorriren.backupdomain.task

import cn.lorriren.backupdomain.repository.BackupTaskStore
import cn.lorriren.user.domain.entity.UserProfileRepository
import cn.lorriren.utils.AppLog
import cn.lorriren.utils.FileUtils
import cn.lorriren.utils.NamedThreadFactory
import cn.lorriren.utils.error.ClientError
import cn.lorriren.utils.error.EpError
import cn.lorriren.utils.monitor.EventMonitor
import cn.lorriren.utils.property.AppSettings
import cn.lorriren.utils.scheduler.IoScheduler
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

// Item states used below: 0 reset, 1 done, 2 waiting, 3 uploading, 4 failed, 5 removed.
class BackupItemMgr(
    private val backupTaskRepository: BackupTaskStore,
    private val uploadExecutor: UploadExecutor
) {
    /**
     * Keyed by asset id and holding only items this manager started; an entry stays until
     * removeEndedItems finds its state is not 3.
     */
    private val runningItems = ConcurrentHashMap<String, BackupItem>()
    /**
     * Starts with an empty list so a new subscriber gets a value at once; publishItems replaces
     * the whole list each time.
     */
    private val itemsSubject = BehaviorSubject.createDefault<List<BackupItemView>>(arrayListOf())
    /**
     * A single mutable instance pushed to statusSubject again and again, so subscribers hold the
     * same object and see its fields change later.
     */
    private val runningStatus = SpeedInfo()
    /**
     * -1 means not read yet; getMaxExecutorSize caches only a positive value here.
     */
    private var maxExecutorSize = -1
    private val statusSubject = BehaviorSubject.createDefault<SpeedInfo>(SpeedInfo())
    /**
     * Serialized because onNext is called from pool threads, the timer thread and callers.
     */
    private val statusEvents = PublishSubject.create<BackupItemSnapshot>().toSerialized()
    private val disposables = CompositeDisposable()

    companion object {
        // Shared by every instance: at most 10 uploads run at once, and further tasks wait in the
        // pool's queue.
        private val executor =
            Executors.newFixedThreadPool(10, NamedThreadFactory("UploadExecutor", false))
        private const val TAG = "BackupItemMgr"
    }

    init {
        // Speed sampling starts when the manager is built, even before anything runs.
        startProgressTimer()
    }

    private fun schedule() {
        AppLog.info(TAG, "schedule()")
        logRunningItems()
        // Must run before the fill so that slots held by done, failed or reset items are freed and
        // only uploading items are counted.
        removeEndedItems()
        fillRunningItems()
        publishItems()
    }

    private fun startUpload(runningItem: BackupItem, type: Int) {
        val id = runningItem.state.assetId
        // The listener mutates runningItem in place; the timer reads the same object to derive
        // speed.
        val task = uploadExecutor.submitBackupTask(id, type, object : UploadListener {
            override fun onStart(uploadProgress: ByteProgress) {
                // Keeps lastBytes from the current progress (the timer's last spike) and takes
                // done and total bytes from the upload.
                runningItem.progress = BackupProgress(
                    runningItem.progress.lastBytes, uploadProgress.finishBytes,
                    uploadProgress.totalBytes
                )
                // Emits 3 again only when the state has moved off 3, so repeated onStart calls do
                // not flood statusEvents.
                if (runningItem.state.state != 3) {
                    runningItem.state.state = 3
                    emitStatus(runningItem.state.assetId, 3, null)
                }
            }

            override fun onComplete() {
                AppLog.info(TAG, "upload.onComplete:$runningItem")
                // State 1 lets the following schedule drop the entry; removeItem then deletes the
                // stored rows, so subscribers see 1 followed by 5.
                runningItem.state.state = 1
                emitStatus(runningItem.state.assetId, 1, null)
                removeItem(runningItem.state.assetId)
                schedule()
            }

            override fun onError(e: Exception) {
                AppLog.error(
                    TAG,
                    "upload.error.item:" + runningItem.state + " onError:" + e.toString()
                )
                // Set before handling so that schedule below drops the item from runningItems.
                runningItem.state.state = 4
                if (e is EpError) {
                    handleUploadError(e, runningItem)
                } else {
                    // Non-EpError failures are wrapped, shown as failed and their stored row
                    // kept as failed.
                    val error = ClientError.fromJavaException(e)
                    error.setHumanMsg("未知错误")
                    runningItem.state.error = error
                    emitStatus(
                        runningItem.state.assetId,
                        4,
                        runningItem.state.error
                    )
                    backupTaskRepository.deleteItem(runningItem.state)
                    e.printStackTrace()
                    EventMonitor.backupEvent(
                        "backupException",
                        "-1", e.message
                    )
                }
                // Runs after either branch, so the state-4 item leaves runningItems and its slot
                // can be refilled.
                schedule()
            }
        })

        // Stored before execution so stopItem can cancel the task even while it is still queued.
        runningItem.future = task
        executor.execute(task)
    }

    private fun startProgressTimer() {
        val disposable = Observable.interval(1200, TimeUnit.MILLISECONDS)
            .subscribeOn(IoScheduler.getScheduler())
            .subscribe {
                // Each tick, spike is the change in doneBytes, clamped at 0. For example, last
                // 1,000 and now 1,600 gives 600; a restart from 5,000 down to 0 gives 0.
                // speedInByte is the byte total over one 1200 ms tick.
                var totalSpeedInByte: Long = 0
                for (runningItem in runningItems.values) {
                    val curProgress = runningItem.progress
                    var spike = (curProgress.doneBytes - runningItem.lastProgress.doneBytes)
                    if (spike < 0) {
                        spike = 0
                    }
                    runningItem.lastProgress = curProgress
                    runningItem.progress =
                        BackupProgress(spike, curProgress.doneBytes, curProgress.totalBytes)
                    totalSpeedInByte += spike
                }
                // Nothing is published when the speed is unchanged, so an idle queue emits nothing
                // on each tick.
                if (runningStatus.speedInByte == totalSpeedInByte.toInt()) {
                    return@subscribe
                }
                // The Long sum is narrowed to Int here.
                runningStatus.speedInByte = totalSpeedInByte.toInt()
                statusSubject.onNext(runningStatus)
                publishItems()
            }
        disposables.add(disposable)
    }

    /**
     * A null item or one without a future does nothing; cancel(true) may interrupt the upload
     * thread if it is running.
     */
    private fun stopItem(runningItem: BackupItem?) {
        if (runningItem == null) {
            return
        }
        val future = runningItem.future ?: return
        future.cancel(true)
        AppLog.info(TAG, "change by stopItem")
    }

    private fun resetItem(assetId: String) {
        // A running item is only marked 0 here, and removeEndedItems then cancels and drops it; an
        // item that is not running just gets the 0 event.
        if (runningItems.containsKey(assetId)) {
            val existing = runningItems[assetId]
            existing?.state?.state = 0
        } else {
            emitStatus(assetId, 0, null)
        }
        // Also drops any other running entry whose state is no longer 3.
        removeEndedItems()
    }

    private fun failItem(runningItem: BackupItem, error: EpError) {
        runningItem.state.error = error
        // The stored row is kept as failed (state 4) with its error: the store's deleteItem writes
        // the whole row (BackupDao.itemUpdate).
        backupTaskRepository.deleteItem(runningItem.state)
        emitStatus(runningItem.state.assetId, 4, error)
    }

    private fun publishItems() {
        val views = ArrayList<BackupItemView>()
        for (runningItem in runningItems.values) {
            val resultView = BackupItemView(runningItem)
            views.add(resultView)
        }
        itemsSubject.onNext(views)
        // Queries the store on every publish, including each timer tick where the speed changed.
        runningStatus.remainCount = backupTaskRepository.countItemsByState(2)
        statusSubject.onNext(runningStatus)
    }

    private fun publishStatus(snapshot: BackupItemSnapshot) {
        AppLog.info(TAG, "ItemMgr.updateStatus:$snapshot")
        statusEvents.onNext(snapshot)
    }

    private fun emitStatus(assetId: String, state: Int, error: EpError?) {
        publishStatus(BackupItemSnapshot(assetId, state, error))
    }

    private val updateBatchSize: Int = 800

    /**
     * Writes the state in chunks of 800; for example, 1,700 ids become the ranges [0,800),
     * [800,1600) and [1600,1700). An empty list makes no store calls.
     */
    private fun batchUpdate(assetIds: List<String>, state: Int) {
        var st = 0
        while (st * updateBatchSize < assetIds.size) {
            var end = (st + 1) * updateBatchSize
            if (end >= assetIds.size) {
                end = assetIds.size
            }
            val subIds = assetIds.subList(st * updateBatchSize, end)
            backupTaskRepository.updateState(subIds, state)
            st++
        }
    }

    /**
     * Serializes fills coming from upload callbacks on executor threads and from callers. The
     * recursive schedule below re-enters on the same thread.
     */
    @Synchronized
    private fun fillRunningItems() {
        // Returns at once when no slot is free, including when the cap is 0.
        if (runningItems.size >= getMaxExecutorSize()) {
            return
        }

        // The limit is the number of free slots; with a cap of 3 and 1 running, at most 2 rows are
        // queried.
        val newStates = backupTaskRepository.queryItems(
            2, getMaxExecutorSize() - runningItems.size
        )
        for (ns in newStates) {
            val taskId = backupTaskRepository.findTaskId(ns.assetId)
            AppLog.info(
                TAG,
                "tasks id = $taskId, assetId: ${ns.assetId}, state: ${ns.state}"
            )
            if (taskId == null) {
                AppLog.info(TAG, "got item without task, abnormal, just delte")
                // The orphan's stored rows are deleted and 5 is emitted before the loop moves on
                // to the remaining rows.
                removeItem(ns.assetId)
                schedule()
                continue
            }

            val task = backupTaskRepository.getTask(taskId)
            // When getTask returns null the row is skipped and stays in state 2 in the store.
            if (task != null) {
                AppLog.info(TAG, "running Task:" + task.taskId + ", type : " + task.type)
                // State 3 is set before the entry is added so removeEndedItems keeps it; the store
                // is updated too, so the next queryItems(2) does not return the same row.
                ns.state = 3
                val runningItem = BackupItem()
                runningItem.state = ns
                runningItem.progress = BackupProgress()
                runningItem.lastProgress = BackupProgress()
                runningItems[ns.assetId] = runningItem

                val updateList = ArrayList<String>()
                updateList.add(ns.assetId)
                backupTaskRepository.updateState(updateList, 3)
                AppLog.info(TAG, "fill.new.updateState:" + ns.assetId)
                startUpload(runningItem, task.type)
                emitStatus(ns.assetId, 3, null)
            }
        }
    }

    private fun getMaxExecutorSize(): Int {
        // A positive value is cached. A negative config value becomes 3. A 0 is stored but not
        // cached, so it is read again on each call.
        if (maxExecutorSize > 0) {
            return maxExecutorSize
        }
        var maxS = AppSettings.getInstance().libraConfig.maxUploadExecutorSize()
        AppLog.verbose(TAG, "get max upload executor size from libra config $maxS")
        if (maxS < 0) {
            maxS = 3
        }
        maxExecutorSize = maxS
        return maxExecutorSize
    }

    private fun handleUploadError(error: EpError, runningItem: BackupItem) {
        // Runs after onError has set state 4; every branch leaves the item for schedule to drop.
        when (error.errorCode) {
            // network failures
            10000, 10001
                -> {
                error.setHumanMsg("网络连接错误")
                failItem(runningItem, error)
            }

            // Deletes the rows and emits 5 without setting any message.
            16000
                -> removeItem(runningItem.state.assetId)

            // file larger than the current user's limit
            20211
                -> {
                val profile = UserProfileRepository.getCurrentProfile()
                error.setHumanMsg(
                    String.format(
                        "文件超出%s",
                        FileUtils.formatFileSize(profile.maxFileSize)
                    )
                )
                failItem(runningItem, error)
            }

            // treated as finished
            20201, 20202
                -> {
                // Overwrites the 4 set in onError, so subscribers see 1 and then 5, as on a normal
                // completion.
                runningItem.state.state = 1
                emitStatus(runningItem.state.assetId, 1, null)
                removeItem(runningItem.state.assetId)
            }
            else
                -> {
                failItem(runningItem, error)
            }
        }

        // Reported for every code, including the ones treated as finished.
        EventMonitor.backupEvent(
            "backupException",
            error.errorCode.toString(),
            error.message
        )
    }

    private fun logRunningItems() {
        for (runningItem in runningItems.values) {
            AppLog.info(TAG, "runningItem ---> $runningItem")
        }
    }

    private fun removeEndedItems() {
        // Removing through the iterator is allowed on ConcurrentHashMap views and does not throw
        // ConcurrentModificationException.
        val iterator = runningItems.entries.iterator()
        while (iterator.hasNext()) {
            val (_, value) = iterator.next()
            AppLog.info(TAG, "item state :${value.state.state}| id: ${value.state.assetId}")
            if (value.state.state != 3) {
                AppLog.info(TAG, "backup itemmgr removeEnded:$value")
                stopItem(value)
                iterator.remove()
            }
        }
    }

    /**
     * Touches only the store and statusEvents; the runningItems entry is left for
     * removeEndedItems.
     */
    private fun removeItem(assetId: String) {
        AppLog.info(TAG, "removeItem, id: $assetId")
        backupTaskRepository.deleteItemsByAssetId(assetId)
        emitStatus(assetId, 5, null)
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun enqueueAssets(id: Long, assets: List<String>): Boolean {
        // Builds one default row per asset id, writes them with updateItems, then ties them to
        // task id through replaceItems; the result is true in every case.
        val ns = buildList {
            for (k in assets) {
                val s = AssetBackupState.of(k)
                add(s)
            }
        }
        backupTaskRepository.updateItems(ns)
        backupTaskRepository.replaceItems(id, ns)
        return true
    }

    fun cancelItems(assetIds: List<String>) {
        for (id in assetIds) {
            // A running item is marked 0, then cancelled and dropped; removeItem deletes its rows
            // and emits 5.
            resetItem(id)
            removeItem(id)
        }
        // Refills the slots freed by the cancelled items.
        schedule()
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun startItems(assets: Collection<String>) {
        val updateList = buildList {
            // Assets already running are skipped; each remaining one emits 2 straight away.
            for (k in assets) {
                if (runningItems.containsKey(k)) {
                    continue
                }
                val s = AssetBackupState.of(k)
                s.state = 2
                add(s)
                emitStatus(s.assetId, 2, null)
            }
        }
        val ids = ArrayList<String>()
        for (asset in assets) {
            if (runningItems.containsKey(asset)) {
                continue
            }
            ids.add(asset)
        }
        // The store write goes through batchUpdate, so large selections are split into chunks of
        // 800.
        batchUpdate(ids, 2)
        // schedule only runs when a slot is free; otherwise the new rows wait for the next
        // completion.
        if (runningItems.size < getMaxExecutorSize()) {
            schedule()
        }
    }

    fun getErrorItems(): Flowable<List<AssetBackupState>> {
        // Streams the store's rows in state 4 and logs each new list size.
        return backupTaskRepository.observeItems(4)
            .doOnNext { l -> AppLog.info(TAG, "ErrorItems updates. size = " + l.size) }
    }

    fun getTaskItems(id: Long): List<AssetBackupState> {
        return backupTaskRepository.getTaskItems(id)
    }

    fun resetTask(id: Long) {
        // Resets only the running items that belong to this task.
        val taskAssetIds = backupTaskRepository.getTaskItems(id).map { it.assetId }.toSet()
        for (runningItem in runningItems.values) {
            if (runningItem.state.assetId !in taskAssetIds) {
                continue
            }
            val state = runningItem.state
            state.state = 0
        }
        // Cancels and drops the task's running items now marked 0.
        removeEndedItems()
        val oldStates = backupTaskRepository.getTaskItems(id)
        val updateList = ArrayList<AssetBackupState>(oldStates.size)
        for (s in oldStates) {
            // Failed rows keep state 4 and their error; all other rows of the task go back to 0
            // and are written with insertItems.
            if (s.state == 4) {
                continue
            }
            s.state = 0
            updateList.add(s)
            emitStatus(s.assetId, 0, null)
        }
        backupTaskRepository.insertItems(updateList)
        publishItems()
    }

    fun resumeUnfinished() {
        // For each asset with no task: reset it and emit 5; the rows are then deleted in one call
        // and schedule refills the slots.
        val ids = backupTaskRepository.selectNoTaskAssets()
        for (id in ids) {
            resetItem(id)
            emitStatus(id, 5, null)
        }
        backupTaskRepository.deleteItemsByIds(ids)
        schedule()
    }

    fun getStatusEvents(): Observable<BackupItemSnapshot> {
        // Exposed as Observable so callers can subscribe but not push events.
        return statusEvents
    }

    fun getItemsSubject(): Observable<List<BackupItemView>> {
        return itemsSubject
    }

    fun getRunningStatusSubject(): Observable<SpeedInfo> {
        return statusSubject
    }
}
