/*
 * Carries manual sync outcomes to callers: success with null err, or failure with an EpError; the
 * default callback only logs.
 */
package cn.lorriren.sdkcloud

import cn.lorriren.utils.AppLog
import cn.lorriren.utils.error.EpError

interface SyncCallback {
    fun onSyncResult(state: ManualSyncState)
    data class ManualSyncState(val isSuccess: Boolean, val err: EpError?)
    object LoggingSyncCallback : SyncCallback {
        override fun onSyncResult(state: ManualSyncState) {
            AppLog.debug("xxx", "SyncCallBack:$state")
        }
    }
}
