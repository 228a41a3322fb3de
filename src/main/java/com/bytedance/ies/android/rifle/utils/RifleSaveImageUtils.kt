/*
 * Shows a one-item save-image menu and, once the user picks it, makes sure storage write
 * permission is held before downloading the image into the camera folder. saveImageWithPermission
 * drives the flow. It saves at once when permission is already granted; otherwise it asks through
 * the hosting Activity and calls saveImage only after all permissions are granted. saveImage hands
 * the URL to the Downloader and, on success, asks the media scanner to index the new file and
 * posts a toast. On both success and failure the listener unregisters itself.
 */
package com.bytedance.ies.android.rifle.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.webkit.URLUtil

import com.bytedance.ies.android.base.runtime.permission.OnPermissionGrantCallback
import com.bytedance.ies.android.base.runtime.permission.PermissionUtils
import com.bytedance.ies.android.base.runtime.thread.ThreadUtils
import com.bytedance.ies.android.rifle.impl.core.R
import com.bytedance.ies.uikit.dialog.AlertDialog
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo

import java.io.File

internal object RifleSaveImageUtils {

    @JvmStatic
    fun saveImageWithPermission(context: Context, url: String) {
        AlertDialog
            .Builder(context)
            .setItems(arrayOf(
                context.getString(R.string.rifle_webview_save_image)
            )) { dialog, which ->
                if (PermissionUtils.hasPermissions(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    saveImage(context, url)
                    return@setItems
                }
                // Permission requests need an Activity, so the context's wrapper chain is
                // unwrapped; when none is found, the no-permission toast is shown instead of
                // asking.
                val activity = RifleViewUtils.getActivity(context)
                activity?.let {
                    PermissionUtils.requestPermissions(it, object :
                        OnPermissionGrantCallback {
                        override fun onAllGranted() {
                            saveImage(context, url)
                        }

                        override fun onNotGranted(unGrantedPermissions: Array<out String>) {
                            RifleViewUtils.showToast(context, R.string.rifle_tips_no_sd_permission)
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } ?: RifleViewUtils.showToast(context, R.string.rifle_tips_no_sd_permission)
            }.show()
    }

    @JvmStatic
    private fun saveImage(context: Context, url: String) {
        val path = StorageCompat.getSystemCameraDir(context)
        val file = File(path)
        // The target folder is created when missing so the downloader has a place to write.
        if (!file.exists()) {
            file.mkdirs()
        }
        // The image/jpeg hint supplies an extension when the URL gives none. The same name is
        // reused below to rebuild the saved file's path.
        val fileName =
            URLUtil.guessFileName(url, null, "image/jpeg")
        // Listener callbacks run off the main thread, which is why the success toast is posted to
        // the main handler.
        Downloader.with(context.applicationContext).url(url).name(fileName).savePath(path).subThreadListener(object : AbsDownloadListener() {
            override fun onSuccessed(downloadInfo: DownloadInfo?) {
                super.onSuccessed(downloadInfo)
                // Both the scan broadcast and MediaScannerConnection point at path plus fileName,
                // so they must match what was passed to the downloader for the gallery to see the
                // image.
                context.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(File(path, fileName))
                    )
                )
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(File(path, fileName).path),
                    null,
                    null
                )
                ThreadUtils.getMainThreadHandler().post {
                    RifleViewUtils.showToast(context, R.string.rifle_tips_have_store_in_camera)
                }
                val downloader = Downloader.getInstance(context)
                // With no DownloadInfo, the id falls back to 0 when unregistering.
                val downloadId = downloadInfo?.id ?: 0
                downloader.removeSubThreadListener(downloadId, this)
            }

            // Failure shows no message; it only unregisters this listener.
            override fun onFailed(downloadInfo: DownloadInfo?, baseException: BaseException?) {
                super.onFailed(downloadInfo, baseException)
                val downloader = Downloader.getInstance(context)
                val downloadId = downloadInfo?.id ?: 0
                downloader.removeSubThreadListener(downloadId, this)
            }
        }).download()
    }

}
