/*
 * Implements the upload contract with ApiServiceImpl requests run through NetworkProxy.
 * uploadAsset sends the asset's metadata together with tags and a Base64 JPEG thumbnail, then maps
 * the server's asset into an AssetStatusInfo. getUploadOffset asks the server where a file's bytes
 * should resume. uploadChunk then sends one byte range starting at that offset, of about 30 MB, or
 * up to the end of the file when little remains. UploadBody streams that range in small pieces and
 * updates the shared ByteProgress after each one.
 */
package cn.lorriren.cloud.impl.repo

import android.util.Base64
import cn.lorriren.backupdomain.repository.BackupUploadRepository
import cn.lorriren.backupdomain.task.AssetStatusInfo
import cn.lorriren.backupdomain.task.ByteProgress
import cn.lorriren.domain.space.SpaceContext
import cn.lorriren.domain.core.entity.Asset
import cn.lorriren.domain.core.entity.AssetMeta
import cn.lorriren.network.NetworkProxy
import cn.lorriren.network.UploadFile
import cn.lorriren.network.api.ApiServiceImpl
import cn.lorriren.network.data.NAsset
import cn.lorriren.network.data.NBusinessInfo
import cn.lorriren.network.data.NTagV2
import cn.lorriren.network.entity.NAssetUploadRequest
import cn.lorriren.network.entity.NAssetUploadResponse
import cn.lorriren.utils.AppLog
import cn.lorriren.utils.BitmapUtils
import cn.lorriren.utils.FileUtils
import cn.lorriren.utils.error.ClientError
import cn.lorriren.utils.error.EpError
import cn.lorriren.utils.monitor.EventMonitor
import cn.lorriren.utils.property.AppSettings
import java.io.File
import java.io.IOException
import java.io.OutputStream
import kotlin.math.min

