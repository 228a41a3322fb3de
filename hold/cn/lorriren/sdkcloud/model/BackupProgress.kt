package cn.lorriren.sdkcloud.model

import cn.lorriren.backupdomain.task.SrcBackupProgress

class BackupProgress(private val progress: SrcBackupProgress) {

    /**
     * Bytes done, not a percentage or a fraction.
     */
    fun getProgressValue(): Long = progress.doneBytes

    override fun toString(): String = progress.toString()
}
