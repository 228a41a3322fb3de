/*
 * Immutable counts and paging state; pageToken has no default, so callers must pass it.
 */
package cn.lorriren.domain.core.entity

data class PullInfo(
    val tempAssetsCount: Int = 0,
    val tempAssetsExtraCount: Int = 0,
    val tempAlbumsCount: Int = 0,
    val tempPeoplesCount: Int = 0,
    val tempTagsCount: Int = 0,
    val hasMore: Boolean = false,
    val pageToken: String?
)
