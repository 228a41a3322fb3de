/*
 * Wraps the backup domain's progress, exposing only its done byte count and delegating toString.
 */
package cn.lorriren.sdkcloud.model

import cn.lorriren.backupdomain.task.BackupProgress as SrcBackupProgress

class BackupProgress(private val progress: SrcBackupProgress) {

    val progressValue: Long
        get() = progress.doneBytes

    override fun toString(): String = progress.toString()
}
