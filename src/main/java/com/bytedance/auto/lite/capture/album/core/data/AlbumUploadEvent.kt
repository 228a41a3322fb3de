/*
 * Holds a list of string ids and an error code, defaulting to empty and 0.
 */
package com.bytedance.auto.lite.capture.album.core.data

data class AlbumUploadEvent(val ids: List<String> = emptyList(), val errorCode: Int = 0)
