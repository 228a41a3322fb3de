/*
 * Provides the history loader to the media list base, taking the paging offset from the param map
 * and choosing the repository's type argument from the MediaType.
 */
package com.bytedance.auto.lite20.personal.vm

import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite20.personal.PersonalRepository
import com.bytedance.auto.lite20.uishell.data.MediaType
import com.bytedance.auto.lite20.uishell.feeder.data.FeedDataWrapper

import io.reactivex.Observable

class PersonalHistoryContentViewModel(private val type: MediaType) : PersonalBaseMediaListViewModel() {
    override fun loadImpl(param: Map<String, Any>): Observable<BaseResponse2<FeedDataWrapper>> {
        // The map must hold "offset" as a Long. A missing key or another type makes the cast
        // throw.
        val offset = param["offset"] as Long
        return PersonalRepository.getHistoryList(offset, if (MediaType.VIDEO == type) 1 else 2)
    }
}
