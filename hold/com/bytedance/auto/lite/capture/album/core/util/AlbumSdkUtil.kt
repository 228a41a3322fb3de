package com.bytedance.auto.lite.capture.album.core.util

import cn.lorriren.sdkcloud.d_2
import cn.lorriren.sdkcommon.asset.c_2
import com.bytedance.auto.lite.capture.album.core.data.Material

internal fun convertToMaterials(assets: List<c_2>): List<Material> {
    return assets.map { asset -> Material(asset = asset) }
}

internal fun filterNotDeleted(assets: List<c_2>): List<c_2> {
    return assets.filter { !it.hasDeleted() }
}

/**
 * An asset counts as deleted when b().c() is positive, or when both e() and f() are false; &&
 * binds tighter than ||.
 */
internal fun c_2.hasDeleted(): Boolean {
    return b().c() > 0 || !e() && !f()
}

/**
 * 通过相册SDK获取对应localId的素材
 */
internal fun getAssetByLocalId(id: String): c_2? {
    return d_2.c_4.d().a(id)
}

/**
 * 通过相册SDK获取对应path的素材
 */
internal fun getAssetByPath(path: String): c_2? {
    return d_2.c_4.d().d(path)
}

/**
 * 通过相册SDK获取cloudId
 */
internal fun getCloudIdByLocalId(id: String): Long? {
    // Null when no asset matches the id or when b() yields null along the chain.
    return getAssetByLocalId(id)?.b()?.b()
}

/**
 * 通过相册SDK获取cloudId
 */
internal fun getCloudIdByPath(path: String): Long? {
    return getAssetByPath(path)?.b()?.b()
}

/**
 * 通过相册SDK获取localId
 */
internal fun getLocalIdByPath(path: String): String? {
    return getAssetByPath(path)?.b()?.e()
}
