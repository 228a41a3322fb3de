/*
 * Declares listener hooks for reporting a task's progress, an error, and completion.
 */
package cn.lorriren.utils

interface ProgressCallback {

    fun onProgress(max: Int, progress: Long, total: Long)

    fun onError(e: Exception)

    fun onComplete()
}
