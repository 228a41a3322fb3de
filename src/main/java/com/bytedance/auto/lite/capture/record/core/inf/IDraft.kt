package com.bytedance.auto.lite.capture.record.core.inf

/**
 * Draft interface
 */
interface IDraft {

    // Number of current draft segments
    fun getSize(): Int

    // Restore draft segments
    fun restore(callback: (() -> Unit)? = null)

    // Add one segment of the given duration
    fun add(duration: Int)

    // Delete one segment
    fun pop(callback: (() -> Unit)? = null)

    // Empty all draft segments
    fun clear()

    // Export all draft segments to the given directory as video files
    // Return the paths of the exported video files
    fun exportAsVideoFiles(dir: String): List<String>
}
