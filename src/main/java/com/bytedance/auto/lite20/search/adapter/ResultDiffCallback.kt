/*
 * Tells DiffUtil when two search results are the same row: users by userId, live rooms by roomId,
 * POIs by poiId and everything else by id. Contents count as different only when those keys
 * differ, except for users, where a followStatus change also makes them differ, so the matched row
 * is rebound.
 */
package com.bytedance.auto.lite20.search.adapter

import androidx.recyclerview.widget.DiffUtil
import com.bytedance.auto.lite20.search.data.DouyinLiveData
import com.bytedance.auto.lite20.search.data.ItemType
import com.bytedance.auto.lite20.search.data.PoiSearchItem
import com.bytedance.auto.lite20.search.data.ResultItem

class ResultDiffCallback : DiffUtil.ItemCallback<ResultItem>() {
    override fun areItemsTheSame(oldItem: ResultItem, newItem: ResultItem): Boolean {
        // Dispatches on the old item's type. For LIVE and POI, a new item of another class is
        // never the same item.
        return when (oldItem.itemType) {
            ItemType.USER_DOUYIN.itemType, ItemType.USER_TOUTIAO.itemType -> {
                oldItem.userId == newItem.userId
            }
            ItemType.LIVE.itemType -> {
                newItem is DouyinLiveData && (oldItem as DouyinLiveData).roomId == newItem.roomId
            }
            ItemType.POI.itemType -> {
                newItem is PoiSearchItem && (oldItem as PoiSearchItem).poiId == newItem.poiId
            }
            else -> {
                oldItem.id == newItem.id
            }
        }
    }

    override fun areContentsTheSame(oldItem: ResultItem, newItem: ResultItem): Boolean {
        return when (oldItem.itemType) {
            // Because followStatus is compared here, a user whose follow state changed keeps its
            // row but is bound again.
            ItemType.USER_DOUYIN.itemType, ItemType.USER_TOUTIAO.itemType -> {
                oldItem.userId == newItem.userId && oldItem.followStatus == newItem.followStatus
            }
            // The unchecked casts rely on DiffUtil calling this only after areItemsTheSame
            // returned true, which for LIVE and POI has already checked newItem's class.
            ItemType.LIVE.itemType -> {
                (oldItem as DouyinLiveData).roomId == (newItem as DouyinLiveData).roomId
            }
            ItemType.POI.itemType -> {
                (oldItem as PoiSearchItem).poiId == (newItem as PoiSearchItem).poiId
            }
            else -> {
                oldItem.id == newItem.id
            }
        }
    }
}
