package cn.lorriren.sdkcloud.model

import cn.lorriren.backupdomain.task.BackupTaskState

class EpBackupStatus(private val backupStatus: BackupTaskState) {

    companion object

    fun getErrorCount(): Int {
        return backupStatus.errorCount
    }

    fun getEvent(): Int {
        return backupStatus.event
    }

    /**
     * Passes hasInitChargeReason through unchanged.
     */
    fun isReady(): Boolean {
        return backupStatus.hasInitChargeReason
    }

    fun getHoldReason(): Int {
        return backupStatus.reason
    }

    fun getRemain(): Int {
        return backupStatus.remainCount
    }

    fun getSpeedInByte(): Int {
        return backupStatus.speed
    }

    fun getState(): Int {
        return backupStatus.state
    }

    override fun toString(): String {
        // holdReason is printed in binary, e.g. 5 shows as 101.
        return "EpBackupStatus: state: ${getState()}  remain: ${getRemain()}  event: ${getEvent()}  errorCount: ${getErrorCount()} holdReason: ${Integer.toBinaryString(getHoldReason())} speedInByte: ${getSpeedInByte()}"
    }
}
