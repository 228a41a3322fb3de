/*
 * Resets the inner and outer album paths so that each ends up as an existing directory. A folder
 * keeps itself but loses its contents, and a plain file or a missing path becomes a new empty
 * directory.
 */
package com.bytedance.auto.lite.capture.album.core.crud

import com.bytedance.auto.lite.capture.album.core.innerPath
import com.bytedance.auto.lite.capture.album.core.outerPath

import java.io.File

/**
 * 类描述 素材删除器
 */

object FileDeleter {
    /**
     * 清空目录
     */
    private fun clearDirectory(path: String) {
        val file = File(path)
        if (file.exists()) {
            if (file.isDirectory) {
                // listFiles gives null on an I/O error, and in that case nothing is deleted.
                file.listFiles()?.forEach { it.deleteRecursively() }
            } else {
                file.delete()
                file.mkdirs()  // 创建一个空目录
            }
        } else {
            file.mkdirs()  // 创建一个空目录
        }
    }

    fun clearAlbumDirectory() {
        arrayOf(innerPath, outerPath).forEach {
            clearDirectory(it)
        }
    }
}
