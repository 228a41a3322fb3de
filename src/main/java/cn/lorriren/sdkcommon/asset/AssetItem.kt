/*
 * Read-only view of a domain Asset that passes every property, its ordering, equality and hash
 * code through to the wrapped asset. Two wrappers around equal assets are therefore equal and hash
 * alike.
 */
package cn.lorriren.sdkcommon.asset

import cn.lorriren.domain.core.entity.Asset

class AssetItem(private val asset: Asset) : Comparable<AssetItem>, Cloneable {

    val cloudId: Long
        get() = asset.cloudId

    val cloudStatus: Int
        get() = asset.cloudStatus

    val localId: String
        get() = asset.localId

    val size: Long
        get() = asset.size

    val type: Int
        get() = asset.type

    val videoDuration: Int
        get() = asset.videoDuration

    val isImage: Boolean
        get() = asset.isImage

    val isVideo: Boolean
        get() = asset.isVideo

    override fun compareTo(other: AssetItem): Int {
        return asset.compareTo(other.asset)
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same wrapped asset.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun equals(obj: Any?): Boolean {
        return obj is AssetItem && asset == obj.asset
    }

    override fun hashCode(): Int {
        return asset.hashCode()
    }

}
