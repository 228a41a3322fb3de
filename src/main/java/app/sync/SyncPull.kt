/*
 * Pulls remote changes page by page. It resumes from the page token stored in paginationRepository
 * and saves the new token after each page. It stops when a page reports no more data, when abort
 * is called, or when failures exceed the retry budget. Each page's raw result goes to every
 * PullResultHandler, and onDone is called on each handler after the last page. Progress goes to a
 * private stateSubject, while timing and page counts are reported to EventMonitor.
 */
package app.sync

import android.os.SystemClock
import app.handler.PullResultHandler
import app.repository.PaginationRepository
import app.repository.RemoteChangeRepository
import cn.lorriren.domain.data.mapper.PullInfoMapper
import cn.lorriren.domain.space.SpaceContext
import cn.lorriren.utils.AppLog
import cn.lorriren.utils.error.EpError
import cn.lorriren.utils.monitor.EventMonitor
import io.reactivex.subjects.BehaviorSubject

class SyncPull(private val remoteChangeRepository: RemoteChangeRepository, private val paginationRepository: PaginationRepository, private val spaceContext: SpaceContext, private val getCoreResultHandler: PullInfoMapper, private val syncPullResultHandlers: Set<@JvmSuppressWildcards PullResultHandler>) {
    /**
     * Set by abort from another thread and checked only at the top of each pass, so a page already
     * in flight finishes before the loop stops.
     */
    @Volatile
    private var aborted = false

    private val stateSubject = BehaviorSubject.createDefault(SyncState(SyncState.SyncStatus.IDLE, SyncState.SyncType.PULL, "start pull", "", null))

    fun abort() {
        aborted = true
    }

    fun startPull(retry: Int) {
        pull(retry)
    }

    private fun pull(retry: Int) {
        runPullLoop(retry)
    }

    private fun publishState(state: SyncState) {
        stateSubject.onNext(state)
    }

    private fun reportPullRequest(errorCode: Int, assetPullTimes: Int, tagPullTimes: Int) {
        var duration: Long
        try {
            duration = EventMonitor.peekTimerDuration("pullRequest", TAG)
        } catch (e: Exception) {
            e.printStackTrace()

            duration = -1
        }

        EventMonitor.reportSync("pullRequest", errorCode, duration, assetPullTimes, tagPullTimes)
    }

    @Synchronized
    private fun runPullLoop(retry: Int) {
        EventMonitor.startTimer("pullRequest", TAG)
        // Cleared at every start, so an abort requested before the loop begins has no effect on
        // this run.
        aborted = false
        var assetPullTimes = 0
        var tagPullTimes = 0
        var failedTimes = 0
        while (true) {
            if (aborted) {
                AppLog.debug(TAG, "abort=true, abort")
                publishState(SyncState(SyncState.SyncStatus.ABORT, SyncState.SyncType.PULL, "pull.abort", "同步中断", null))
                break
            }
            publishState(SyncState(SyncState.SyncStatus.RUNNING, SyncState.SyncType.PULL, "pull.running", "正在同步", null))
            val pageToken = paginationRepository.pageToken
            try {
                // A shared space passes its spaceId; otherwise 0 is sent.
                val toLong = if (spaceContext.isShare()) spaceContext.spaceId else 0L
                val pullResult = remoteChangeRepository[pageToken, toLong]
                publishState(SyncState(SyncState.SyncStatus.RUNNING, SyncState.SyncType.PULL, "pull.personal.running", "正在更新个人空间", null))
                val pullInfo = getCoreResultHandler.convert(pullResult)
                publishState(SyncState(SyncState.SyncStatus.RUNNING, SyncState.SyncType.PULL, "pull.space.running", "正在更新共享空间", null))
                for (pullResultHandler in syncPullResultHandlers) {
                    pullResultHandler.onResult(pullResult)
                }
                // Saved before the hasMore check, so a later pull or retry continues from the next
                // page; a null token is stored as an empty string.
                paginationRepository.pageToken = pullInfo.pageToken ?: ""
                assetPullTimes += pullInfo.tempAssetsCount
                tagPullTimes += pullInfo.tempTagsCount
                if (pullInfo.hasMore) {
                    // Only a successful page that has more data resets the count, so failedTimes
                    // counts failures since the last good page.
                    failedTimes = 0
                } else {
                    AppLog.debug(TAG, "assets no more page, done")
                    publishState(SyncState(SyncState.SyncStatus.DONE, SyncState.SyncType.PULL, "assets no more page, done", "数据同步完成", null))
                    for (pullResultHandler in syncPullResultHandlers) {
                        pullResultHandler.onDone()
                    }
                    break
                }
            } catch (throwable: Throwable) {
                failedTimes++
                AppLog.error(TAG, "pull error", throwable)
                publishState(SyncState(SyncState.SyncStatus.ERROR, SyncState.SyncType.PULL, "pullError:$throwable", "数据拉取出错", throwable))
                // Every failure is reported. With retry 3, the fourth failure in a row rethrows,
                // and a delay of -1 rethrows at once; otherwise the thread sleeps and then retries
                // with the same stored page token.
                val waitTime = failedTimes.delayFor()
                AppLog.error(TAG, "retry : " + failedTimes + ", waitTime = " + waitTime)
                reportPullRequest(if (throwable is EpError) throwable.errorCode else -1, assetPullTimes, tagPullTimes)
                if (waitTime == -1L) {
                    throw throwable
                } else if (failedTimes > retry) {
                    throw throwable
                } else {
                    SystemClock.sleep(waitTime)
                }
            }
        }

        // Reached after both normal completion and an abort, and each is reported with error code
        // 0.
        reportPullRequest(0, assetPullTimes, tagPullTimes)
    }

    companion object {
        private const val TAG = "SyncPull"
    }
}
