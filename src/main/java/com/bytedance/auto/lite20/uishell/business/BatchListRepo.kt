/*
 * Fetches a fixed set of items by id in one request and serves them as a one-shot list that cannot
 * be refreshed. The sources and item id string come from the constructor, load ignores the map the
 * caller passes, and hasMore stops paging once any data is held.
 */
package com.bytedance.auto.lite20.uishell.business

import android.util.ArrayMap
import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite.network.apiservice.ApiServiceManager
import com.bytedance.auto.lite20.uishell.feeder.data.FeedDataWrapper
import com.bytedance.auto.lite20.uishell.play.repository.DefaultRepo
import io.reactivex.Observable

/**
 * 根据给定id批量获取数据
 */
class BatchListRepo constructor(val sources: String, private val itemIds: String) : DefaultRepo() {

    private val service by lazy {
        ApiServiceManager.getContentApiService(LoadItemApi::class.java,
            "https://feed-host.example")
    }

    override fun getPath(): String {
        // The path comes from the id string's hash, so repos built with equal id strings share a
        // path.
        return "batch/${itemIds.hashCode()}"
    }

    override fun load(param: Map<String, Any>): Observable<BaseResponse2<FeedDataWrapper>> {
        val params = ArrayMap<String, Any>()
        params["sources"] = sources
        params["item_ids"] = itemIds
        params["need_album"] = true
        params["need_stat"] = true
        params["need_ugc"] = true
        params["need_author"] = true
        return service.loadItems(params)
    }

    override fun enableRefresh(): Boolean {
        return false
    }

    /**
     * If the first response is empty, list stays empty and this keeps returning true.
     */
    override fun hasMore(): Boolean {

        // 只加载一次，因此加载过之后一律不支持loadmore
        return list.isEmpty()
    }
}