class BackupUploadRepositoryImpl(
    private val spaceContext: SpaceContext
) : BackupUploadRepository {

    /**
     * A single shared client instance that all three requests go through.
     */
    private val apiClient = ApiServiceImpl.getInstance()

    companion object


    @Throws(IOException::class)
    private fun encodeMeta(meta: AssetMeta): String {
        val encoded = getThumbnailBytes(meta)
        // Base64.DEFAULT breaks the output into lines; the string is sent as the request's
        // thumbnail.
        return Base64.encodeToString(encoded, Base64.DEFAULT)
    }

    @Throws(IOException::class)
    private fun getThumbnailBytes(meta: AssetMeta): ByteArray {
        // An asset that is neither image nor video keeps this empty array, so no thumbnail bytes
        // are encoded.
        var encoded = ByteArray(0)
        val size = AppSettings.getInstance().libraConfig.thumbnailSize

        // Images are scaled directly, while for video a frame is extracted; both are scaled to the
        // configured thumbnail size and use the asset's orientation.
        if (meta.isImage) {
            encoded = BitmapUtils.loadScaledJpeg(meta.sourcePath, size, meta.orientation)
        } else if (meta.isVideo) {
            encoded = BitmapUtils.loadVideoFrameJpeg(meta.sourcePath, size, meta.orientation)
        }

        return encoded
    }


    @Throws(IOException::class)
    override fun uploadAsset(md5: String, assetMeta: AssetMeta): AssetStatusInfo {
        val thumbnail = encodeMeta(assetMeta)

        val tags: MutableList<NTagV2> = ArrayList()
        if (!assetMeta.uploadTags.isEmpty()) {
            for (pair in assetMeta.uploadTags) {
                // `!!` throws if either half of a tag pair is null, which aborts the whole upload
                // request.
                val tagId: Long = pair.first!!.toLong()
                val tagValue: Int = pair.second!!
                tags.add(NTagV2(tagId, tagValue))
            }
        }

        val info = NBusinessInfo()
        info.tags = assetMeta.uploadBizTags.toLongArray()

        val uploadRequest = NAssetUploadRequest(
            spaceContext.spaceId,
            assetMeta.size,
            md5, assetMeta.createdAt,
            assetMeta.sourcePath,
            assetMeta.width,
            assetMeta.height,
            assetMeta.orientation,
            assetMeta.mime,
            assetMeta.latitude,
            assetMeta.longitude,
            assetMeta.duration,
            assetMeta.format,
            tags,
            info,
            thumbnail,
            assetMeta.force
        )

        // The cast throws ClassCastException if the executed call yields any other type.
        val response = NetworkProxy.execute(apiClient.requestAssetUpload(uploadRequest)) as NAssetUploadResponse
        val assetStatusInfo = AssetStatusInfo()

        assetStatusInfo.assetId = response.data.id
        assetStatusInfo.asset = toAsset(response.data)
        assetStatusInfo.status = response.data.status
        return assetStatusInfo
    }

    override fun uploadChunk(
        md5: String,
        fileLength: Long,
        offset: Long,
        filePath: String,
        uploadProgress: ByteProgress,
        onProgress: (ByteProgress) -> Unit
    ) {
        val file = File(filePath)

        var sz: Long
        var end: Long
        // For a resumed upload, a tail shorter than 5 MB is merged into this chunk. For example,
        // with a 64 MB file at offset 30 MB, the remainder is 34 MB and 34 − 30 = 4 MB < 5 MB, so
        // all 34 MB go now. With a 100 MB file at offset 60 MB, 40 − 30 = 10 MB, so only 30 MB are
        // sent.
        if (offset > 0) {
            val remainder = file.length() - offset
            // chunks of 30 MB
            sz = 31457280L
            end = offset + sz
            // a tail shorter than 5 MB is sent together with this chunk
            if (remainder - sz < 5242880L || end > file.length()) {
                end = file.length()
                sz = file.length() - offset
            }
        } else {
            // The first chunk never merges a tail: a 32 MB file is sent as 30 MB and then 2 MB.
            sz = min(31457280L, file.length())
            end = sz
        }
        // The check runs before any network call, so a file whose length changed since it was
        // recorded is rejected without sending bytes.
        if (fileLength != file.length()) {
            EventMonitor.backupEvent("backupDataLengthInconsistent", fileLength, file.length(), filePath, md5)
            throw ClientError.CLIENT_DATA_LENGTH_INCONSISTENT("文件长度不一致")
        }
        val body = UploadBody(sz, offset, end, file, uploadProgress, onProgress)
        try {
            // The server receives the chunk's start offset and the whole file length, and the body
            // supplies the bytes from offset up to end.
            NetworkProxy.execute(apiClient.uploadAsset(md5, offset, file.length(), body))
        } catch (e: EpError) {
            AppLog.error("BackupUploadRepositoryImpl", e.toString())
            throw e
        }
    }

    override fun getUploadOffset(md5: String, totalSize: Long, mime: String): Long {
        val getUploadRst =
            NetworkProxy.execute(apiClient.getChunkInfo(md5, totalSize, mime))
        return getUploadRst.data.offset
    }

    private fun toAsset(asset: NAsset): Asset {
        AppLog.verbose("backupComplete", asset.toString())
        val result = asset.createAsset()
        AppLog.verbose("backupComplete,attach", result.toString())
        return result
    }

    /**
     * In every branch above, contentLength equals end − offset, so the declared length matches the
     * bytes that writeTo reads from the file.
     */
    private class UploadBody(
        private val contentLength: Long,
        private val offset: Long,
        private val end: Long,
        private val file: File,
        private val uploadProgress: ByteProgress,
        private val onProgress: (ByteProgress) -> Unit
    ) : UploadFile {
        override fun length(): Long {
            return contentLength
        }

        override fun fileName(): String {
            return ""
        }

        override fun mimeType(): String {
            return "unknown"
        }

        @Throws(IOException::class)
        override fun writeTo(out: OutputStream) {
            // Positions are absolute within the file, so a 10 MB chunk is read as 40 pieces of
            // 262144 bytes.
            var pos = offset
            while (pos < end) {
                // write in pieces of at most 256 KB
                val len = min(262144L, end - pos).toInt()

                val bytes = FileUtils.readFileBytes(file, pos, len)

                out.write(bytes)
                pos += len.toLong()
                // The position is absolute rather than relative to this chunk, so progress keeps
                // counting across chunks. The same ByteProgress object is mutated and passed to
                // the callback after each piece.
                uploadProgress.finishBytes = pos
                onProgress(uploadProgress)
            }
        }
    }
}
