/*
 * Provides the loader for liked items when isDig is true and for collected items otherwise. Each
 * returned item is flagged as liked or favorited before the repository's Observable is handed
 * back, and both branches read their cursors from the param map.
 */
package com.bytedance.auto.lite20.personal.vm

import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite20.personal.PersonalRepository
import com.bytedance.auto.lite20.uishell.feeder.data.FeedDataWrapper

import io.reactivex.Observable

class PersonalHomePageContentViewModel(
    private val isDig: Boolean,
) : PersonalBaseMediaListViewModel() {
    override fun loadImpl(param: Map<String, Any>): Observable<BaseResponse2<FeedDataWrapper>> {
        return when {
            isDig -> {
                val offset = param["offset"] as Long
                // The liked list also needs "next_cursor" as a Long, and the cast throws if it is
                // missing.
                val nextCursor = param["next_cursor"] as Long
                PersonalRepository.getLikeList(
                    offset,
                    nextCursor,
                ).map {
                    // The lambda sets the flag on the elements of it.data.list themselves, so the
                    // unchanged response it still carries the marked items downstream.
                    val digList =
                        it.data.list.map { feedItemModel ->
                            feedItemModel.isLike = true
                            feedItemModel
                        }
                    it
                }
            }
            else -> {
                val offset = param["offset"] as Long
                // The collection request takes only the offset, and the items are marked in the
                // same in-place way with isFavorite.
                PersonalRepository.getCollectionList(offset)
                    .map {
                        val collectionList =
                            it.data.list.map { feedItemModel ->
                                feedItemModel.isFavorite = true
                                feedItemModel
                            }
                        it
                    }
            }
        }
    }
}
