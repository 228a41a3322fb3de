/*
 * Coordinates background sync: each local change from the ChangeStore becomes sync actions, which
 * are saved and then request a run. A run pushes pending actions through SyncPush and then pulls
 * remote changes through SyncPull. Runs start automatically when triggerSubject and the network
 * signal are both true, or on demand through syncAndGetState. Both paths execute on one
 * single-thread scheduler, and runSync is also synchronized, so two runs never overlap. The last
 * published SyncState is kept in the volatile state field and emitted on stateSubject. Nothing is
 * subscribed until init() is called.
 */
package app.sync

import app.repository.SyncActionRepository
import cn.lorriren.appruntime.signal.DozeSignal
import cn.lorriren.appruntime.signal.NetworkSignal
import cn.lorriren.domain.core.entity.Change
import cn.lorriren.domain.store.ChangeStore
import cn.lorriren.domain.space.SpaceContext
import cn.lorriren.utils.AbsLoadingStateEntity
import cn.lorriren.utils.AppLog
import cn.lorriren.utils.NamedThreadFactory
import cn.lorriren.utils.error.EpError
import cn.lorriren.utils.monitor.EventMonitor
import cn.lorriren.utils.scheduler.IoScheduler
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class SyncManager(
        private val syncPull: SyncPull,
        private val syncPush: SyncPush,
        private val syncCheck: RemoteChangeHandler,
        private val changeMgr: ChangeStore,
        private val syncActionRepository: SyncActionRepository,
        private val networkSignal: NetworkSignal,
        private val syncSignal: DozeSignal,
        private val actionMapper: ActionMapper,
        private val spaceContext: SpaceContext) : AbsLoadingStateEntity() {

    /**
     * Written by publishState on the sync thread and read by triggerSync and syncAndGetState on
     * other threads, so it is volatile for cross-thread visibility.
     */
    @Volatile
    private var state = SyncState.idle()

    private val stateSubject = BehaviorSubject.createDefault(state)
    /**
     * Has no initial value, so combineLatest in subscribeAutoSync emits nothing until triggerSync
     * first runs; only true is ever pushed into it.
     */
    private val triggerSubject = BehaviorSubject.create<Boolean>()
    /**
     * Set to false on every trigger and set to true only after a run where both push and pull
     * succeed.
     */
    private val syncingSubject = BehaviorSubject.createDefault<Boolean>(false)

    private val disposables = CompositeDisposable()

    private lateinit var mScheduler: Scheduler

    init {
        // One worker thread, so every runSync call, automatic or from syncAndGetState, queues here
        // and runs in arrival order.
        val singleExe = Executors.newFixedThreadPool(1, NamedThreadFactory(TAG, false))
        mScheduler = Schedulers.from(singleExe)
    }

    /**
     * Must be called once to start both subscriptions; the constructor only builds the scheduler.
     */
    override fun init() {
        subscribeChanges()
        subscribeAutoSync()
    }

    private fun keepSelected(syncActionList: List<SyncAction>): List<SyncAction> {
        // Drops actions whose sync flag is false; an empty list, or one where every flag is false,
        // yields an empty list that is still saved and still leads to a trigger.
        return syncActionList.filter { syncAction -> syncAction.sync }
    }

    private fun mapChanges(change: Change<*, *>): List<SyncAction> {
        return actionMapper.toSyncActions(change)
    }

    private fun subscribeChanges() {
        val disposable = changeMgr.observeChanges()
                .observeOn(IoScheduler.getScheduler())
                .map { change -> mapChanges(change) }
                .doOnNext { syncActionList -> AppLog.debug(TAG, "no filter: " + syncActionList.size) }
                .map { syncActionList -> keepSelected(syncActionList) }
                .doOnNext { syncActionList -> AppLog.debug(TAG, "filter syncAction: " + syncActionList.size) }
                .doOnNext { syncAction -> saveActions(syncAction) }
                .doOnNext {
                    // new local actions stop a running pull
                    if (it.isNotEmpty()) {
                        abortPull()
                    }
                }
                .subscribeOn(IoScheduler.getScheduler())
                .subscribe({
                    // Runs for every change, even when no action was kept, so an empty list still
                    // requests a sync.
                    triggerSync("change subject " + it.size + " sync actions")
                }) { throwable ->
                    AppLog.error(TAG, throwable.toString())
                    throwable.printStackTrace()
                }
        disposables.add(disposable)
    }

    private fun abortPull() {
        syncPull.abort()
    }

    private fun subscribeAutoSync() {
        // Emits only while the latest trigger and the latest network state are both true.
        // throttleLatest emits the first value at once and the newest one after a one-second
        // window, so three triggers within one second cause at most two runs.
        val combine = Observable.combineLatest(triggerSubject, networkSignal.getState(), BiFunction<Boolean, Boolean, Boolean> { isActive, isAvailable -> isActive && isAvailable }).filter { aBoolean -> aBoolean }.throttleLatest(1, TimeUnit.SECONDS)
        // Automatic runs use a retry count of 3 and ignore runSync's Boolean result; the observer
        // only stores its Disposable so it is held with the others.
        combine.observeOn(mScheduler).doOnNext { aBoolean -> runSync(3) }.subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(o: Any) {}

            override fun onError(e: Throwable) {}

            override fun onComplete() {}
        })
    }

    /**
     * Push always runs before pull, and a push failure skips the pull. Every exit calls
     * markFullLoaded, but only a full success sets the doze signal and syncingSubject to true.
     * Returns false if either step fails.
     */
    @Synchronized
    private fun runSync(retry: Int): Boolean {
        try {
            AppLog.debug(TAG, "sync push")
            publishState(SyncState(SyncState.SyncStatus.RUNNING, SyncState.SyncType.PUSH, "pushing", "正在向上同步数据", null))
            syncPush.push(retry)
            publishState(SyncState(SyncState.SyncStatus.DONE, SyncState.SyncType.PUSH, "pushed", "向上同步数据完成", null))
        } catch (e: Exception) {
            AppLog.error(TAG, "push error", e)
            reportPushError(e)
            publishState(SyncState(SyncState.SyncStatus.ERROR, SyncState.SyncType.PUSH, "pushError:$e", "同步出错", e))
            e.printStackTrace()
            markFullLoaded()
            return false
        }

        try {
            AppLog.debug(TAG, "sync pull")
            publishState(SyncState(SyncState.SyncStatus.RUNNING, SyncState.SyncType.PULL, "pulling", "正在下拉数据", null))
            // An aborted pull returns normally from startPull, so an abort still reaches the
            // success path below.
            syncPull.startPull(retry)
            publishState(SyncState(SyncState.SyncStatus.DONE, SyncState.SyncType.PULL, "pulled", "数据下载完成", null))
        } catch (e: Exception) {
            AppLog.error(TAG, "pull error", e)
            reportPullError(e)
            publishState(SyncState(SyncState.SyncStatus.ERROR, SyncState.SyncType.PULL, "pullError:$e", "数据下拉出错", e))
            e.printStackTrace()
            markFullLoaded()
            return false
        }

        syncSignal.setState(true)

        markFullLoaded()

        syncingSubject.onNext(true)

        return true
    }

    /**
     * An EpError reports its own errorCode; any other exception reports -1.
     */
    private fun reportPullError(e: Exception) {
        EventMonitor.reportSync("pullError", if (e is EpError) e.errorCode else -1, e.message)
    }

    private fun reportPushError(e: Exception) {
        EventMonitor.reportSync("pushError", if (e is EpError) e.errorCode else -1, e.message)
    }

    private fun saveActions(actions: List<SyncAction>) {
        AppLog.debug(TAG, "saveAction , size: " + actions.size)
        syncActionRepository.insert(actions)
    }

    private fun publishState(state: SyncState) {
        this.state = state
        stateSubject.onNext(state)
    }

    /**
     * Safe to call from any thread because it only emits to the subjects; the run itself happens
     * later on mScheduler, once the network is available and the throttle allows.
     */
    fun triggerSync(reason: String) {
        AppLog.debug(TAG, "triggerSync reason: $reason")
        AppLog.debug(TAG, "triggerSync.state:" + state)
        triggerSubject.onNext(true)
        syncingSubject.onNext(false)
    }

    /**
     * Queues a push-then-pull on the sync thread with retry 0, without the network check used by
     * automatic runs, and waits behind any run already in progress. It then returns the last
     * published state, for example ERROR with type PULL when the pull failed.
     */
    fun syncAndGetState(): Single<SyncState> {
        return Single.just(0)
                .observeOn(mScheduler)
                .map {
                    runSync(0)
                    state
                }
    }

    companion object {
        private const val TAG = "SyncMgr"
    }
}
