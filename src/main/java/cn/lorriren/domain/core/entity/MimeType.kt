/*
 * Converts between MIME strings, small integer indices and file extensions. getMimeIndex folds
 * aliases onto one index: image/jpg and image/jpeg both give MIME_TYPE_JPEG, and image/heic gives
 * MIME_TYPE_HEIF. So a round trip through getMimeStr can return a different string, such as
 * image/heic coming back as image/heif. An empty string maps to MIME_TYPE_UNKNOWN, and any other
 * unmatched string maps to MIME_TYPE_OTHER. The two reverse lookups disagree on those sentinels:
 * getMimeStr names them, while getExtensionIndex returns an empty string.
 */
package cn.lorriren.domain.core.entity

import cn.lorriren.utils.AppLog

const val MIME_TYPE_OTHER = -1
// 未知
const val MIME_TYPE_UNKNOWN = 0
const val MIME_TYPE_JPEG = 1
const val MIME_TYPE_GIF = 2
const val MIME_TYPE_PNG = 3
const val MIME_TYPE_WEBP = 4
const val MIME_TYPE_BMP = 5
const val MIME_TYPE_MP4 = 6
const val MIME_TYPE_HEIF = 7
const val MIME_TYPE_HEIC = 8
const val MIME_TYPE_QUICKTIME = 9
const val MIME_TYPE_3GPP = 10
const val MIME_TYPE_H264 = 11

/**
 * Leaves out the UNKNOWN and OTHER sentinels, and lists entries in this order rather than by index
 * value.
 */
fun allSupportedMimeTypes(): List<Int> = listOf(MIME_TYPE_JPEG, MIME_TYPE_GIF, MIME_TYPE_PNG, MIME_TYPE_WEBP, MIME_TYPE_BMP, MIME_TYPE_MP4, MIME_TYPE_H264, MIME_TYPE_HEIF, MIME_TYPE_QUICKTIME, MIME_TYPE_3GPP)

fun getMimeIndex(mime: String): Int {
    return when (mime) {
        "image/jpg" ->
            MIME_TYPE_JPEG
        "image/jpeg" ->
            MIME_TYPE_JPEG
        "image/gif" ->
            MIME_TYPE_GIF
        "image/png" ->
            MIME_TYPE_PNG
        "image/webp" ->
            MIME_TYPE_WEBP
        "image/bmp" ->
            MIME_TYPE_BMP
        "image/x-ms-bmp" ->
            MIME_TYPE_BMP
        "video/mp4" ->
            MIME_TYPE_MP4
        "video/avc" ->
            MIME_TYPE_H264
        "image/heif" ->
            MIME_TYPE_HEIF
        // heic shares the HEIF index
        "image/heic" ->
            MIME_TYPE_HEIF
        "video/quicktime" ->
            MIME_TYPE_QUICKTIME
        "video/3gpp" ->
            MIME_TYPE_3GPP
        "" ->
            MIME_TYPE_UNKNOWN
        else -> {
            // Only non-empty strings reach this branch. Matching is exact and case-sensitive, so
            // "IMAGE/JPEG" is logged and returns MIME_TYPE_OTHER.
            AppLog.error("MimeType", "mime = $mime")
            MIME_TYPE_OTHER
        }
    }
}

fun getExtensionIndex(index: Int): String {
    return when (index) {
        MIME_TYPE_JPEG ->
            "jpg"
        MIME_TYPE_GIF ->
            "gif"
        MIME_TYPE_PNG ->
            "png"
        MIME_TYPE_WEBP ->
            "webp"
        MIME_TYPE_BMP ->
            "bmp"
        // MP4 and H264 share the "mp4" extension, so the extension alone cannot tell them apart.
        MIME_TYPE_MP4,
        MIME_TYPE_H264 ->
            "mp4"
        MIME_TYPE_HEIF ->
            "heic"
        MIME_TYPE_QUICKTIME ->
            "mov"
        MIME_TYPE_3GPP ->
            "3gp"
        else -> ""
    }
}

/**
 * Unlike getExtensionIndex, the sentinels map to readable names here; only indices with no case
 * give an empty string.
 */
fun getMimeStr(index: Int): String {
    return when (index) {
        MIME_TYPE_JPEG ->
            "image/jpeg"
        MIME_TYPE_GIF ->
            "image/gif"
        MIME_TYPE_PNG ->
            "image/png"
        MIME_TYPE_WEBP ->
            "image/webp"
        MIME_TYPE_BMP ->
            "image/bmp"
        MIME_TYPE_MP4 ->
            "video/mp4"
        MIME_TYPE_H264 ->
            "video/avc"
        MIME_TYPE_HEIF ->
            "image/heif"
        MIME_TYPE_QUICKTIME ->
            "video/quicktime"
        MIME_TYPE_3GPP ->
            "video/3gpp"
        MIME_TYPE_UNKNOWN ->
            "unknown"
        MIME_TYPE_OTHER ->
            "other"
        else -> ""
    }
}
