/*
 * Starts a file download through the Downloader library into a folder chosen at call time, and
 * logs success or failure from its listener.
 */
package com.bytedance.ies.android.rifle.initializer.ad.download

import android.content.Context
import android.os.Environment
import com.bytedance.ies.android.rifle.utils.RifleLogger
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo
import com.ss.android.socialbase.downloader.model.HttpHeader

/** Downloads a page's file into the public Downloads folder (or the app's own when it cannot be used). */
object DownloadUtils {
    @JvmStatic
    fun download(context: Context, url: String?, fileName: String?, headers: List<HttpHeader>): Int {
        // Returns 0 without downloading when the url or file name is null or empty; otherwise
        // returns whatever download() returns.
        if (url.isNullOrEmpty() || fileName.isNullOrEmpty()) return 0
        val publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // Uses the public folder only if it exists or can be created and is writable. Otherwise it
        // uses the app's external Downloads folder, or the internal files folder when
        // getExternalFilesDir returns null.
        val dir = if ((publicDir.exists() || publicDir.mkdirs()) && publicDir.canWrite()) publicDir
        else context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
        return Downloader.with(context.applicationContext).url(url).name(fileName).savePath(dir.absolutePath)
            .extraHeaders(headers).subThreadListener(object : AbsDownloadListener() {
                override fun onSuccessed(downloadInfo: DownloadInfo?) {
                    RifleLogger.d("DownloadUtils", "downloaded $url into ${dir.absolutePath}/$fileName")
                }

                override fun onFailed(downloadInfo: DownloadInfo?, baseException: BaseException?) {
                    RifleLogger.e("DownloadUtils", "download of $url failed", baseException)
                }
            }).download()
    }
}
