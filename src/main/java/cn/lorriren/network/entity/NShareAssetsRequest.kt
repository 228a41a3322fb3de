/*
 * Shares asset_ids from from_id to to_id; the JSON keys are the property names.
 */
package cn.lorriren.network.entity

data class NShareAssetsRequest(
    var from_id: Long,
    var asset_ids: List<Long>,
    var to_id: Long
)
