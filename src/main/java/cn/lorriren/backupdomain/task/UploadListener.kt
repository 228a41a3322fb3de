/*
 * Receives progress, completion and failure callbacks from one backup upload task.
 */
package cn.lorriren.backupdomain.task

interface UploadListener {
    fun onStart(progress: ByteProgress)

    fun onComplete()

    fun onError(e: Exception)
}
