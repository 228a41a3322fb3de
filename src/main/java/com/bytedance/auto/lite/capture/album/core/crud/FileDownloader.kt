/*
 * Downloads the original-resolution copy of a cloud asset into the inner album folder.
 * downloadOriginalFile gets the resource URL and auth headers from the cloud SDK and opens a
 * stream through AlbumNetworkImpl. It then builds the target name from the asset, and saveFile
 * copies the stream to disk before calling the progress callback. Any failure along the way is
 * only logged, so callers receive no error and the callback is not called.
 */
package com.bytedance.auto.lite.capture.album.core.crud

import cn.lorriren.sdkcloud.LorrirenSdkCloud
import cn.lorriren.sdkcloud.model.VideoResolution
import cn.lorriren.sdkcommon.asset.AssetEntryItem

import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.capture.album.core.dep.AlbumNetworkImpl
import com.bytedance.auto.lite.capture.album.core.innerPath

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * 类描述  文件下载器
 *
 *
 * 通过素材资源信息+鉴权头，下载素材
 */

@Suppress("PrivatePropertyName")
object FileDownloader {

    /**
     * 本地文件存储路径
     */
    private val downloadParentPath: String by lazy {
        // The value is read once, on first use, so later changes to innerPath are not seen here.
        innerPath
    }

    private const val TAG = "AutoCapture"

    // 文件名前缀
    private const val PREFIX_ALBUM_FILE = "album_file_"

    // 图片后缀
    private const val SUFFIX_IMAGE = ".png"

    // 视频后缀
    private const val SUFFIX_VIDEO = ".mp4"


    private fun generateTargetFilePathByAssetInfo(assetEntry: AssetEntryItem): String {

        val asset = assetEntry.asset
        // This holds only the extension. For example, an image asset with cloudId 42 becomes
        // album_file_42.png under downloadParentPath, and an asset that is neither image nor video
        // gets no extension.
        val filePureName = when {
            asset.isImage -> SUFFIX_IMAGE
            asset.isVideo -> SUFFIX_VIDEO
            else -> ""
        }
        return File(downloadParentPath, PREFIX_ALBUM_FILE + asset.cloudId + filePureName).absolutePath
    }

    private fun saveFile(stream: InputStream, path: String, progress: (Long) -> Unit) {
        val file = File(path)
        // An existing file at the target is removed first, so a repeated download replaces it.
        if (file.exists()) {
            file.delete()
        }
        FileOutputStream(path).use { out ->
            val bis = stream as? BufferedInputStream ?: BufferedInputStream(stream, DEFAULT_BUFFER_SIZE)
            val bos = BufferedOutputStream(out, DEFAULT_BUFFER_SIZE)
            val totalBytes = bis.copyTo(bos)
            bos.flush()
            // The callback runs once, after the whole copy, with the total number of bytes
            // written.
            progress(totalBytes)
        }
    }

    fun downloadOriginalFile(asset: AssetEntryItem, progress: ((Long, Long) -> Unit)? = null) {
        try {
            val cloudInstance = LorrirenSdkCloud
            val loadPath = cloudInstance.getResourceUrl(asset, VideoResolution.Origin).toString()
            val headers = cloudInstance.authHeaders.associate { it.key to it.value }
            val streamSource = AlbumNetworkImpl.download(loadPath, headers)
            val stream = streamSource.input()
            val targetPath = generateTargetFilePathByAssetInfo(asset)
            saveFile(stream, targetPath) {
                val total = streamSource.length()
                LogUtils.d(TAG, "Download file progress: total:$total, done: $it")
                progress?.invoke(total, it)
            }
        } catch (e: Throwable) {
            LogUtils.e(TAG, "Download file error: $e")
        }
    }

}
