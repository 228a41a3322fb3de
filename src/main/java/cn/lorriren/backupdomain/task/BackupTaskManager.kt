/*
 * Keeps backup tasks keyed by id, restores them from the store on init, and runs at most one at a
 * time: the one that priorityOf ranks highest. Readiness signals (network, wifi with the cellular
 * setting, battery, space, account with doze, the background switch) are cached in flags. Each
 * change is pushed to every task and followed by a reschedule. A reschedule recomputes the top
 * task, stops the running task if it differs, starts the new one, and publishes a status list and
 * the top task through BehaviorSubjects. Item status events update every task, persist it, and
 * drop tasks that reach state 5. init must run first, because it creates the scheduler that every
 * subscription observes on.
 */
package cn.lorriren.backupdomain.task

import android.util.Pair
import cn.lorriren.appruntime.signal.BatterySignal
import cn.lorriren.appruntime.signal.ChargingSignal
import cn.lorriren.appruntime.signal.DozeSignal
import cn.lorriren.appruntime.signal.ForegroundSignal
import cn.lorriren.appruntime.signal.NetworkSignal
import cn.lorriren.appruntime.signal.WifiSignal
import cn.lorriren.backupdomain.repository.BackupTaskStore
import cn.lorriren.domain.space.SpaceContext
import cn.lorriren.utils.AbsLoadingStateEntity
import cn.lorriren.utils.AppLog
import cn.lorriren.utils.NamedThreadFactory
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

