/*
 * Builds the request that reports how long a feed item was played, choosing its keys by media
 * type. It returns the Observable unsubscribed, so the caller decides when and on which thread it
 * runs.
 */
package com.bytedance.auto.lite20.uishell.repo

import android.util.ArrayMap
import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite.network.apiservice.ApiServiceManager
import com.bytedance.auto.lite20.uishell.api.UgcApi
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.MediaType
import com.bytedance.auto.lite20.uishell.data.getMediaType
import io.reactivex.Observable

object UgcRepo {

  private const val ITEM_TYPE_AUDIO_ALBUM = "audio_album"
  private const val ITEM_TYPE_VIDEO = "video"
  private const val DOMAIN = "https://api.content-service.example"

  private val service: UgcApi by lazy {
    ApiServiceManager.getContentApiService(UgcApi::class.java, DOMAIN)
  }

  fun submitHistory(
      item: FeedItemModel,
      playTime: Int,
  ): Observable<BaseResponse2<Any>> {
    // Capacity 5 fits the largest case, where audio writes item_id, sub_item_id, item_type, source
    // and duration.
    val data = ArrayMap<String, Any>(5)
    // Audio is reported as an album, with item_id holding the collection id and the track in
    // sub_item_id. Every other type is reported as a video under its own id.
    if (item.getMediaType() == MediaType.AUDIO) {
      data["item_id"] = item.collectionId
      data["sub_item_id"] = item.itemId
      data["item_type"] = ITEM_TYPE_AUDIO_ALBUM
    } else {
      data["item_id"] = item.itemId
      data["item_type"] = ITEM_TYPE_VIDEO
    }
    data["source"] = item.source
    // Negative play times are clamped, so -3 becomes 0 while 42 stays 42.
    data["duration"] = Math.max(0, playTime)
    return service.submitHistory(data)
  }

}
