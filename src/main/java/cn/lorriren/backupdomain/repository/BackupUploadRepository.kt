/*
 * Defines the three network steps for one asset: registering its metadata, asking where a byte
 * upload should resume, and sending a range of file bytes from an offset while reporting progress.
 */
package cn.lorriren.backupdomain.repository

import cn.lorriren.backupdomain.task.AssetStatusInfo
import cn.lorriren.backupdomain.task.ByteProgress
import cn.lorriren.domain.core.entity.AssetMeta
import java.io.IOException

interface BackupUploadRepository {

    @Throws(IOException::class)
    fun uploadAsset(
        md5: String,
        assetMeta: AssetMeta
    ): AssetStatusInfo

    fun uploadChunk(
        md5: String,
        fileLength: Long,
        offset: Long,
        filePath: String,
        uploadProgress: ByteProgress,
        onProgress: (ByteProgress) -> Unit
    )

    /**
     * Returns the byte offset to pass to uploadChunk.
     */
    fun getUploadOffset(md5: String, totalSize: Long, mime: String): Long

}
