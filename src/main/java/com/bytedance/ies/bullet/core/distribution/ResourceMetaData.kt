package com.bytedance.ies.bullet.core.distribution

import android.net.Uri

/** Where a resource came from. */
enum class ResourceFrom { GECKO, CDN, BUILTIN, OFFLINE }

/** What is known about a loaded resource (its file or stream). */
open class BasicMetaInfo

/** A resource of a uri and what its loader found out about it. */
class ResourceMetaData(val uri: Uri) {
    var metaInfo: BasicMetaInfo? = null

    fun asStreamMeta(): StreamMetaInfo? = metaInfo as? StreamMetaInfo

    fun asFileMeta(): FileMetaInfo? = metaInfo as? FileMetaInfo
}
