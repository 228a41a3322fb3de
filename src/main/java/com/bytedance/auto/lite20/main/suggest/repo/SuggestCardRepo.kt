/*
 * Holds a single content API service and runs each card request on the IO dispatcher, suspending
 * until the Rx stream emits its first item.
 */
package com.bytedance.auto.lite20.main.suggest.repo

import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite.network.apiservice.ApiServiceManager
import com.bytedance.auto.lite20.main.suggest.data.SuggestCardData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.withContext

object SuggestCardRepo {

    private val service = ApiServiceManager.getContentApiService(
        SuggestCardApi::class.java, "https://api-vehicle.example"
    )

    suspend fun load(map: Map<String, Any>): BaseResponse2<SuggestCardData> {
        return withContext(Dispatchers.IO) {
            // A failed request surfaces here as a thrown exception, which the caller's load
            // catches.
            service.loadCardList(map).awaitSingle()
        }
    }

}
