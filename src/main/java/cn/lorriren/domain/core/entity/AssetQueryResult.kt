/*
 * Adapts an asset query to AssetsGetter; every get() runs the query again through queryOnce.
 */
package cn.lorriren.domain.core.entity

import cn.lorriren.domain.store.AssetQueryMgr

class AssetQueryResult(private val assetQueryMgr: AssetQueryMgr, private val assetQuery: AssetQuery) : AssetsGetter {
    override fun get(): List<AssetEntry> {
        return assetQueryMgr.queryOnce(assetQuery)
    }
}
