/*
 * Wraps an SDK asset entry item and derives display data from it: ids, media type, duration text,
 * selection badge, upload status and loadable URIs. Every derived property is a getter that
 * recomputes from content on each access, so reassigning content updates them all. Thumbnail and
 * original URIs prefer the cloud copy when one exists and otherwise fall back to local URIs. Cloud
 * URIs are wrapped in GlideUrl together with the SDK's request headers. Ordering delegates
 * entirely to the wrapped item.
 */
package com.bytedance.auto.lite.capture.album.core.data

import cn.lorriren.sdkcloud.LorrirenSdkCloud
import cn.lorriren.sdkcloud.model.VideoResolution
import cn.lorriren.sdkcommon.asset.AssetEntryItem
import com.bumptech.glide.load.model.GlideUrl
import com.bytedance.auto.lite.base.util.TimeUtils
import com.bytedance.auto.lite.capture.album.core.AlbumMgr
import java.net.URL
import java.util.concurrent.TimeUnit

data class Material(var content: AssetEntryItem) : Comparable<Material> {

    /**
     * 选中的次序，从0开始，如果为-1表示未选中
     */
    var selectIndex = -1

    companion object {
        /**
         * Used only by toString; a type code missing from the map prints as null.
         */
        private val typeName = mapOf(
            1 to "IMAGE",
            3 to "VIDEO"
        )

        const val UPLOAD_STATUS_RUNNING = 0
        const val UPLOAD_STATUS_DONE = 1
        const val UPLOAD_STATUS_FAILED = 2
    }

    val id get() = content.id
    val localId get() = content.asset.localId
    val cloudId get() = content.asset.cloudId
    val hasCloud get() = content.hasCloud()
    val hasLocal get() = content.hasLocal()
    /**
     * Yields a GlideUrl for cloud assets but a plain local URI otherwise, so callers get whichever
     * form fits the asset.
     */
    val uriThumb get() = if (hasCloud) glideUrlThumbCloud else uriThumbLocal
    val uriOriginal get() = if (hasCloud) glideUrlOriginalCloud else uriOriginalLocal
    val isVideo get() = content.asset.isVideo
    val isImage get() = content.asset.isImage
    val duration get() = if (isVideo) content.asset.videoDuration else 0
    /**
     * The comparison is strict: a 1000 ms clip shows an empty string, while a 1500 ms clip is
     * formatted.
     */
    val durationStr get() = duration.let { if (it > TimeUnit.SECONDS.toMillis(1)) TimeUtils.formatMS(it) else "" }
    /**
     * Checks run in order, so a cloud copy reports DONE even if the uploader still records an
     * error for the local id.
     */
    val uploadStatus: Int
        get() =
            if (hasCloud) UPLOAD_STATUS_DONE
            else if (AlbumMgr.uploader.hasUploadError(localId)) UPLOAD_STATUS_FAILED
            else UPLOAD_STATUS_RUNNING
    val selectMarker: String
        get() {
            // Converts the 0-based index into a 1-based badge: index 0 shows "1", index 99 gives
            // 100 and shows "99+", and -1 gives 0 and shows "".
            val num = selectIndex + 1
            return when {
                num > 99 -> "99+"
                num > 0 -> num.toString()
                else -> ""
            }
        }

    val uriOriginalLocal get() = LorrirenSdkCloud.getLocalUri(content, VideoResolution.Origin)
    private val uriThumbLocal get() = LorrirenSdkCloud.getLocalUri(content, VideoResolution.P240)
    private val uriOriginalCloud get() = LorrirenSdkCloud.getCloudUri(content, VideoResolution.Origin)
    private val uriThumbCloud get() = LorrirenSdkCloud.getCloudUri(content, VideoResolution.P240)

    private val glideUrlThumbCloud
        get() = GlideUrl(URL(uriThumbCloud.toString())) {
            LorrirenSdkCloud.headers()
                .associate { it.key to it.value }
        }

    private val glideUrlOriginalCloud
        get() = GlideUrl(URL(uriOriginalCloud.toString())) {
            LorrirenSdkCloud.headers()
                .associate { it.key to it.value }
        }

    override fun toString(): String {
        return buildString {
            append("MaterialInfo:\n")
            with(content) {
                append("id: $id\n")
                append("type: ${typeName[asset.type]}\n")
                append("cloudStatus: ${asset.cloudStatus}\n")
                append("hasLocal: $hasLocal\n")
                append("localId: $localId\n")
                append("uriThumbLocal: $uriThumbLocal\n")
                append("uriOriginalLocal: $uriOriginalLocal\n")
                append("hasCloud: $hasCloud\n")
                append("cloudId: $cloudId\n")
                append("uriThumbCloud: $uriThumbCloud\n")
                append("uriOriginalCloud: $uriOriginalCloud\n")
            }
        }
    }

    override fun compareTo(other: Material) = content.compareTo(other.content)
}
