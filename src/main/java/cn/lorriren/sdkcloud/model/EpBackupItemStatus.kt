package cn.lorriren.sdkcloud.model

import cn.lorriren.backupdomain.task.BackupItemSnapshot
import cn.lorriren.backupdomain.task.BackupProgress as SrcBackupProgress
import cn.lorriren.utils.error.EpError

/**
 * Read-only view of a backup item snapshot. Progress may be absent.
 */
class EpBackupItemStatus(
    private val backupItemStatus: BackupItemSnapshot,
    private val srcProgress: SrcBackupProgress?
) {

    companion object {
        /** state of an item whose file is in the cloud */
        const val DONE = 1

        /** state of an item whose upload failed (see error) */
        const val ERROR = 4
    }

    val assetId: String
        get() = backupItemStatus.assetId

    val error: EpError?
        get() = backupItemStatus.error

    /**
     * Null when no progress was given. Builds a new wrapper on every call.
     */
    val progress: BackupProgress?
        get() = srcProgress?.let { BackupProgress(it) }

    val state: Int
        get() = backupItemStatus.state

    override fun toString(): String {
        return "EpBackupItemStatus: assetId=${assetId}, state=${state}, progress=${progress}, err=${backupItemStatus.error}"
    }
}
