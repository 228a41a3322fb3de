/*
 * Loads recommendation cards page by page and publishes them to the UI. loadData runs one fetch at
 * a time on the main thread and appends each page to list. notifyRecommendList publishes a copy of
 * list, adding a footer card when list is not empty. fetchCardList runs the request on IO. The
 * page keeper records where the next page starts, and hasMore stops further loads once the server
 * reports no more data.
 */
package com.bytedance.auto.lite20.main.recommend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.bytedance.auto.lite.base.core.vm.BaseViewModel
import com.bytedance.auto.lite.base.ext.asGetUrlParams
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard
import com.bytedance.auto.lite20.main.suggest.data.SuggestCardData
import com.bytedance.auto.lite20.uishell.data.currentLayoutStyle
import com.bytedance.auto.lite20.uishell.pagekeeper.AbsSingleDirectionPageKeeper
import com.bytedance.cube.launch.applog.EventReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecoViewModel : BaseViewModel() {
    companion object {
        private const val TAG = "RecoViewModel"
    }

    /**
     * Holds every page fetched so far, in order. Only loadData appends to it, and observers always
     * get a copy.
     */
    private val list: ArrayList<SuggestCard> = arrayListOf()

    private val _recommendList = MutableLiveData<List<SuggestCard>>()
    val recommendList: LiveData<List<SuggestCard>> = _recommendList

    //0 首次加载中，1 加载完成但无数据，3 首次加载失败，-1 列表已有数据
    private val _loadStatus = MutableLiveData(0)
    /**
     * Because of distinctUntilChanged, each load-more that ends at -1 emits only once.
     */
    val loadStatus = _loadStatus.distinctUntilChanged()

    private var _hasMore = true

    val hasMore get() = _hasMore

    private val repo by lazy { RecoDataSource() }

    /**
     * Stores nextPage and nextOffset from each response and adds them to the parameters of the
     * next request.
     */
    private val pageKeeper by lazy {
        object : AbsSingleDirectionPageKeeper<SuggestCardData>() {
            override fun parsePageInfoFromResponse(data: SuggestCardData): (setPageInfo: (nextPage: Int, nextOffset: Int) -> Unit) -> Unit {
                return { setPageInfo ->
                    setPageInfo(data.nextPage, data.nextOffset)
                }
            }
        }
    }
    var isLoadingMore = false

    /**
     * Returns without fetching when the server has reported no more pages or a fetch is still
     * running, so pages are neither skipped nor fetched twice.
     */
    fun loadData() {
        //flag ：TRUE数据没加载完，false数据加载完
        val flag = hasMore
        if (!flag) return
        val activeJob = loadJob
        if(activeJob != null && activeJob.isActive){
            return
        }
        loadJob = viewModelScope.launch(Dispatchers.Main) {
            try {
                if (list.isNotEmpty()) {
                    EventReporter.report("page_loadmore") {
                        put("page_name", "Main")
                        put("category_name", "Null")
                        put("media_type", "Null")
                        put("type", "home_loadmore")
                    }
                }
                if (list.isEmpty()) {
                    _loadStatus.value = 0
                }
                // During the fetch, a list of 12 cards is shown as 13 items ending in a "loading"
                // card. After the fetch, the last item becomes an "empty" card.
                isLoadingMore = true
                notifyRecommendList()
                val _list = fetchCardList()
                isLoadingMore = false
                list.addAll(_list)
                notifyRecommendList()
                //列表为空时loadStatus为1，否则为-1
                _loadStatus.value = if (list.isEmpty()) 1 else -1
            } catch (e: Throwable) {
                LogUtils.e(TAG, "fetchCardList error:\n${e.stackTraceToString()}")
                // Cards already loaded are kept after an error, so status 3 appears only when
                // nothing was ever loaded.
                isLoadingMore = false
                notifyRecommendList()
                _loadStatus.value = if (list.isEmpty()) 3 else -1
            }
        }

    }

    private var loadJob: Job? = null

    /**
     * The value is set when the launched coroutine runs, and it reads list and isLoadingMore as
     * they are at that moment.
     */
    fun notifyRecommendList() {
        viewModelScope.launch(Dispatchers.Main) {
            // An empty list gets no footer, so the first load is signalled only through
            // loadStatus.
            if (list.isEmpty()) {
                _recommendList.value = list.toList()
            } else {
                val moreList = list.toMutableList()
                val item = if (isLoadingMore) SuggestCard(
                    "loading",
                    row = 12
                ) else SuggestCard("empty", row = 12)
                moreList.add(item)
                _recommendList.value = moreList
            }
        }
    }


    /**
     * Page info is added before the request and advanced only after a successful response. If the
     * request throws, hasMore and the page stay unchanged, so the next call asks for the same page
     * again.
     */
    private suspend fun fetchCardList(): List<SuggestCard> = withContext(Dispatchers.IO) {
        val params: MutableMap<String, Any?> = mutableMapOf()
        params["layout_style"] = currentLayoutStyle
        params["category"] = "recommend"
        val limit = 12
        params["limit"] = limit
        pageKeeper.applyTargetPageInfo(params)
        val c = "HomeRecommend"
        (params as Map<String, Any>).asGetUrlParams(c)
        val resp = repo.fetchData(params)
        pageKeeper.parsePageInfo(resp)
        _hasMore = resp.data.hasMore

        resp.data.list
    }

}
