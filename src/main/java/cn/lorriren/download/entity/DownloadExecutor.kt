/*
 * Downloads one file over a resumable byte-range request and reports progress, completion or
 * errors to a DownloadListener. createTask wraps the listener in DownloadCallbackAdapter and
 * returns a DownloadTask whose futureTask must be run on some executor; running it calls execute.
 * If a file of the expected size already exists and its MD5 matches, execute reuses it. Otherwise
 * it downloads into a sibling temp file, resuming from whatever that file already holds, verifies
 * the MD5 and renames the temp file over the target. Cancelling or interrupting the running thread
 * ends the task without any callback.
 */
package cn.lorriren.download.entity

import android.os.SystemClock
import cn.lorriren.network.NetworkProxy
import cn.lorriren.utils.AppLog
import cn.lorriren.utils.FileDigest
import cn.lorriren.utils.FileUtils
import cn.lorriren.utils.IoUtils
import cn.lorriren.utils.ProgressCallback
import cn.lorriren.utils.error.ClientError
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.io.RandomAccessFile
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

class DownloadExecutor() {

    companion object {
        private const val TAG = "DownloadExecutor"
    }

    fun createTask(url: String, savePath: String, filesize: Long, md5: String, downloadListener: DownloadListener)= DownloadTask(url, savePath, filesize, md5, DownloadCallbackAdapter(downloadListener))

