/*
 * Groups source paths with a concat path, duration, size, start time and a mutable smart-effect
 * flag.
 */
package com.bytedance.auto.lite.capture.album.core.data

data class FileTask(
    val paths: List<String>,
    val concatPath: String,
    val duration: Long,
    val size: Long,
    val startTime: Long,
    var isSmartEffect: Boolean
)
