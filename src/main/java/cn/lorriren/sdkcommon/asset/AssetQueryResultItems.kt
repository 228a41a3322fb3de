/*
 * Adapts a query result for SDK callers; every read of items wraps each entry into a new list.
 */
package cn.lorriren.sdkcommon.asset

import cn.lorriren.domain.core.entity.AssetQueryResult

class AssetQueryResultItems(private val assetQueryResult: AssetQueryResult) {
    val items: List<AssetEntryItem> 
        get() {
            return assetQueryResult.get().map { AssetEntryItem(it) }
        }

}
