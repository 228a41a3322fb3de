/*
 * A read-only view over a BackupTaskState in which every getter reads the wrapped state on each
 * access instead of copying it. isReady reports hasInitChargeReason under a different name.
 */
package cn.lorriren.sdkcloud.model

import cn.lorriren.backupdomain.task.BackupTaskState

class EpBackupStatus(private val backupStatus: BackupTaskState) {

    companion object

    val errorCount: Int
        get() = backupStatus.errorCount

    val event: Int
        get() = backupStatus.event

    val isReady: Boolean
        get() = backupStatus.hasInitChargeReason()

    val holdReason: Int
        get() = backupStatus.reason

    val remain: Int
        get() = backupStatus.remainCount

    val speedInByte: Int
        get() = backupStatus.speed

    val state: Int
        get() = backupStatus.state

    override fun toString(): String {
        // holdReason is printed in binary, so a reason of 5 shows as 101.
        return "EpBackupStatus: state: ${state}  remain: ${remain}  event: ${event}  errorCount: ${errorCount} holdReason: ${Integer.toBinaryString(holdReason)} speedInByte: ${speedInByte}"
    }
}
