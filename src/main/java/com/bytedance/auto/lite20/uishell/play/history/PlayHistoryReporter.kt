/*
 * Debounces play-history uploads by item id. Each report cancels any pending job for that id and
 * launches a new one on the IO dispatcher in the caller's scope. That job waits 100 ms and then
 * submits through UgcRepo. Every access to the shared tasks map synchronizes on the map itself.
 */
package com.bytedance.auto.lite20.uishell.play.history

import androidx.collection.ArrayMap
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.repo.UgcRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.Dispatchers

object PlayHistoryReporter {

    private const val TAG = "PlayHistoryReporter"

    private val tasks = ArrayMap<String, Job>()

    private suspend fun realHistoryReport(model: FeedItemModel, position: Int): Any? = try {
        // During this wait, a newer report for the same id can cancel this job before anything is
        // sent.
        delay(100)
        UgcRepo.submitHistory(model, position).awaitFirst()
        LogUtils.d(TAG, "realHistoryReport, id: ${model.itemId}, position: $position")
        synchronized(tasks) { tasks.remove(model.itemId) }
    } catch (e: Throwable) {
        // 上报失败时忽略
        Unit
    }

    fun reportMediaPlayHistory(media: FeedItemModel, position: Int, scope: CoroutineScope) {
        LogUtils.d(TAG, "reportMediaPlayHistory, id: ${media.itemId}, position: $position")

        synchronized(tasks) {
            tasks.get(media.itemId)?.cancel()

            tasks[media.itemId] = scope.launch(Dispatchers.IO) {
                realHistoryReport(media, position)
            }
        }
    }

}
