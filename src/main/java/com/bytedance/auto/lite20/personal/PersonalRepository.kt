/*
 * Builds the query map for each personal-center list request and returns the Observable unchanged,
 * leaving subscription and threading to callers. Follower, fans and friend-count calls go to the
 * shared Api. All other lists go to PersonalApi. Most pages ask for PAGE_COUNT items and move
 * forward by offset. The Douyin works list uses a cursor instead.
 */
package com.bytedance.auto.lite20.personal

import android.util.ArrayMap
import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite.dataentity.poi.FavouritePoiResult
import com.bytedance.auto.lite.dataentity.ugc.FriendCount
import com.bytedance.auto.lite.dataentity.ugc.FriendResult
import com.bytedance.auto.lite.dataentity.ugc.PagingDataResult
import com.bytedance.auto.lite.network.api.Api
import com.bytedance.auto.lite.network.apiservice.ApiServer
import com.bytedance.auto.lite20.uishell.feeder.data.FeedDataWrapper
import com.bytedance.cube.launch.app.IPoiService
import com.bytedance.news.common.service.manager.ServiceManager
import io.reactivex.Observable

object PersonalRepository {
    /**
     * Both services are fetched once, when the object is first accessed, and shared by every call.
     */
    private val api: Api = ApiServer.getInstance().server
    private val apiV2: PersonalApi = ApiServer.getInstance().getServer(PersonalApi::class.java)

    /**
     * The page size sent as "limit" by every method here except the Douyin works list, which sends
     * 16.
     */
    private const val PAGE_COUNT = 12

    /**
     * 获取我的收藏列表
     */
    fun getCollectionList(offset: Long): Observable<BaseResponse2<FeedDataWrapper>> {
        val params = ArrayMap<String, Any>()
        params["limit"] = PAGE_COUNT
        params["offset"] = offset
        return apiV2.getCollectionList(params)
    }

    /**
     * 获取我的粉丝列表
     */
    fun getFollowerList(offset: Long, maxTime: Long): Observable<BaseResponse2<FriendResult>> {
        val params = ArrayMap<String, Any>()
        params["limit"] = PAGE_COUNT
        params["offset"] = offset
        // The server receives max_time along with offset, so callers paging this list pass back
        // both values.
        params["max_time"] = maxTime
        return api.getFollowerList(params)
    }

    /**
     * 获取我的关注列表
     */
    fun getFansList(offset: Long, maxTime: Long): Observable<BaseResponse2<FriendResult>> {
        val params = ArrayMap<String, Any>()
        params["limit"] = PAGE_COUNT
        params["offset"] = offset
        params["max_time"] = maxTime
        return api.getFansList(params)
    }

    /**
     * 获取关注数，朋友数，粉丝数
     */
    fun getFriendCount(): Observable<BaseResponse2<FriendCount>> {
        val params = ArrayMap<String, Any>()
        // No query parameters are set here, so an empty map is sent.
        return api.getFriendCount(params)
    }

    /**
     * 获取收藏的POI列表
     */
    fun getFavouritePoiList(offset: Long): Observable<BaseResponse2<FavouritePoiResult>> {
        // LinkedHashMap keeps limit and offset first, ahead of the location parameters.
        val params = LinkedHashMap<String, Any>()
        params["limit"] = PAGE_COUNT
        params["offset"] = offset
        ServiceManager.getService(IPoiService::class.java).getLocationParams().also {
            if (it.isNotEmpty())
                // putAll runs after limit and offset, so a location key with the same name would
                // overwrite them. An empty location map leaves only the paging fields.
                params.putAll(it as Map<String, Any>)
        }
        return apiV2.getFavouritePoiList(params)
    }



    /**
     * 获取点赞列表
     */
    fun getLikeList(offset: Long, nextCursor: Long): Observable<BaseResponse2<FeedDataWrapper>> {
        val params = ArrayMap<String, Any>()
        params["limit"] = PAGE_COUNT
        params["offset"] = offset
        // The likes list sends both offset and next_cursor, so callers track both values.
        params["next_cursor"] = nextCursor
        return apiV2.getLikeList(params)
    }

    /**
     * 获取追番列表
     */
    fun getChasingList(offset: Long): Observable<BaseResponse2<FeedDataWrapper>> {
        val params = ArrayMap<String, Any>()
        params["limit"] = PAGE_COUNT
        params["offset"] = offset
        return apiV2.getChasingList(params)
    }

    /**
     * 订阅（收藏专辑）合集列表
     */
    fun getSubscriptionList(offset: Long): Observable<BaseResponse2<FeedDataWrapper>> {
        val params = ArrayMap<String, Any>()
        params["limit"] = PAGE_COUNT
        params["offset"] = offset
        return apiV2.getSubscriptionList(params)
    }

    /**
     * 获取我绑定抖音的作品列表
     */
    fun getUserDouYinWorksList(nextCursor: Long): Observable<BaseResponse2<PagingDataResult>>{
        val params = ArrayMap<String, Any>()
        // Pages here hold 16 items and are addressed only by next_cursor, with no offset.
        params["limit"] = 16
        params["next_cursor"] = nextCursor
        return apiV2.getUserDouYinWorksList(params)
    }

    /**
     * 获取历史列表
     */
    fun getHistoryList(offset: Long, type: Int): Observable<BaseResponse2<FeedDataWrapper>> {
        val params = ArrayMap<String, Any>()
        params["limit"] = PAGE_COUNT
        params["offset"] = offset
        // The type value filters which history list the server returns.
        params["type"] = type
        return apiV2.getHistoryList(params)
    }
}
