/*
 * Adapts the Douyin works endpoint to the FeedDataWrapper format that the base media list view
 * model expects. Each raw item becomes a FeedItemModel with the source fixed to douyin. A response
 * that is not successful still passes through with its errno and msg, but with an empty list.
 */
package com.bytedance.auto.lite20.personal.vm

import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite20.personal.PersonalRepository
import com.bytedance.auto.lite20.uishell.data.AuthorInfo
import com.bytedance.auto.lite20.uishell.data.ExtraInfo
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.StatisticsInfo
import com.bytedance.auto.lite20.uishell.feeder.data.FeedDataWrapper
import io.reactivex.Observable

class PersonalDouyinWorksViewModel : PersonalBaseMediaListViewModel() {
  override fun loadImpl(param: Map<String, Any>): Observable<BaseResponse2<FeedDataWrapper>> {
    // param must contain "max_cursor" as a Long. If it is missing or has another type, the cast
    // throws.
    return PersonalRepository.getUserDouYinWorksList(param["max_cursor"] as Long).map {
      val response = BaseResponse2<FeedDataWrapper>()
      response.errno = it.errno
      response.msg = it.msg
      // Only a successful response has its items mapped. Otherwise the wrapper is empty, while
      // errno still reaches the repo callback.
      val responseWrapper = if (response.isSuccess) {
        val feedModelList = it.data.list.map { item ->
          FeedItemModel(
            title = item.name,
            itemId = item.id.toString(),
            mediaType = "video",
            source = "douyin",
            vid = item.vid,
            coverUrl = item.image,
            collectionId = item.albumId.toString(),
            collectionIndex = 0,
            duration = item.duration.toInt(),
            fromApp = "douyin",
            authorInfo = AuthorInfo(item.authorName, item.authorId.toString()),
            statistics = StatisticsInfo(item.watchCount, item.digCount, 0),
            extra = ExtraInfo(isTop = item.isTop)
          )
        }
        // The single cursor value is used as both minCursor and maxCursor, nextPage is always 0,
        // and offset comes from the response.
        FeedDataWrapper(
          _list = feedModelList,
          hasMore = it.data.hasMore,
          minCursor = it.data.cursor,
          maxCursor = it.data.cursor,
          nextPage = 0,
          nextOffset = it.data.offset
        )
      } else {
        FeedDataWrapper(listOf())
      }
      response.data = responseWrapper
      response
    }
  }
}