    class DownloadTask(
        private val url: String,
        private val savePath: String,
        private val size: Long,
        private val md5: String,
        private val publisher: ProgressCallback
    ) {

        // Built lazily on first access, so one FutureTask serves running the task, cancel, and the
        // isCancelled checks inside execute and downloadBytes.
        val futureTask: FutureTask<Unit> by lazy {
            FutureTask(Callable { execute() })
        }

        private fun execute() {
            try {
                // The full size is compared with free space even when part of the temp file is
                // already on disk.
                if (FileUtils.getFreeSpace() < size) {
                    publisher.onError(ClientError.CLIENT_IO_NOT_ENOUGH_SPACE("SD卡空间不足"))
                    return
                }

                val file = File(savePath)

                if (file.exists()) {
                    if (file.isDirectory) {
                        throw ClientError.CLIENT_TARGET_IS_DIRECTORY(savePath, "please delete file at first and try again")
                    }

                    // A file already at the expected length is checked instead of downloaded. Only
                    // an MD5 mismatch falls through to a fresh download; any other ClientError
                    // ends the task through the outer catch.
                    if (file.length() == size) {
                        try {
                            verifyMd5(file, md5)
                            publisher.onComplete()
                            return
                        } catch (d: ClientError) {
                            // 18004: md5 inconsistent
                            if (d.errorCode != 18004) {
                                throw d
                            }
                        }
                    }
                }

                val tmpName = "${savePath}.evertmp"
                val separator = File.separator
                val tmpPath = if (!savePath.startsWith(separator)) "$separator$tmpName" else tmpName
                // The target is replaced only after the temp file has passed the MD5 check in
                // createFile, and a false return is reported as a rename failure.
                if (!createFile(tmpPath, size, md5, url, publisher).renameTo(file)) {
                    throw ClientError.CLIENT_RENAME_FILE_FAILED(savePath)
                }
                publisher.onComplete()
            } catch (e: Exception) {
                AppLog.error(TAG, e)
                val currentThread = Thread.currentThread()
                // Cancellation and interruption are only logged, so a cancelled task calls neither
                // onError nor onComplete.
                if (currentThread.isInterrupted || futureTask.isCancelled) {
                    AppLog.debug(TAG, "thread isInterrupted, $savePath canceled")
                } else if (e is InterruptedException || e is IOException) {
                    publisher.onError(ClientError.CLIENT_DOWNLOAD_INTERRUPT("下载中断"))
                } else {
                    publisher.onError(e)
                }
            }
        }

        // With flag true, FutureTask interrupts the running thread, which the checks in execute
        // and downloadBytes treat as cancellation.
        fun cancel(flag: Boolean): Boolean {
            return futureTask.cancel(flag)
        }

        // On an MD5 mismatch the file is deleted before the error is rethrown, so a later run
        // starts from zero bytes instead of resuming bad data.
        private fun verifyWithRetry(file: File, md5: String) {
            try {
                verifyMd5(file, md5)
            } catch (e: ClientError) {
                // 18004: md5 inconsistent
                if (e.errorCode == 18004) {
                    FileUtils.deleteRecursively(file)
                    AppLog.debug(TAG, "md5 inconsistent, delete file")
                }

                throw e
            }
        }

        private fun verifyMd5(file: File, md5: String) {
            var md5temp = ""
            try {
                md5temp = FileDigest.md5File(file.absolutePath)
            } catch (ignore: IOException) {
                // ignore
            }
            if (md5 != md5temp) {
                throw ClientError.CLIENT_FILE_MD5_INCONSISTENT("file size: ${file.length()}", "下载文件md5与原数据不一致")
            }
        }

        private fun ensureFileExists(file: File) {
            if (!file.exists()) {
                FileUtils.ensureDirectory(File(file.parent))
                file.createNewFile()
            }
        }

        // The file must exist before downloadBytes reads its length as the resume offset, and
        // verification runs only after the download loop returns.
        private fun createFile(path: String, size: Long, md5: String, url: String, publisher: ProgressCallback): File {
            val file = File(path)
            ensureFileExists(file)
            downloadBytes(file, size, url, publisher)
            verifyWithRetry(file, md5)
            return file
        }

        // Loops until the file holds size bytes. Each attempt requests the range from the current
        // file length to size - 1 and writes at that offset; for example, with 400 of 1000 bytes
        // present it requests 400..999 and seeks to 400.
        private fun downloadBytes(file: File, size: Long, url: String, publisher: ProgressCallback) {
            var tryTimes = 0
            while (true) {
                AppLog.debug(TAG, "realDownload,tryTimes:${++tryTimes}")
                val localSize: Long = file.length()
                if (localSize >= size) return

                // Reset on every attempt, so retries continue only while each attempt receives at
                // least one chunk. An attempt that reads nothing rethrows its IOException.
                var hasProgress = false
                var inputStream: InputStream? = null
                var fileWriter: RandomAccessFile? = null
                try {
                    inputStream = NetworkProxy.download(url, localSize, size - 1).input()
                    fileWriter = RandomAccessFile(file, "rw")
                    fileWriter.seek(localSize)

                    var finishedBytes = localSize
                    val bytes = ByteArray(1024)
                    var len: Int
                    AppLog.debug(TAG, "realDownload,start reading")
                    while (inputStream.read(bytes).also { len = it } != -1) {
                        finishedBytes += len
                        fileWriter.write(bytes, 0, len)
                        publisher.onProgress(((localSize + finishedBytes) * 100 / size).toInt(), finishedBytes, size)
                        hasProgress = true
                    }
                    // Reaching end of stream ends the loop without rechecking the length; a short
                    // file is left to the MD5 check in createFile.
                    break
                } catch (e: Exception) {
                    AppLog.error(TAG, e)

                    if (Thread.currentThread().isInterrupted || futureTask.isCancelled) {
                        throw e
                    } else if (e is IOException && e !is InterruptedIOException) {
                        if (hasProgress) {
                            AppLog.debug(TAG, "hasProgress=true, retry")
                            SystemClock.sleep(1000L)
                        } else {
                            AppLog.debug(TAG, "hasProgress=false, throw")
                            throw e
                        }
                    } else {
                        throw e
                    }
                } finally {
                    // Both streams are closed after every attempt, including the ones that are
                    // retried.
                    IoUtils.closeStream(inputStream)
                    IoUtils.close(fileWriter)
                }
            }
        }

    }

    class DownloadCallbackAdapter(private val listener: DownloadListener) : ProgressCallback {

        /**
         * Only the byte counts are forwarded; the percentage p is not copied into the
         * DownloadProgress.
         */
        override fun onProgress(p: Int, finishedBytes: Long, totalBytes: Long) {
            val progress = DownloadProgress()
            // downloading
            progress.status = 2
            progress.finishedBytes = finishedBytes
            progress.totalBytes = totalBytes
            listener.onProgress(progress)
        }

        override fun onComplete() {
            AppLog.info(TAG, "onComplete")
            listener.onSuccess()
        }

        override fun onError(e: Exception) {
            e.printStackTrace()
            listener.onError(e)
        }
    }
}
