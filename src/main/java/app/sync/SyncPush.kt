/*
 * Uploads pending sync actions in batches of up to ACTION_LIMIT and deletes them locally once the
 * server lists them as handled. runPushLoop keeps fetching, pushing and deleting while pending
 * actions remain. It resends batches whose result contains ids in albumIds, and it retries EpError
 * failures after a computed delay. Progress goes to a private stateSubject, and a final report
 * goes to EventMonitor.
 */
package app.sync

import android.os.SystemClock
import app.repository.RemoteChangeRepository
import app.repository.SyncActionRepository
import cn.lorriren.domain.space.SpaceContext
import cn.lorriren.utils.AppLog
import cn.lorriren.utils.error.EpError
import cn.lorriren.utils.monitor.EventMonitor
import io.reactivex.subjects.BehaviorSubject

class SyncPush(private val syncActionRepository: SyncActionRepository,
                        private val remoteChangeRepository: RemoteChangeRepository,
        private val spaceContext: SpaceContext) {

    private val stateSubject = BehaviorSubject.createDefault(
            SyncState(SyncState.SyncStatus.IDLE, SyncState.SyncType.PUSH, "start push", "", null))


    /**
     * Returns the repository's result, which runPushLoop only logs.
     */
    private fun deleteActions(ids: List<Long>): Boolean {
        return syncActionRepository.delete(ids)
    }

    private fun hasPendingActions(): Boolean {
        val hasAction = syncActionRepository.hasPendingActions()
        AppLog.verbose(TAG, "hasActions: " + hasAction)
        return hasAction
    }

    private fun reportPushRequest(errorCode: Int, pushAssetsCnt: Int) {
        var duration: Long
        try {
            duration = EventMonitor.peekTimerDuration("pushRequest", TAG)
        } catch (e: Exception) {
            e.printStackTrace()

            duration = -1
        }

        EventMonitor.reportSync("pushRequest", errorCode, duration, pushAssetsCnt)
    }

    private fun fetchActions(): List<SyncAction> {
        val syncActions = syncActionRepository.get(ACTION_LIMIT)
        return syncActions

    }

    private fun pushActions(syncActions: List<SyncAction>): AssetSyncPayload {
        val spaceId = if (spaceContext.isShare()) spaceContext.spaceId else 0L
        return remoteChangeRepository.sync(syncActions, spaceId)
    }

    @Throws(EpError::class)
    private fun runPushLoop(retry: Int) {
        EventMonitor.startTimer("pushRequest", TAG)
        var times = 0
        var failedTimes = 0
        var pushAssetsCnt = 0
        // The loop ends when no pending actions remain or when an EpError with delay -1 is
        // rethrown. Exceptions other than EpError are not caught here and propagate straight to
        // the caller.
        while (hasPendingActions() && (times <= retry)) {
            try {
                val actions = fetchActions()
                AppLog.verbose(TAG, "SyncAction.size() : " + actions.size)
                val result = pushActions(actions)
                AppLog.verbose(TAG, result.assetIds.toString())
                val resultIds = result.assetIds
                // Only ids in result.assetIds are removed; actions not listed stay pending and are
                // fetched again on the next pass.
                AppLog.verbose(TAG, "Action deleted : " + deleteActions(resultIds))
                // With retry 3, a batch that keeps returning albumIds is resent three times with a
                // 2 s sleep each, and on the fourth pass those ids are deleted and the counter is
                // reset. With retry 0, they are deleted on the first pass.
                if (result.albumIds.isNotEmpty()) {
                    // retry the failed actions a few times, then drop them
                    if (times != retry) {
                        times++
                        SystemClock.sleep(2000)
                    } else {
                        val errorIds = result.albumIds
                        deleteActions(errorIds)
                        times = 0
                    }
                } else {
                    times = 0
                }
                // Counts every fetched action, including any that were not deleted.
                pushAssetsCnt += actions.size
            } catch (e: EpError) {
                e.printStackTrace()
                failedTimes++
                AppLog.error(TAG, "push error:" + e)
                publishState(SyncState(SyncState.SyncStatus.ERROR, SyncState.SyncType.PUSH, "pushError: " + e.message, "同步出错", e))
                // failedTimes is never reset in this call, so the delay depends on the total
                // EpError count so far; a delay of -1 reports the failure and rethrows to runSync.
                val waitTime = failedTimes.delayFor()
                AppLog.error(TAG, "retry : " + failedTimes + ", waitTime = " + waitTime)
                if (waitTime == -1L) {
                    reportPushRequest(e.errorCode, pushAssetsCnt)
                    throw e
                } else {
                    SystemClock.sleep(waitTime)
                }
            }

        }
        // Reached only when the loop exits without a rethrow, and the report uses error code 0.
        publishState(SyncState(SyncState.SyncStatus.DONE, SyncState.SyncType.PUSH, "all change pushed !", "数据同步完成", null))
        reportPushRequest(0, pushAssetsCnt)
    }


    private fun publishState(state: SyncState) {
        stateSubject.onNext(state)
    }

    @Throws(EpError::class)
    fun push(retry: Int) {
        runPushLoop(retry)
    }

    companion object {
        private const val TAG = "SyncPush"
        private const val ACTION_LIMIT = 10
    }
}
