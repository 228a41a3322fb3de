/*
 * Receives progress updates, a failure or a final success from one download.
 */
package cn.lorriren.download.entity

interface DownloadListener {
    fun onProgress(progress: DownloadProgress)

    fun onError(e: Exception)

    fun onSuccess()
}
