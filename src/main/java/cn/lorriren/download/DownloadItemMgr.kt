/*
 * Runs a download queue that keeps at most maxPoolSize items running. It pulls the next queued
 * rows from the DownloadItemStore and fetches each asset's original cloud file into its sourcePath
 * on a shared thread pool. Every transition goes through schedule(), which drops finished or
 * failed items from runningItems, publishes a snapshot list and refills free slots. Item state is
 * an integer kept in memory and in the store: 1 when enqueued, 2 while downloading, 3 on success,
 * 4 on failure and 0 when stopped by retainRemaining. Each change is emitted on allItemStatus and
 * reflected in itemsSubject.
 */
package cn.lorriren.download

import android.content.Intent
import android.net.Uri
import cn.lorriren.domain.space.SpaceContext
import cn.lorriren.domain.core.entity.AssetEntry
import cn.lorriren.domain.core.entity.AssetEntryPresenter
import cn.lorriren.domain.store.AssetEntryManager
import cn.lorriren.download.entity.DownloadExecutor
import cn.lorriren.download.entity.DownloadItem
import cn.lorriren.download.entity.DownloadListener
import cn.lorriren.download.entity.DownloadProgress
import cn.lorriren.download.store.DownloadItemStore
import cn.lorriren.utils.AppContext
import cn.lorriren.utils.AppLog
import cn.lorriren.utils.FileUtils
import cn.lorriren.utils.NamedThreadFactory
import cn.lorriren.utils.StoragePaths
import cn.lorriren.utils.error.ClientError
import cn.lorriren.utils.error.EpError
import cn.lorriren.utils.scheduler.IoScheduler
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/*
 * DownloadItemMgr负责下载任务的项目管理
 */
