/*
 * Fetches the tab list from the content service using the caller's parameters and suspends until
 * the response is unwrapped down to its list of tabs.
 */
package com.bytedance.auto.lite20.uishell.repo

import com.bytedance.auto.lite.base.ext.asGetUrlParams
import com.bytedance.auto.lite.network.apiservice.ApiServiceManager
import com.bytedance.auto.lite20.uishell.api.TabApi
import com.bytedance.auto.lite20.uishell.data.Tab
import com.bytedance.auto.lite20.uishell.data.TabData
import kotlinx.coroutines.rx2.awaitFirst

internal object TabDataRepo {

  private const val TAG = "TabDataRepo"
  private const val DOMAIN = "https://api.content-service.example"

  private val service: TabApi by lazy {
    ApiServiceManager.getContentApiService(TabApi::class.java, DOMAIN)
  }

  suspend fun loadTabList(params: Map<String, Any>): List<Tab> {
    params.asGetUrlParams()
    // The response's data must be a TabData. Any other value fails the cast, and that exception
    // reaches the caller through awaitFirst.
    return service.loadTabList(params)
        .map { it.data as TabData }
        .map { it.list }
        .awaitFirst()
  }


}
