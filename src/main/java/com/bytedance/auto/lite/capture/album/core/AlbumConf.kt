/*
 * Supplies the album directory paths: an inner path read once, lazily, from the recording config,
 * and an outer path under external storage that is rebuilt on every read.
 */
package com.bytedance.auto.lite.capture.album.core

import android.os.Environment
import com.bytedance.auto.lite.base.util.ensureDirRecursive
import com.bytedance.auto.lite.capture.record.core.VeConf

const val ALBUM_TAG = "AutoCapture"

val innerPath by lazy { VeConf.albumPath }

val outerPath: String
    get() {
        val root = Environment.getExternalStorageDirectory().absolutePath
        return ensureDirRecursive(root, "bytedance", "ExternalAlbum")
    }
