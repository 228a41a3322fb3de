/*
 * Wraps a domain asset entry for SDK callers and passes its id, ordering, cloud and local presence
 * and text form through to it. Each read of asset builds a new AssetItem.
 */
package cn.lorriren.sdkcommon.asset

import cn.lorriren.domain.core.entity.AssetEntry

class AssetEntryItem(val assetEntry: AssetEntry) : Comparable<AssetEntryItem> {
    val id : String
        get() = assetEntry.id

    val asset: AssetItem
        get() = AssetItem(assetEntry.asset)


    override fun compareTo(other: AssetEntryItem): Int {
        return assetEntry.compareTo(other.assetEntry)
    }

    fun hasCloud(): Boolean {
        return assetEntry.hasCloud()
    }

    fun hasLocal(): Boolean {
        return assetEntry.hasLocal()
    }

    override fun toString(): String {
        return assetEntry.toString()
    }

}
