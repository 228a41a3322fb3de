/*
 * Routes search and suggestion requests to the matching endpoint of a lazily built search service
 * and unwraps each response envelope to its data payload. search fills a query map with keyword, a
 * fixed limit of 10, type, source and extra params, then picks the endpoint from the search type.
 * POI searches merge location parameters from an optional POI service into the query and
 * afterwards write the collected city code onto each returned item.
 */
package com.bytedance.auto.lite20.search.data

import android.util.ArrayMap
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.network.apiservice.ApiServiceManager
import com.bytedance.cube.launch.app.IPoiService
import com.bytedance.news.common.service.manager.ServiceManager
import io.reactivex.Observable

object Repository {

    private const val DOMAIN = "https://api-vehicle.volcengine.com"

    /**
     * Created on the first search or suggest call and then shared by every later call.
     */
    private val server by lazy {
        ApiServiceManager.getContentApiService(SearchApi::class.java,
            DOMAIN)
    }

    /**
     * May resolve to null; search checks this before asking for location params.
     */
    private val poiService by lazy {
        ServiceManager.getService(IPoiService::class.java)
    }

    private const val TAG = "Search"

    fun search(keyword: String,
        type: String,
        source: String,
        extra: String): Observable<ResultData<ResultItem>> {
        LogUtils.d(TAG, "search(), keyword: $keyword, type: $type, source: $source, extra: $extra")
        val params = ArrayMap<String, Any>()
        params["keyword"] = keyword
        params["limit"] = 10
        params["search_type"] = type
        params["search_source"] = source
        params["search_params"] = extra

        // Branches are tested in order: both user types share the user endpoint, and any unmatched
        // type, including empty, goes to the generic search endpoint.
        return when {
            type == ItemType.USER_DOUYIN.searchType || type == ItemType.USER_TOUTIAO.searchType -> server.searchUser(
                params).map { it.data }
            type == ItemType.LIVE.searchType -> server.searchLive(params).map { it.data as ResultData<ResultItem> }
            type == ItemType.POI.searchType -> {
                // Stays empty when the POI service is null or returns no city_code entry, so every
                // item then receives an empty string.
                val poiCityCode = StringBuilder()
                if (poiService != null) {
                    // Location entries are written after the base keys, so a returned key such as
                    // limit would replace the value 10.
                    poiService.getLocationParams().forEach { (key, value) ->
                        params[key] = value
                        if (key == "city_code") {
                            poiCityCode.append(params[key].toString())
                        }
                    }
                }

                server.searchPoi(params).map {
                    // 过滤掉接口返回的 null 项
                    val newResultList = it.data?.itemList?.filterNotNull()
                    // A null data payload yields hasMore false, empty searchParams and a null
                    // list, so the forEach below does nothing.
                    val resultData = ResultData(it.data?.hasMore ?: false, it.data?.searchParams ?: "", newResultList)
                    // 填充城市信息
                    resultData.itemList?.forEach { poi ->
                        poi.setCityAndDistrict(poiCityCode.toString())
                    }
                    resultData as ResultData<ResultItem>
                }
            }
            else -> server.search(params).map { it.data }
        }
    }

    fun suggest(keyword: String?): Observable<List<Suggest>?> {
        LogUtils.d(TAG, "suggest(), keyword: $keyword")
        val params = ArrayMap<String, Any>()
        // A null keyword leaves the key out of the query instead of sending it.
        if (keyword != null) {
            params["keyword"] = keyword
        }
        params["limit"] = 10
        return server.suggest(params)
            .map { it.data.itemList }
    }

}
