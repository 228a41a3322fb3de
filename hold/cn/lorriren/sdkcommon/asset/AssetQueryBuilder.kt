package cn.lorriren.sdkcommon.asset

import cn.lorriren.domain.core.entity.AssetQuery
import cn.lorriren.domain.space.Space2

/**
 * The query is bound to the SDK space at creation. Each call mutates it and returns this for
 * chaining.
 */
class AssetQueryBuilder private constructor(){

    val assetQuery: AssetQuery = AssetQuery.create(Space2.getSdkSpace())

    companion object {
        fun create() = AssetQueryBuilder()
    }

    fun filterCloud(): AssetQueryBuilder {
        assetQuery.hasCloud(true)
        return this
    }

    fun onlyLocal(): AssetQueryBuilder {
        assetQuery.filterLocal()
        return this
    }
}
