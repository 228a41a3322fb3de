/*
 * Declares GET calls that fetch content by id. loadItem returns one CustomContent, which
 * FeedWithHeadRepo uses for its head item, and loadItems returns a FeedDataWrapper list for
 * BatchListRepo. Both send the map as query parameters.
 */
package com.bytedance.auto.lite20.uishell.business

import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite.dataentity.ugc.CustomContent
import com.bytedance.auto.lite20.uishell.feeder.data.FeedDataWrapper
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.QueryMap
import io.reactivex.Observable

interface LoadItemApi {

    /**
     * 获取单个item中的内容
     */
    @GET("/v2/custom/content")
    fun loadItem(@QueryMap queryMap: MutableMap<String, Any>): Observable<BaseResponse2<CustomContent>>

    /**
     * 获取多个item，形成列表
     */
    @GET("/v2/custom/contents")
    fun loadItems(@QueryMap queryMap: MutableMap<String, Any>): Observable<BaseResponse2<FeedDataWrapper>>

}
