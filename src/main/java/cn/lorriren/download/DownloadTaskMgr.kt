/*
 * Keeps a DownloadTaskQueue in step with the download switch and with per-item status events from
 * DownloadItemMgr. start() rebuilds the queue's three maps from the stored items, then follows the
 * enable setting. Enabling marks the queue running and re-enqueues waiting items; disabling marks
 * it stopped and has DownloadItemMgr reset running and waiting items. Each item event is applied
 * through onTaskStateChanged, and the queue is republished on taskSubject. The initial rebuild and
 * the item-event handling run on a single-thread scheduler named after the space type.
 */
package cn.lorriren.download

import cn.lorriren.domain.gallery.data.AssetExtraInfoDao
import cn.lorriren.domain.space.SpaceContext
import cn.lorriren.domain.store.AssetEntryManager
import cn.lorriren.download.entity.DownloadSwitch
import cn.lorriren.download.entity.DownloadTaskQueue
import cn.lorriren.utils.AppLog
import cn.lorriren.utils.NamedThreadFactory
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.Executors

class DownloadTaskMgr constructor(
    private val spaceContext: SpaceContext,
    private val downloadItemMgr: DownloadItemMgr,
    private val downloadSetting: DownloadSwitch,
    private val assetExtraRepository: AssetExtraInfoDao,
    private val assetEntryMgr: AssetEntryManager
) {
    private val task = DownloadTaskQueue()

    private val compositeDisposable = CompositeDisposable()

    private val taskSubject = BehaviorSubject.createDefault<DownloadTaskQueue>(task)

    /**
     * One thread, so work posted to this scheduler runs one step at a time.
     */
    private val scheduler: Scheduler =
        Schedulers.from(Executors.newFixedThreadPool(1, NamedThreadFactory("DownloadTaskMgr${spaceContext.spaceType}", false)))


    /**
     * Items with state 4 go into completedTasks, states up to 2 into waitingTasks, and every item
     * into allTasks, all keyed by sourcePath; states 3 and 5 appear only in allTasks.
     */
    private fun rebuildTaskLists() {
        task.completedTasks.clear()
        task.waitingTasks.clear()
        task.allTasks.clear()

        for (downloadItem in downloadItemMgr.getDownloadItems()) {
            if (downloadItem.state.get() == 4) {
                task.completedTasks[downloadItem.sourcePath] = downloadItem
            } else if (downloadItem.state.get() <= 2) {
                task.waitingTasks[downloadItem.sourcePath] = downloadItem
            }
            task.allTasks[downloadItem.sourcePath] = downloadItem
        }
    }

    /**
     * task stop
     * 1.state 改为2
     * 2.downloadItemMgr处理业务
     */
    private fun stopTask() {
        task.state = 2
        downloadItemMgr.retainRemaining(task.waitingTasks.values)
        publishTask()
    }

    /**
     * With no waiting items, nothing is enqueued and the state stays as startTask set it (1).
     */
    private fun restartTask() {
        if (!task.waitingTasks.isEmpty()) {
            task.state = 3
            downloadItemMgr.addItems(task.waitingTasks.values.toList())
        }
    }

    private fun startTask() {
        task.state = 1
        restartTask()
        publishTask()
    }

    /**
     * 1.状态变化更新task
     * 2.发布task
     */
    private fun subscribeItems() {
        val disposable = downloadItemMgr.observeAllItemStatus()
            .observeOn(scheduler)
            .subscribe({ downloadItem ->
                task.onTaskStateChanged(downloadItem)
                // Each item event is applied to the queue before it is republished, on the
                // scheduler thread.
                publishTask()
            }, { t ->
                AppLog.error(TAG, t.message)
            }, {
                // onComplete
            }, {
                AppLog.info(TAG, "downloadItemMgr start working!")
            })
        compositeDisposable.add(disposable)
    }

    private fun checkDownloadEnable() {
        val disposable = Observable.just(0)
            .doOnNext {
                // The lists are rebuilt once per subscription, not on every change of the switch.
                rebuildTaskLists()
            }
            .flatMap {
                downloadSetting.observeDownloadEnable()
            }
            .doOnNext {
                AppLog.info(TAG, "downloadEnable = $it")
            }
            .subscribeOn(scheduler)
            .subscribe({
                // voice is the current enable flag; each emission from the switch chooses between
                // startTask and stopTask.
                voice ->
                if (voice) {
                    startTask()
                } else {
                    stopTask()
                }
            }, { t->
                AppLog.error(TAG, t)
            }, {
                AppLog.info(TAG, "downloadTaskMgr start working!")
            })
        compositeDisposable.add(disposable)
    }


    fun setDownloadEnable(enabled: Boolean) {
        downloadSetting.setDownloadEnable(enabled)
    }

    /**
     * Each call adds two more subscriptions to compositeDisposable.
     */
    fun start() {
        checkDownloadEnable()
        subscribeItems()
    }

    private fun publishTask() {
        AppLog.debug(TAG, task.toString())
        // Emits the same mutable queue object every time.
        taskSubject.onNext(task)
    }

    companion object {
        private const val TAG = "DownloadTaskMgr"
    }

}
