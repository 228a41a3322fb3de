/*
 * Directory helpers build nested folders after name checks, prune a folder's contents, and total
 * file sizes under a tree either iteratively or recursively.
 */
package com.bytedance.auto.lite.base.util

import java.io.File
import java.io.FileFilter
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicLong

fun ensureDirRecursive(parent: String, vararg folders: String): String {
    folders.forEach {
        // Every name is checked before any directory is made, so an illegal later name leaves the
        // disk untouched.
        if (containsIllegalChar(it)) {
            throw IllegalArgumentException("File name contains illegal char, such as \\/:*?\"<>|")
        }
    }
    var dir = parent
    folders.forEach {
        // Each call creates only one level with mkdir, so chaining the returned path builds the
        // nested folders in order.
        dir = ensureDirValid(dir, it)
    }
    return dir
}

fun ensureDirValid(parent: String, child: String): String {
    val file = File(parent, child)
    // A plain file already at this path is deleted so that a directory can take its name.
    if (file.exists()) {
        if (!file.isDirectory) {
            file.delete()
            file.mkdir()
        }
    } else {
        file.mkdir()
    }
    return file.absolutePath
}

private val illegalCharsOfFileName = arrayOf("\\", "/", ":", "*", "?", "\"", "<", ">", "|")
fun containsIllegalChar(target: String): Boolean {
    var result = false
    illegalCharsOfFileName.forEach {
        result = result or target.contains(it)
    }
    return result
}

fun File.flatten() {
    if (!isDirectory) return
    // Only subdirectories are removed, recursively, and files directly in this folder stay.
    listFiles { pathname -> pathname?.isDirectory ?: false}?.forEach { it.deleteRecursively() }
}

fun File.removeFilesByFilter(filter: FileFilter) {
    if (!isDirectory) return
    listFiles(filter)?.forEach { it.delete() }
}

fun File.getSizeFlat(): Long {
    val size = AtomicLong()
    val queue = ArrayDeque<File>()
    queue.add(this)
    while (!queue.isEmpty()) {
        // Pop takes from the head and subdirectories join the tail, so levels are visited
        // breadth-first, and unreadable or unlistable entries add nothing.
        queue.pop().takeIf { it.canRead() }?.listFiles()?.run {
            groupBy { it.isDirectory }.run {
                get(true)?.let { queue.addAll(it) }
                get(false)?.sumOf { it.length() }?.let { size.addAndGet(it) }
            }
        }
    }
    return size.get()
}

fun File.getSize(): Long {
    return if (canRead()) {
        if (isDirectory) {
            // Unreadable children count as zero instead of stopping the sum.
            listFiles()?.sumOf { if (it.canRead()) { it.getSize() } else { 0 } } ?: 0
        } else {
            length()
        }
    } else {
        0
    }
}
