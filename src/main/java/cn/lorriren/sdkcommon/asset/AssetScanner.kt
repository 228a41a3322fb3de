/*
 * Turns folders or file paths into asset entries. scanFolders walks each readable folder
 * recursively, drops blocked extensions and passes the absolute paths to scanPaths. scanPaths can
 * first delete the stored local entries for those paths, then loads entries through the entry
 * manager, optionally limited to supported MIME types.
 */
package cn.lorriren.sdkcommon.asset

import cn.lorriren.domain.store.AssetEntryManager
import cn.lorriren.domain.store.LocalEntryStore
import cn.lorriren.domain.core.entity.AssetEntry
import cn.lorriren.domain.core.entity.allSupportedMimeTypes
import cn.lorriren.utils.AppLog
import java.io.File

class AssetScanner(
    private val localEntryStore: LocalEntryStore,
    private val assetEntryMgr: AssetEntryManager
) {
    companion object {
        private const val TAG = "AssetScanner"
    }

    /**
     * Optionally drops the stored local entries of [paths] first, then loads their asset entries.
     */
    fun scanPaths(
        paths: List<String>,
        deleteFirst: Boolean,
        filterMimeTypes: Boolean,
        reconcile: Boolean
    ): List<AssetEntry?> {
        AppLog.debug(TAG, "try scan " + paths.size + " files")
        if (deleteFirst) {
            localEntryStore.deletePaths(paths)
        }
        // When filtering is off, null is passed in place of the supported MIME type list.
        val mimeTypes = if (filterMimeTypes) allSupportedMimeTypes() else null
        return assetEntryMgr.getEntriesByPaths(paths, mimeTypes, reconcile)
    }

    fun scanFolders(
        folders: Collection<String>,
        blockExtensions: List<String>? = null,
        deleteFirst: Boolean = false,
        filterMimeTypes: Boolean = true
    ) {
        // A missing or unreadable folder is logged and adds no files, so the other folders are
        // still scanned.
        val files = folders.flatMap {
            val file = File(it)
            if (file.exists() && file.canRead()) {
                traverseFiles(file).toList()
            } else {
                AppLog.error(TAG, "$it file not exists or cannot be read")
                emptyList()
            }
        }

        var paths = files.map { it.absolutePath }

        if (!blockExtensions.isNullOrEmpty()) {
            // drop every path that ends with one of the blocked extensions
            paths = paths.filter { path: String ->
                val blocked = blockExtensions.any { path.endsWith(it, true) }
                if (blocked) {
                    AppLog.debug(TAG, "$path filtered by blockExtensions")
                }
                !blocked
            }
        }

        // Folder scans always ask the entry manager to reconcile.
        scanPaths(paths.toList(), deleteFirst, filterMimeTypes, reconcile = true)
    }

    /**
     * Walks top-down through all subfolders and keeps only regular files, so directories never
     * reach the path list.
     */
    private fun traverseFiles(file: File): Sequence<File> {
        val files = file.walk().filter { it.isFile }
        // The sequence is lazy, so toList() walks the tree here for the log and the caller walks
        // it again.
        AppLog.debug(TAG,"traverse file ${file} get files:${files.toList()}")
        return files
    }
}
