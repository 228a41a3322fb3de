/*
 * Measures and clears the app's cache directories. The internal cache directory is always
 * included; the external cache directory is included only while external storage reports
 * MEDIA_MOUNTED. getCacheSize and cleanCache use the same check, so the reported size covers the
 * same directories that cleanCache clears. Both walk the directory tree recursively, and
 * formatSize turns the byte total into display text.
 */
package com.bytedance.auto.lite20.personal.utils

import android.os.Environment
import com.bytedance.auto.lite.base.AUtils
import java.io.File
import java.math.BigDecimal

/**
 * 清除缓存（内置缓存，外部存储已挂载时也清除外部缓存）
 */
fun cleanCache() {
  val application = AUtils.application
  deleteFile(application.cacheDir)
  // The external cache is touched only when storage is mounted; when it is not, only the internal
  // cache is cleared.
  if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
    deleteFile(application.externalCacheDir)
  }
}

/**
 * 删除指定目录文件
 * @param dir 目录
 */
private fun deleteFile(dir: File?) {
  if (dir != null) {
    if (dir.isDirectory) {
      // listFiles returns null for a directory that cannot be read, and that directory is then
      // skipped silently.
      val fileArray = dir.listFiles()
      if (fileArray != null) {
        for (file in fileArray) {
          deleteFile(file)
        }
      }
    } else {
      // delete() is reached only for entries that are not directories, and its boolean result is
      // ignored.
      dir.delete()
    }
  }
}

/**
 * 格式化
 * @param size 文件尺寸
 * @return String
 */
fun formatSize(size: Long): String {
  // A Long divided by a Double yields a Double, so fractions are kept. For example, 1536 bytes
  // gives kiloByte 1.5, which formats as "1.50 K".
  val kiloByte = size / 1024.toDouble()
  val megaByte = kiloByte / 1024
  val gigaByte = megaByte / 1024
  if (gigaByte > 1) {
    // Building the BigDecimal from the Double's string form rounds the decimal text that is shown
    // rather than the binary value.
    val result3 = BigDecimal(gigaByte.toString())
    return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
      .toString() + " G"
  }
  if (megaByte > 1) {
    val result2 = BigDecimal(megaByte.toString())
    return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
      .toString() + " M"
  }
  if (kiloByte > 1) {
    val result1 = BigDecimal(kiloByte.toString())
    return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
      .toString() + " K"
  }
  // Any size up to exactly 1024 lands here, because every test above is strict. For example, 1024
  // gives "1024 B", while 0 or a negative size gives "0 K".
  return if (size > 0) "$size B" else "0 K"
}

/**
 * 获取缓存大小
 * @return 缓存大小
 */
fun getCacheSize(): Long {
  val application = AUtils.application
  var cacheSize = getFileSize(application.cacheDir)
  if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
    cacheSize += getFileSize(application.externalCacheDir)
  }
  return cacheSize
}

/**
 * 根据目录获取指定缓存大小，将目录下所有文件大小相加
 * @param file
 * @return
 */
private fun getFileSize(file: File?): Long {
  var size: Long = 0
  if (file != null) {
    if (file.isDirectory) {
      val list = file.listFiles()
      if (list != null) {
        for (f in list) {
          // Subdirectories recurse, and plain files add their length.
          size += if (f.isDirectory) getFileSize(f) else f.length()
        }
      }
    } else {
      size = file.length()
    }
  }
  return size
}
