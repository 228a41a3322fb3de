/*
 * Picks the feed source for a personal media list: the constructor flag selects the chasing list
 * or the subscription list, and both are paged by an offset taken from the load parameters.
 */
package com.bytedance.auto.lite20.personal.vm

import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite20.personal.PersonalRepository
import com.bytedance.auto.lite20.uishell.feeder.data.FeedDataWrapper
import io.reactivex.Observable

class PersonalSubscribeContentViewModel(private val isChasing: Boolean) : PersonalBaseMediaListViewModel() {
    override fun loadImpl(param: Map<String, Any>): Observable<BaseResponse2<FeedDataWrapper>> {
        // The cast throws if "offset" is missing or is not a Long.
        val offset = param["offset"] as Long
        return if (isChasing) {
            PersonalRepository.getChasingList(offset)
        } else {
            PersonalRepository.getSubscriptionList(offset)
        }
    }
}
