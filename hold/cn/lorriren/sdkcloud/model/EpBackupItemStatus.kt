package cn.lorriren.sdkcloud.model

import cn.lorriren.backupdomain.task.BackupItemSnapshot
import cn.lorriren.backupdomain.task.SrcBackupProgress
import cn.lorriren.utils.error.EpError

/**
 * Read-only view of a backup item snapshot. Progress may be absent.
 */
class EpBackupItemStatus(
    private val backupItemStatus: BackupItemSnapshot,
    private val progress: SrcBackupProgress?
) {

    companion object

    fun getAssetId(): String {
        return backupItemStatus.assetId
    }

    fun getError(): EpError? {
        return backupItemStatus.error
    }

    /**
     * Null when no progress was given. Builds a new wrapper on every call.
     */
    fun getProgress(): BackupProgress? {
        return progress?.let { BackupProgress(it) }
    }

    fun getState(): Int {
        return backupItemStatus.state
    }

    override fun toString(): String {
        return "EpBackupItemStatus: assetId=${getAssetId()}, state=${getState()}, progress=${getProgress()}, err=${backupItemStatus.error}"
    }
}
