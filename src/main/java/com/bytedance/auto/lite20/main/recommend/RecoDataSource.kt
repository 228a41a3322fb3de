/*
 * Fetches the recommendation card list through a content API service that is built lazily on the
 * first fetch.
 */
package com.bytedance.auto.lite20.main.recommend

import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite.network.apiservice.ApiServiceManager
import com.bytedance.auto.lite20.main.suggest.data.SuggestCardData
import com.bytedance.auto.lite20.main.suggest.repo.SuggestCardApi
import kotlinx.coroutines.rx2.awaitSingle

class RecoDataSource {

    companion object {
        private const val TAG = "RecoDataSource"
    }

    private val service by lazy {
        ApiServiceManager.getContentApiService(
            SuggestCardApi::class.java,
            "https://api-vehicle.example"
        )
    }

    /**
     * awaitSingle suspends until the Rx Single emits and rethrows its error, so request failures
     * reach the caller as exceptions.
     */
    suspend fun fetchData(params: Map<String, Any?>) : BaseResponse2<SuggestCardData> {
        return service.loadCardList(params).awaitSingle()
    }

}
