package com.bytedance.auto.lite.capture.album.core.util

import cn.lorriren.sdkcloud.LorrirenSdkCloud
import cn.lorriren.sdkcommon.asset.AssetEntryItem
import com.bytedance.auto.lite.capture.album.core.data.Material

internal fun convertToMaterials(assets: List<AssetEntryItem>): List<Material> {
    return assets.map { asset -> Material(asset) }
}

internal fun filterNotDeleted(assets: List<AssetEntryItem>): List<AssetEntryItem> {
    return assets.filter { !it.hasDeleted() }
}

/**
 * An asset counts as deleted when it has a deletion time, or when it has neither a cloud nor a
 * local copy; && binds tighter than ||.
 */
internal fun AssetEntryItem.hasDeleted(): Boolean {
    return assetEntry.asset.deletedAt > 0 || !hasCloud() && !hasLocal()
}

/**
 * 通过相册SDK获取对应localId的素材
 */
internal fun getAssetByLocalId(id: String): AssetEntryItem? {
    return LorrirenSdkCloud.assetApi().findAssetEntry(id)
}

/**
 * 通过相册SDK获取对应path的素材
 */
internal fun getAssetByPath(path: String): AssetEntryItem? {
    return LorrirenSdkCloud.assetApi().getAssetEntry(path)
}

/**
 * 通过相册SDK获取cloudId
 */
internal fun getCloudIdByLocalId(id: String): Long? {
    // Null when no asset matches the id.
    return getAssetByLocalId(id)?.asset?.cloudId
}

/**
 * 通过相册SDK获取cloudId
 */
internal fun getCloudIdByPath(path: String): Long? {
    return getAssetByPath(path)?.asset?.cloudId
}

/**
 * 通过相册SDK获取localId
 */
internal fun getLocalIdByPath(path: String): String? {
    return getAssetByPath(path)?.asset?.localId
}
