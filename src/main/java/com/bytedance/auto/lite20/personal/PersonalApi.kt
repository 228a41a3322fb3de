package com.bytedance.auto.lite20.personal

import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite.dataentity.poi.FavouritePoiResult
import com.bytedance.auto.lite.dataentity.ugc.PagingDataResult
import com.bytedance.auto.lite20.uishell.feeder.data.FeedDataWrapper
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.QueryMap
import io.reactivex.Observable

/**
 * 个人中心相关接口
 */
interface PersonalApi {
    /**
     * 获取我的收藏列表
     */
    @GET("/v2/profile/favorites")
    fun getCollectionList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse2<FeedDataWrapper>>

    /**
     * 获取收藏的POI列表
     */
    @GET("/v2/profile/wantpois")
    fun getFavouritePoiList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse2<FavouritePoiResult>>

    /**
     * 获取点赞列表
     */
    @GET("/v2/profile/likes")
    fun getLikeList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse2<FeedDataWrapper>>

    /**
     * 获取追番列表
     */
    @GET("/v2/subscription/timeline")
    fun getChasingList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse2<FeedDataWrapper>>

    /**
     * 订阅 (收藏专辑) 合集列表
     */
    @GET("/v2/subscription/collections")
    fun getSubscriptionList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse2<FeedDataWrapper>>

    /**
     * 获取我绑定抖音的作品列表
     */
    @GET("/v1/profile/publish_item")
    fun getUserDouYinWorksList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse2<PagingDataResult>>

    /**
     * 获取历史列表
     */
    @GET("/v2/ugc/history-list")
    fun getHistoryList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse2<FeedDataWrapper>>

}
