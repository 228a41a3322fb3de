/*
 * A single-method source that returns a list of asset entries on demand.
 */
package cn.lorriren.domain.core.entity

interface AssetsGetter {
    fun get(): List<AssetEntry>
}