class BackupTaskManager(
    private val spaceContext: SpaceContext,
    private val wifiSignal: WifiSignal,
    private val networkSignal: NetworkSignal,
    private val batterySignal: BatterySignal,
    private val spaceSignal: ChargingSignal,
    private val syncSignal: DozeSignal,
    private val backupSetting: BackupSettings,
    private val backupTaskRepository: BackupTaskStore,
    private val backupItemMgr: BackupItemMgr
) : AbsLoadingStateEntity() {

    /**
     * Single-thread scheduler from createScheduler, so signal, item and addAssets callbacks run
     * one after another; reading it before init throws.
     */
    private lateinit var scheduler: Scheduler
    /**
     * Task currently started by switchTask; null when no task has positive priority.
     */
    private var runningTask: BackupTask? = null

    /**
     * Cached readiness, copied into restored or newly added tasks by applyReadyStates so they
     * match tasks that saw earlier signal changes.
     */
    private var isWifiReady: Boolean = false
    private var isMobileAutoEnable: Boolean = false
    private var isNetReady: Boolean = false
    private var isBatteryReady: Boolean = false
    private var isSpaceReady: Boolean = false
    private var isSwitchReady: Boolean = false
    /**
     * Starts true, unlike the other flags, which stay false until their signal first emits.
     */
    private var isInitReady: Boolean = true

    private val accountSignal: ForegroundSignal = ForegroundSignal.getInstance()
    /**
     * Sentinel used instead of null, so priority comparisons and topTaskSubject always have a
     * value.
     */
    private var topPriorityTask: BackupTask = EMPTY_TASK

    /**
     * Concurrent map because public methods such as findMainTask read it from caller threads while
     * the scheduler mutates it.
     */
    private val tasks = ConcurrentHashMap<Long, BackupTask>()
    /**
     * Replays the latest status list to each new subscriber, starting with an empty list.
     */
    private val taskListSubject = BehaviorSubject.createDefault<List<BackupTaskStatus>>(ArrayList())
    private val topTaskSubject = BehaviorSubject.createDefault(topPriorityTask)
    private val disposables = CompositeDisposable()


    /**
     * Rescans all tasks from the sentinel and emits the result even when it is unchanged; ties
     * keep whichever task the map iterates first.
     */
    private fun updateTopPriorityTask() {
        topPriorityTask = EMPTY_TASK
        for (task in tasks.values) {
            // Strict comparison, so a task must beat the sentinel's priority to be chosen.
            if (priorityOf(task) > priorityOf(topPriorityTask)) {
                topPriorityTask = task
            }
        }
        AppLog.debug(TAG, "mTopPrioryTask: $topPriorityTask")
        topTaskSubject.onNext(topPriorityTask)
    }

    /**
     * Null or type 0 gives -1000; otherwise type*10 plus a state bonus. Type 2 in state 1 gives
     * 20+101=121, and type 3 in state 3 gives 30-100=-70. Among the bonus-100 states a higher type
     * wins: type 1 state 1 is 111, type 2 state 0 is 120. Unlisted states add 0.
     */
    private fun priorityOf(task: BackupTask?): Int {
        if (task == null) {
            return -1000
        }
        val type = task.type
        if (type == 0) {
            return -1000
        }
        val state = task.state
        val priority = when (state) {
            0 -> 100
            1 -> 101
            2 -> 100
            3 -> -100
            4, 5 -> -101
            else -> 0
        }
        return (type * 10) + priority
    }

    /**
     * Persists the task unless it reached state 5; then the list is published before removal, so
     * observers see its final status once.
     */
    private fun handleTaskState(task: BackupTask) {
        val state = task.state
        if (state != 5) {
            backupTaskRepository.insertTask(task)
        } else {
            publishTaskList()
            removeTask(task.taskId)
        }
    }

    private fun createScheduler() {
        // One thread serializes all work scheduled here, so the flag fields and runningTask are
        // not touched concurrently by these paths.
        scheduler = Schedulers.from(Executors.newFixedThreadPool(1, NamedThreadFactory("BackupMgr", false)))
    }

    /**
     * Brings one task up to every cached flag; the wifi call also passes the cellular setting.
     */
    private fun applyReadyStates(task: BackupTask) {
        task.onNetworkChanged(isNetReady)
        task.onWifiChanged(isWifiReady, isMobileAutoEnable)
        task.onBatteryChanged(isBatteryReady)
        task.onInitChanged(isInitReady)
        task.onSpaceChanged(isSpaceReady)
        task.onSwitchChanged(isSwitchReady)
    }

    /**
     * Rebuilds the three asset sets from backupItemMgr. An item in state 4 goes to errorAssets,
     * any other to remainAssets, and every item to allAssets; items in states 4 and 1 give one
     * error, one remain and two in all.
     */
    private fun refreshTaskItems(task: BackupTask) {
        task.allAssets.clear()
        task.remainAssets.clear()
        task.errorAssets.clear()
        for (item in backupItemMgr.getTaskItems(task.taskId)) {
            if (item.getState() == 4) {
                task.errorAssets.add(item.assetId)
            } else {
                task.remainAssets.add(item.assetId)
            }
            task.allAssets.add(item.assetId)
        }
    }

    /**
     * A null list from the store restores nothing. This runs before subscribeSignals, so restored
     * tasks get the flags' default values.
     */
    private fun restoreTasks() {
        val list = backupTaskRepository.getAllTasks()
        if (list != null) {
            for (task in list) {
                refreshTaskItems(task)
                applyReadyStates(task)
                tasks[task.taskId] = task
            }
        }
    }

    private fun logTasks() {
        for (task in tasks.values) {
            AppLog.debug(TAG, task.toString())
        }
    }

    private fun publishTaskList() {
        val statusList = ArrayList<BackupTaskStatus>()
        for (task in tasks.values) {
            statusList.add(BackupTaskStatus(task))
        }
        taskListSubject.onNext(statusList)
    }

    /**
     * Unknown ids are ignored. The store row is deleted and the task told before it leaves the
     * map.
     */
    private fun removeTask(taskId: Long) {
        AppLog.debug(TAG, "removeTaskInternal, taskId: $taskId")
        val task = tasks[taskId]
        if (task != null) {
            backupTaskRepository.deleteTask(task.taskId)
            backupItemMgr.resumeUnfinished()
            task.onRemove()
            tasks.remove(taskId)
        }
    }

    /**
     * Common step after every change: recompute the top task, then run it.
     */
    private fun scheduleTask() {
        AppLog.debug(TAG, "scheduleTask")
        logTasks()
        updateTopPriorityTask()
        switchTask()
    }

    /**
     * Each setter follows this pattern: cache the flag, forward it to every task, then reschedule
     * so a task whose readiness changed can start or stop.
     */
    private fun setBatteryReady(ready: Boolean) {
        isBatteryReady = ready
        AppLog.verbose(TAG, "mIsBatteryReady: $isBatteryReady")
        for (task in tasks.values) {
            task.onBatteryChanged(ready)
        }
        scheduleTask()
    }

    private fun setInitReady(ready: Boolean) {
        isInitReady = ready
        AppLog.verbose(TAG, "mIsInitReady: $isInitReady")
        for (task in tasks.values) {
            task.onInitChanged(ready)
        }
        scheduleTask()
    }

    private fun setNetReady(ready: Boolean) {
        isNetReady = ready
        AppLog.verbose(TAG, "mIsNetReady: $isNetReady")
        for (task in tasks.values) {
            task.onNetworkChanged(ready)
        }
        scheduleTask()
    }

    private fun setSpaceReady(ready: Boolean) {
        isSpaceReady = ready
        AppLog.verbose(TAG, "mIsSpaceReady: $isSpaceReady")
        for (task in tasks.values) {
            task.onSpaceChanged(ready)
        }
        scheduleTask()
    }

    private fun setSwitchReady(ready: Boolean) {
        isSwitchReady = ready
        AppLog.verbose(TAG, "mIsSwitchReady: $isSwitchReady")
        for (task in tasks.values) {
            task.onSwitchChanged(ready)
        }
        scheduleTask()
    }

    /**
     * Wifi state and the cellular setting arrive together from one combined stream, so both are
     * updated before the reschedule.
     */
    private fun setWifiReady(wifi: Boolean, mobile: Boolean) {
        isWifiReady = wifi
        isMobileAutoEnable = mobile
        AppLog.verbose(TAG, "mIsWifiReady: $isWifiReady, mIsMobileAutoEnable: $isMobileAutoEnable")
        for (task in tasks.values) {
            task.onWifiChanged(wifi, mobile)
        }
        scheduleTask()
    }

    /**
     * An error ends this subscription in RxJava, so after StartItemMgrErrorHandler no further item
     * updates arrive.
     */
    private fun subscribeItemStatus() {
        val tasking = backupItemMgr.getStatusEvents()
            .observeOn(scheduler)
            .subscribe(Consumer<BackupItemSnapshot> { state -> onItemStatusUpdated(state) }, StartItemMgrErrorHandler)
        disposables.add(tasking)
    }

    /**
     * Every subscription observes on the scheduler and is held in disposables.
     */
    private fun subscribeSignals() {
        val networkReady = networkSignal.getState()
            .observeOn(scheduler)
            .subscribe(Consumer<Boolean> { net -> setNetReady(net) })
        disposables.add(networkReady)

        // combineLatest emits only after both sources have emitted once, then on each change of
        // either.
        val wifiCellularReady = Observable.combineLatest(
            wifiSignal.getState(),
            backupSetting.observeCellularBackupEnabled(),
            WifiPolicyPairCombiner
        )
            .observeOn(scheduler)
            .subscribe(Consumer<Pair<Boolean, Boolean>> { pair -> setWifiReady(pair.first, pair.second) })
        disposables.add(wifiCellularReady)

        val batteryReady = batterySignal.getState()
            .observeOn(scheduler)
            .subscribe(Consumer<Boolean> { level -> setBatteryReady(level) })
        disposables.add(batteryReady)

        val spaceReady = spaceSignal.getState()
            .observeOn(scheduler)
            .subscribe(Consumer<Boolean> { ready -> setSpaceReady(ready) })
        disposables.add(spaceReady)

        // Init is ready only when both account and doze states are true. The log runs before
        // observeOn, on the emitting thread.
        val initReady = Observable.combineLatest(
            accountSignal.getState(),
            syncSignal.getState(),
            AccountSyncPairCombiner
        )
            .doOnNext { pair ->
                AppLog.debug(
                    TAG, "spaceId: ${spaceContext.spaceId}, accountReady: ${pair.first}, syncReady: ${pair.second}")
            }
            .map(BothReadyMapper)
            .observeOn(scheduler)
            .subscribe(Consumer<Boolean> { level -> setInitReady(level) })
        disposables.add(initReady)

        val switchReady = backupSetting.observeBackgroundBackupEnabled()
            .observeOn(scheduler)
            .subscribe(Consumer<Boolean> { enabled -> setSwitchReady(enabled) })
        disposables.add(switchReady)
    }

    /**
     * Asks backupItemMgr to start only the task's remaining assets, then marks the task started.
     */
    private fun startTask(task: BackupTask) {
        AppLog.debug(TAG, "startTask, taskId: ${task.taskId}")
        val remainAssets: Set<String> = task.remainAssets
        backupItemMgr.startItems(remainAssets)
        task.start()
        if (task.type > 1) {
            setParallelMode(true)
        }
    }

    /**
     * Runs one scheduleTask on the scheduler thread through a single-item stream, so it cannot
     * overlap signal callbacks.
     */
    private fun startTasking() {
        val tasking = Observable.just(0)
            .doOnNext { scheduleTask() }
            .subscribeOn(scheduler)
            .subscribe(StartTaskingDoneConsumer, StartTaskingErrorHandler)
        disposables.add(tasking)
    }

    private fun unscheduleItem(taskId: Long) {
        backupItemMgr.resetTask(taskId)
    }

    /**
     * Resets the task's items in backupItemMgr before moving the task back to its ready state,
     * then publishes the change.
     */
    private fun stopTask(task: BackupTask) {
        AppLog.debug(TAG, "stopTask, taskId: ${task.taskId}")
        unscheduleItem(task.taskId)
        task.onStateReady()
        if (task.type > 1) {
            setParallelMode(false)
        }
        publishTaskList()
    }

    /**
     * Keeps the current task when it is still top and runnable; otherwise stops it and starts the
     * top task if its priority is positive. For example, a running type 1 task in state 1 (111)
     * yields to a type 2 task in state 0 (120).
     */
    private fun switchTask() {
        AppLog.debug(TAG, "switchTask")
        if (runningTask == topPriorityTask && priorityOf(runningTask) > 0) {
            publishTaskList()
            return
        }
        runningTask?.let { stopTask(it) }
        runningTask = null
        if (priorityOf(topPriorityTask) > 0) {
            runningTask = topPriorityTask
        }
        runningTask?.let { startTask(it) }
        publishTaskList()
    }

    /**
     * Every task receives each snapshot, not only the owner. Removal inside handleTaskState is
     * tolerated because ConcurrentHashMap iteration is weakly consistent.
     */
    private fun onItemStatusUpdated(status: BackupItemSnapshot) {
        AppLog.debug(TAG, "updateItemStatus.state${status.state} | id : ${status.assetId}")
        for (task in tasks.values) {
            task.onTaskProgress(status)
            handleTaskState(task)
        }
        scheduleTask()
    }

    private fun setParallelMode(enabled: Boolean) {
        // no-op
    }

    /**
     * Items are queued under the task id. If the task is already in state 1 they start at once
     * instead of waiting for the next startTask.
     */
    private fun attachAssets(list: List<String>, task: BackupTask) {
        task.onAppend(list)
        backupItemMgr.enqueueAssets(task.taskId, list)
        if (task.state == 1) {
            backupItemMgr.startItems(list)
        }
    }

    fun observeTaskList(): Observable<List<BackupTaskStatus>> {
        return taskListSubject
    }

    /**
     * Cancels the items directly through backupItemMgr, not on the scheduler.
     */
    fun removeAssets(assetIds: List<String>) {
        waitInitDone()
        backupItemMgr.cancelItems(assetIds)
    }

    /**
     * Runs a first scheduling pass, then starts listening for item status.
     */
    fun startBackup() {
        waitInitDone()
        startTasking()
        subscribeItemStatus()
    }

    fun observeTopTask(): Observable<BackupTask> {
        return topTaskSubject
    }

    /**
     * The scheduler must exist before subscribeSignals, and tasks are restored before signals
     * start forwarding to them.
     */
    override fun init() {
        createScheduler()
        restoreTasks()
        subscribeSignals()
    }

    /**
     * Empty input returns before anything changes. Types 2 and 3 first turn on the background
     * setting, and the result is only logged.
     */
    fun enqueueAssets(type: Int, assets: List<String>) {
        waitInitDone()
        if (assets.isEmpty()) {
            return
        }
        if (type == 3 || type == 2) {
            backupSetting.setBackgroundBackupEnabled(true)
        }
        addAssets(type, assets)
            .subscribe(AddAssetsSuccessConsumer, AddAssetsErrorHandler)
    }

    /**
     * Lazy: nothing happens until subscribed, and then it runs on the scheduler. Type 6 always
     * creates a new task; other types reuse the first task of that type.
     */
    fun addAssets(type: Int, assets: List<String>): Observable<BackupTask> {
        AppLog.debug(TAG, "addAssets, type：$type assets${assets}")
        waitInitDone()
        return Observable.just(0)
            .map {
                val task = if (6 == type) null
                else tasks.values.firstOrNull { task -> task.type == type }

                val newTask = task ?: BackupTask().apply {
                    this.type = type
                }

                // The task is put in the map before being stored and scheduled, so scheduleTask
                // can see it.
                tasks[newTask.taskId] = newTask
                if (backupTaskRepository.getTask(newTask.taskId) == null) backupTaskRepository.updateTask(
                    newTask)
                else backupTaskRepository.insertTask(newTask)
                attachAssets(assets, newTask)
                applyReadyStates(newTask)
                scheduleTask()
                newTask
            }
            .subscribeOn(scheduler)
    }

    /**
     * Returns the first type 1 task, or null when there is none.
     */
    fun findMainTask(): BackupTask? {
        waitInitDone()
        return tasks.values.firstOrNull { it.type == 1 }
    }

    private object AddAssetsSuccessConsumer : Consumer<BackupTask> {
        @Throws(Exception::class)
        override fun accept(task: BackupTask) {
            AppLog.debug(TAG, "addAssets.done.task:$task")
        }
    }

    private object AddAssetsErrorHandler : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            AppLog.error(TAG, "addAssets.err:$throwable")
            throwable.printStackTrace()
        }
    }

    private object StartItemMgrErrorHandler : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
            AppLog.error(TAG, "startItemMgr.err:$throwable")
        }
    }

    /**
     * Pairs the wifi state with the cellular backup setting for setWifiReady.
     */
    private object WifiPolicyPairCombiner : BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>> {
        override fun apply(first: Boolean, second: Boolean): Pair<Boolean, Boolean> {
            return Pair(first, second)
        }
    }

    private object AccountSyncPairCombiner : BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>> {
        override fun apply(first: Boolean, second: Boolean): Pair<Boolean, Boolean> {
            return Pair(first, second)
        }
    }

    /**
     * True only when both the account and doze states are true.
     */
    private object BothReadyMapper : Function<Pair<Boolean, Boolean>, Boolean> {
        override fun apply(pair: Pair<Boolean, Boolean>): Boolean {
            return pair.first && pair.second
        }
    }

    private object StartTaskingDoneConsumer : Consumer<Int> {
        @Throws(Exception::class)
        override fun accept(integer: Int) {
            AppLog.debug(TAG, "startTasking.dome:")
        }
    }

    private object StartTaskingErrorHandler : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            AppLog.error(TAG, "startTasking.err:$throwable")
            throwable.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "BackupTaskMgr"
        /**
         * One shared sentinel instance, also used as topTaskSubject's initial value.
         */
        private val EMPTY_TASK = BackupTask()
    }
}
