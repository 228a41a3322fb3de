/*
 * Supplies the home screen's category cards, reusing a locally cached list while it is under an
 * hour old and otherwise requesting "video_audio" cards from the content API. fetchData runs
 * fetchCategory on the IO dispatcher, which posts a loading status and calls loadCardCategory. On
 * a cache miss, loadCardCategory fetches through loadCardList, groups with handleCategoryList and
 * saves the result. Observers read the list and status through the singleton's LiveData fields.
 */
package com.bytedance.auto.lite20.main.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.auto.lite.base.ext.asGetUrlParams
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.dataentity.CacheUtils
import com.bytedance.auto.lite.network.apiservice.ApiServiceManager
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard
import com.bytedance.auto.lite20.main.suggest.repo.SuggestCardApi
import com.bytedance.auto.lite20.uishell.data.currentLayoutStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst
import java.util.concurrent.TimeUnit

object HomeDataRepo {
    private const val TAG = "HomeDataRepo"
    private const val CACHE_SUFFIX = "cache"
    private const val CACHE_TYPE_HOME_CARD_CATEGORY = "home_card_category"
    private val EXPIRE_INTERVAL = TimeUnit.HOURS.toMillis(1)

    /**
     * Built on first use, so the API service is created only when a fetch misses the cache.
     */
    private val service by lazy {
        ApiServiceManager.getContentApiService(
            SuggestCardApi::class.java,
            "https://api-vehicle.example"
        )
    }

    // Status values: 0 while loading, -1 on success, 3 on failure
    private val _loadStatusCategory = MutableLiveData(0)
    val loadStatusCategory: LiveData<Int> = _loadStatusCategory
    private val _categoryList = MutableLiveData<List<SuggestCard>>()
    val categoryList: LiveData<List<SuggestCard>> = _categoryList

    /**
     * The comparison is strict, so a cache written exactly one hour ago still counts as fresh,
     * while one written 61 minutes ago is fetched again.
     */
    private fun expired(time: Long): Boolean =
        System.currentTimeMillis() - time > EXPIRE_INTERVAL

    suspend fun fetchCategory() {
        try {
            // postValue lets this run off the main thread; if loading throws, categoryList keeps
            // its previous value and only the status changes.
            _loadStatusCategory.postValue(0)
            _categoryList.postValue(loadCardCategory())
            _loadStatusCategory.postValue(-1)
        } catch (t: Throwable) {
            LogUtils.e(TAG, "fetch category error:\n${t.stackTraceToString()}")
            _loadStatusCategory.postValue(3)
        }
    }

    private fun handleCategoryList(cardList: List<SuggestCard>): List<SuggestCard> {
        // Entrance cards go under the first divider and every other card under the second, each
        // group in server order; an empty input yields just the two dividers.
        val dataListMap = cardList.groupBy { it.navType == "entrance" }
        val categoryList = mutableListOf<SuggestCard>()

        categoryList.add(SuggestCard(navType = "divider", title = "视频"))
        dataListMap[true]?.let { categoryList.addAll(it) }
        categoryList.add(SuggestCard(navType = "divider", title = "音频"))
        dataListMap[false]?.let { categoryList.addAll(it) }

        return categoryList
    }

    private suspend fun loadCardCategory(): List<SuggestCard> {
        val cache =
            CacheUtils.loadContentList(
                CACHE_TYPE_HOME_CARD_CATEGORY,
                CACHE_SUFFIX,
                SuggestCard::class.java
            )
        // The saved list already contains the divider cards, so a cache hit is returned without
        // regrouping.
        val cachedList = cache.takeIf { !expired(it.time) }?.contents
        if (cachedList != null) {
            return cachedList
        }

        val cardList = loadCardList("video_audio")
        val dataList = handleCategoryList(cardList)
        CacheUtils.saveContentList(CACHE_TYPE_HOME_CARD_CATEGORY, CACHE_SUFFIX, dataList)
        return dataList
    }

    private suspend fun loadCardList(category: String): List<SuggestCard> {
        val urlParams = mutableMapOf<String, Any>()
        urlParams["layout_style"] = currentLayoutStyle
        urlParams["category"] = category
        urlParams.asGetUrlParams()
        return service.loadCardList(urlParams)
            .map { it.data.list }
            .awaitFirst()
    }

    /**
     * coroutineScope suspends until the launched child finishes, so the returned Job has already
     * completed when the caller receives it.
     */
    suspend fun fetchData(): Job = coroutineScope {
        launch(Dispatchers.IO) {
            fetchCategory()
        }
    }
}
