/*
 * Fluent builder around a domain AssetQuery: each filter call changes the one query and returns
 * the builder, so calls can be chained.
 */
package cn.lorriren.sdkcommon.asset

import cn.lorriren.domain.core.entity.AssetQuery
import cn.lorriren.domain.space.SpaceContext

class AssetQueryBuilder private constructor(){

    /**
     * Tied to the space that is current at construction; throws NullPointerException when no space
     * is current.
     */
    val assetQuery: AssetQuery = AssetQuery.create(SpaceContext.current!!)

    companion object {
        fun create() = AssetQueryBuilder()

        /**
         * A new query of the assets that have a cloud copy.
         */
        fun filterCloud() = create().filterCloud()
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
