/*
 * Sends a dislike report for one content item to the content service and suspends until the reply
 * arrives, using an API service that is built on first call and then reused.
 */
package com.bytedance.auto.lite20.uishell.repo

import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite.network.apiservice.ApiServiceManager
import com.bytedance.auto.lite20.uishell.api.ConfigApi
import com.bytedance.auto.lite20.uishell.data.DislikeEntity
import kotlinx.coroutines.rx2.awaitFirst

internal object ConfigRepo {

  private const val DOMAIN = "https://api.content-service.example"

  private val service: ConfigApi by lazy {
    ApiServiceManager.getContentApiService(ConfigApi::class.java, DOMAIN)
  }

  suspend fun dislike(source: String, itemId: String): BaseResponse2<DislikeEntity> {
    val data = mutableMapOf<String, Any>(
        "source" to source,
        "item_id" to itemId,
    )
    // awaitFirst suspends until the first emission; a stream error is rethrown here, and
    // completion without any value throws NoSuchElementException.
    return service.dislike(data).awaitFirst()
  }

}
