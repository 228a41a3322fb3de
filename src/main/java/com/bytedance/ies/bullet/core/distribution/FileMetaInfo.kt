/*
 * File-based resource metadata: the file, its source, an optional channel version, a URI and a
 * cache flag.
 */
package com.bytedance.ies.bullet.core.distribution

import android.net.Uri
import java.io.File

class FileMetaInfo(val file: File, var from: ResourceFrom? = null) : BasicMetaInfo() {
    var channelVersion: Long? = null

    var filePathUri: Uri? = null

    var isCache: Boolean = false
}