class DownloadItemMgr constructor(
    private val spaceContext: SpaceContext,
    private val assetEntryMgr: AssetEntryManager,
    private val downloadTaskRepository: DownloadItemStore,
    private val downloadExecutor: DownloadExecutor
) {
    private val tag = "DownloadItemMgr"

    /**
     * Only one item downloads at a time; fillRunningItems and enqueueItems both compare
     * runningItems.size against this value.
     */
    private val maxPoolSize = 1

    private val uniqueId = StoragePaths.ensureTmpDownloadDir()

    /**
     * Items currently claimed for download, keyed by sourcePath, so two items with the same path
     * share one entry; entries stay until removeEndedItems sees a state other than 2.
     */
    private val runningItems = ConcurrentHashMap<String, DownloadItem>()

    /**
     * Holds the latest snapshot list built by publishItems; it starts as an empty list, so a new
     * subscriber always receives a value.
     */
    private val itemsSubject = BehaviorSubject.createDefault<List<DownloadItem>>(ArrayList())

    //下载列表的状态变化
    private val allItemStatus = PublishSubject.create<DownloadItem>().toSerialized()

    private val currentIdSubject = BehaviorSubject.createDefault<String>("")

    /**
     * Sets the in-memory state of each item and emits one update per item; the store is not
     * written here.
     */
    private fun updateStatusAll(status: Int, items: Collection<DownloadItem>) {
        items.forEach { r ->
            r.state.getAndSet(status)
            notifyItemUpdated(r)
        }
    }

    /**
     * Emits the item object itself on the serialized subject, so calls from pool threads and
     * caller threads are serialized, then republishes the running snapshot.
     */
    private fun notifyItemUpdated(item: DownloadItem) {
        AppLog.info(tag, "updateStatus: $item")
        allItemStatus.onNext(item)
        publishItems()
    }

    /**
     * Writes the status in chunks of 800 ids. For 1700 ids, batches 0..2 cover [0,800), [800,1600)
     * and [1600,1700); for exactly 1600 ids, batch 2 starts at 1600 and returns early; an empty
     * list returns on the first pass.
     */
    private fun batchUpdateStatus(ids: List<Long>, state: Int) {
        for (batchIndex in 0..(ids.size / 800)) {
            val startIdx = batchIndex * 800
            if (startIdx >= ids.size) {
                return
            }
            var endIdx = (batchIndex + 1) * 800
            if (endIdx >= ids.size) {
                endIdx = ids.size
            }
            val idsTemp = ids.subList(startIdx, endIdx)
            this.downloadTaskRepository.updateStatus(idsTemp, state)
        }
    }

    /**
     * Synchronized because schedule() is reached both from callers and from download callbacks on
     * pool threads, so the size check and the claim happen under one lock. The same thread can
     * reenter through startDownload's error path, which the intrinsic lock allows.
     */
    @Synchronized
    private fun fillRunningItems() {
        if (runningItems.size >= maxPoolSize) {
            AppLog.debug(tag, "mRunningItems.size >= MAX_POOL_SIZE")
            return
        }
        val remainSize = maxPoolSize - runningItems.size
        // Asks the store for the first page of remainSize rows; with maxPoolSize 1 and an empty
        // map, that is one row.
        val items = this.downloadTaskRepository.queryPage(1, remainSize)
        /**
         * 1.先记录进runningItems
         * 2.更新状态为正在下载
         */
        AppLog.debug(tag, "fillNew items:${items.size}")
        for (newItem in items) {
            // The item is claimed in the map before startDownload, so it counts against
            // maxPoolSize and appears in published snapshots while it starts.
            runningItems[newItem.sourcePath] = newItem
            newItem.state.getAndSet(2)
            this.downloadTaskRepository.updateStatus(listOf(newItem.requestId), 2)
            updateStatusAll(2, listOf(newItem))
            startDownload(newItem)
            AppLog.debug(tag, "fill.new.updateState:${newItem.assetId}")
        }
    }

    /**
     * Builds the original-media URL from the template and cloudId; startDownload checks hasCloud
     * first, so this exception is not reached from there.
     */
    private fun getOriginalUrl(assetEntry: AssetEntry): String {
        if (!assetEntry.hasCloud()) {
            throw IllegalArgumentException("assetEntry not exist local and cloud")
        }
        return String.format(AssetEntryPresenter.templateMediaOriginal, assetEntry.asset.cloudId)
    }

    private fun setItemError(item: DownloadItem, e: java.lang.Exception) {
        // Keeps an EpError as it is and wraps any other exception through
        // ClientError.fromJavaException.
        item.error = if (e is EpError) e else ClientError.fromJavaException(e)
    }

    /**
     * Stamps the downloaded file's last-modified time with the asset's generatedAt. A missing
     * entry gives 0, and zero or negative times leave the file's own timestamp.
     */
    private fun applyModifiedTime(item: DownloadItem) {
        val localEntry =
            assetEntryMgr.getFirstEntryByAssetId(item.assetId)
        val mtime = localEntry?.asset?.generatedAt ?: 0L

        val file = File(item.sourcePath)
        if (file.exists()) {
            AppLog.info(tag, "save path = ${item.sourcePath}")
            if (mtime <= 0) {
                return
            }
            file.setLastModified(mtime)
        }
    }


    /**
     * Drops every entry whose state is not 2, such as done (3), failed (4) or stopped (0), using
     * the iterator's own remove.
     */
    private fun removeEndedItems() {
        with(runningItems.iterator()) {
            while (hasNext()) {
                val item = next()
                val state = item.value.state
                AppLog.debug(tag, "item state :${state.get()}| id: ${item.value.assetId}")
                if (state.get() != 2) {
                    AppLog.debug(tag, "download itemmgr removeEnded:${item.value.assetId}")
                    remove()
                }
            }
        }

    }

    /**
     * 重要,三步走
     */
    private fun schedule() {
        AppLog.debug(tag, "schedule:")
        // Order matters: ended items must leave the map before fillRunningItems counts free slots,
        // or a finished item would keep holding the single slot.
        removeEndedItems()
        publishItems()
        fillRunningItems()
    }

    private fun startDownload(item: DownloadItem) {
        val localEntry =
            assetEntryMgr.getFirstEntryByAssetId(item.assetId)
        // A missing or non-cloud entry fails the item at once, and schedule() moves on to the next
        // queued row.
        if (localEntry == null) {
            item.error = ClientError.CLIENT_FILE_NOT_EXISTS("assetEntry == null")
            markError(item)
            schedule()
            return
        }
        if (!localEntry.hasCloud()) {
            item.error = ClientError.CLIENT_FILE_NOT_EXISTS("assetEntry has no cloud")
            markError(item)
            schedule()
            return
        }
        val url = getOriginalUrl(localEntry)
        val asset = localEntry.asset
        val task: DownloadExecutor.DownloadTask = downloadExecutor.createTask(url, item.sourcePath, asset.size,
            asset.md5, object : DownloadListener {
                // Throttle state for this listener, so progress is reported at most about once per
                // second.
                private var lastTime: Long = System.currentTimeMillis()
                private var lastBytes: Long = 0

                override fun onProgress(progress: DownloadProgress) {
                    val now = System.currentTimeMillis()
                    val periodMs = now - lastTime
                    if (periodMs > 1000) {
                        val inc: Long = progress.finishedBytes - lastBytes
                        // The rate is the byte increase divided by whole elapsed seconds, using
                        // integer division. For example, 3,000,000 new bytes over 1500 ms gives
                        // 3,000,000 / 1, and over 2500 ms gives 1,500,000. The divisor is at least
                        // 1 because periodMs exceeds 1000.
                        progress.progress = (inc.toFloat()) / (periodMs.toLong() / 1000)
                        item.progress = progress
                        runningItems.put(item.sourcePath, item)
                        notifyItemUpdated(item)
                        lastTime = now
                        lastBytes = progress.finishedBytes
                    }
                }

                override fun onError(e: java.lang.Exception) {
                    AppLog.debug(tag, "onErr: assetId = ${item.assetId}, item,state: ${item.state.get()}")
                    // Acts only while the item is still downloading; retainRemaining sets state 0
                    // before cancelling, so errors caused by cancellation are ignored.
                    if (item.state.get() == 2) {
                        e.printStackTrace()
                        setItemError(item, e)
                        markError(item)
                        schedule()
                    }
                }

                // Order: set the file time, record and persist the done state, trigger the media
                // scan, then free the slot through schedule().
                override fun onSuccess() {
                    applyModifiedTime(item)
                    markDone(item)
                    scanMediaFile(item)
                    schedule()
                }
            })
        item.task = task
        // Runs on the companion's 10-thread pool, shared by all instances; how many downloads run
        // at once is limited by maxPoolSize, not by the pool.
        executorService.execute(task.futureTask)
    }

    private fun markDone(item: DownloadItem) {
        item.state.getAndSet(3)
        val size = FileUtils.getFileLength(item.sourcePath)
        // Final progress is built from the length of the file on disk rather than from the last
        // reported progress.
        item.progress = DownloadProgress(3, size, size)
        AppLog.debug(tag, "updateDoneStatus progress :${item.progress}")
        // The item is put back under sourcePath, so it stays in the map with state 3 until the
        // next removeEndedItems.
        runningItems[item.sourcePath] = item
        notifyItemUpdated(item)
        downloadTaskRepository.insert(listOf(item))
    }

    private fun markError(item: DownloadItem) {
        item.state.getAndSet(4)
        runningItems[item.sourcePath] = item
        AppLog.debug(tag, "updateErrorStatus :$item")
        notifyItemUpdated(item)
        downloadTaskRepository.insert(listOf(item))
    }

    private fun scanMediaFile(item: DownloadItem) {
        // Asks the media scanner to index the saved file through a broadcast on the app context.
        item.sourcePath?.let { Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(item.sourcePath))) }?.apply {
            AppContext.getContext().sendBroadcast(this)
        }
    }

    /**
     * Builds a new list holding a DownloadItem constructed from each running entry and pushes it
     * to itemsSubject.
     */
    private fun publishItems() {
        val list = ArrayList<DownloadItem>()
        for (value in runningItems.values) {
            list.add(DownloadItem(value))
        }
        itemsSubject.onNext(list)
    }

    /**
     * 1.更新数据库状态
     * 2.runnings 进行开启下载
     */
    fun enqueueItems(items: List<DownloadItem>) {
        AppLog.debug(tag, "enqueueItem: $items")

        val ids = ArrayList<Long>(items.size)
        for (item in items) {
            ids.add(item.requestId)
        }
        batchUpdateStatus(ids, 1)

        // Schedules only when a slot is free; otherwise the running item's completion calls
        // schedule() and picks up the newly queued rows.
        if (runningItems.size < maxPoolSize) {
            schedule()
        }
    }

    /**
     * 1.当前所有任务的状态
     */
    fun observeAllItemStatus(): Observable<DownloadItem> {
        return allItemStatus.subscribeOn(IoScheduler.getScheduler())
    }

    fun getDownloadItems(): List<DownloadItem> {
        return this.downloadTaskRepository.getItems()
    }

    /**
     * 1.更新remainAssets的状态到数据库
     * 2.runningItems取消下载并更新状态
     * 3.通知状态变化
     * 4.清除结束的item:removeEndedItems
     * 5.schedule
     */
    fun retainRemaining(remainAssets: Collection<DownloadItem>) {
        val requestIdsRemain = ArrayList<Long>(remainAssets.size)
        for (remainAsset in remainAssets) {
            requestIdsRemain.add(remainAsset.requestId)
        }
        // Remaining items are reset to status 0 in the store; running items are reset only in
        // memory here.
        this.downloadTaskRepository.updateStatus(requestIdsRemain, 0)
        /**
         * 对runningItems 取消task
         */
        for (value in runningItems.values) {
            // State is set to 0 before cancel, so the task's onError ignores the cancellation.
            value.state.getAndSet(0)
            value.task?.cancel(true)
        }
        // Subscribers see each running item twice, first after its state is set to 5 and then
        // after 0; remaining items get one event with 0.
        updateStatusAll(5, runningItems.values)
        updateStatusAll(0, runningItems.values)
        updateStatusAll(0, remainAssets)
        // Every running item now has state 0, so this empties runningItems before schedule()
        // refills from the store.
        removeEndedItems()
        schedule()
    }

    fun addItems(items: List<DownloadItem>) {
        enqueueItems(items)
    }


    companion object {
        /**
         * Shared by every DownloadItemMgr instance.
         */
        private val executorService: ExecutorService =
            Executors.newFixedThreadPool(10, NamedThreadFactory("DownloadExecutor", false))
    }
}
