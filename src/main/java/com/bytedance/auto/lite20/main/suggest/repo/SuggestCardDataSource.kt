/*
 * Keeps a growing, paged list of suggest cards and exposes it, with the load state, through
 * LiveData. loadMore starts at most one coroutine in the given scope. That coroutine runs load on
 * the main dispatcher, writes the paging cursor into the shared params map, fetches through
 * SuggestCardRepo and appends the result. onCreate, onStart, onStop and onDestroy drive an
 * internal lifecycle that getLifecycleOwner returns, and onCreate triggers the first load when the
 * list is empty.
 */
package com.bytedance.auto.lite20.main.suggest.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.bytedance.auto.lite.base.core.state.PageStatus
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard
import com.bytedance.auto.lite20.main.suggest.data.SuggestCardData
import com.bytedance.auto.lite20.uishell.data.currentLayoutStyle
import com.bytedance.auto.lite20.uishell.play.core.EasyLifecycle
import com.bytedance.cube.launch.applog.EventReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * [SuggestCardDataSource] maintains the list of [SuggestCard] and handles loading more data
 * when necessary
 *
 * To get card list, call [loadMore] and observe [cardListLiveData], the list will be
 * null if no data is available currently, so it's necessary to observe [cardListLiveData]
 * and display a loading animation during it's null period
 *
 * To retrieve the [LifecycleOwner] of this source, call as follow: [getLifecycleOwner]
 */
class SuggestCardDataSource(
    private val params: MutableMap<String, Any> = mutableMapOf(),
    private val scope: CoroutineScope,
) {

    companion object {
        private const val TAG = "SuggestCardDataSource"
    }

    /**
     * Holds the last launched load; while it is active, loadMore ignores new requests.
     */
    private var job: Job? = null

    private val lifecycle = EasyLifecycle()

    private val _cardListLiveData = MutableLiveData<List<SuggestCard>>()
    val cardListLiveData: LiveData<List<SuggestCard>> = _cardListLiveData

    var cardList: List<SuggestCard> = emptyList()
        /**
         * Every assignment also posts the list, so observers see each appended page.
         */
        private set(value) {
            field = value
            _cardListLiveData.postValue(value)
        }

    private val _loadStatus = MutableLiveData<PageStatus>()
    val loadStatus: LiveData<PageStatus> = _loadStatus

    /**
     * Starts at all zeros, so the first request asks for page 0 at offset 0.
     */
    private var pageInfo: PageInfo = PageInfo(0, 0, 0, 0)

    /**
     * Set from each accepted response; once false, later loads return at once without posting any
     * status.
     */
    var hasMore = true
        private set

    private suspend fun load() {
        return withContext(Dispatchers.Main) {
            // No status is posted on this path, so loadStatus keeps its last value.
            if (!hasMore) {
                return@withContext
            }
            try {
                // A non-empty list means this is a follow-up page, so only those loads are
                // reported.
                if (cardList.isNotEmpty()) {
                    EventReporter.report("page_loadmore") {
                        put("page_name", "Main")
                        put("category_name", "Null")
                        put("media_type", "Null")
                        put("type", "home_loadmore")
                    }
                }
                LogUtils.d(
                    TAG,
                    "SuggestCardList load start, " +
                            "page: ${pageInfo.nextPage}, offset: ${pageInfo.nextOffset}"
                )
                _loadStatus.postValue(PageStatus.LOADING)
                // params is reused across calls, so these writes overwrite the previous request's
                // values.
                params["layout_style"] = currentLayoutStyle
                pageInfo.apply(params)
                val response = SuggestCardRepo.load(params)
                val data = response.data
                if (data != null) {
                    val newPageInfo = getPageInfo(data)
                    // Drops responses that move the cursor backwards. With the current cursor at
                    // page 2, offset 20, a reply of page 2, offset 10 compares as -10 and is
                    // ignored, yet SUCCESS is still posted below.
                    if (newPageInfo >= pageInfo) {
                        pageInfo = newPageInfo
                        hasMore = data.hasMore
                        cardList = cardList + data.list
                    }
                }
                // A missing body becomes an exception carrying errno, so the catch below posts
                // ERROR.
                if (data == null) {
                    throw RuntimeException(response.errno.toString())
                }
                _loadStatus.postValue(PageStatus.SUCCESS)
            } catch (t: Throwable) {
                LogUtils.e(TAG, "SuggestCardList load error: ${t.stackTraceToString()}")
                _loadStatus.postValue(PageStatus.ERROR(""))
            }
        }
    }

    private fun getPageInfo(data: SuggestCardData): PageInfo {
        return PageInfo(
            nextPage = data.nextPage,
            nextOffset = data.nextOffset,
            minCursor = data.minCursor,
            maxCursor = data.maxCursor
        )
    }

    fun getLifecycleOwner(): LifecycleOwner {
        return lifecycle
    }

    /**
     * Load more data, always perform loading unless on loading
     */
    fun loadMore() {
        // Only one load runs at a time; a finished or cancelled job lets a new one start.
        if (job != null && job!!.isActive) {
            LogUtils.e(TAG, "Already on loading, do nothing")
            return
        } else {
            LogUtils.d(TAG, "Not on loading, perform load")
        }
        job = scope.launch {
            load()
        }
    }

    /**
     * Handle data creating
     */
    fun onCreate() {
        lifecycle.setCurrentState(Lifecycle.State.CREATED)
        // Later onCreate calls do not refetch while cards are already held.
        if (cardList.isEmpty()) {
            loadMore()
        }
    }

    /**
     * Handle data destroying
     */
    fun onDestroy() {
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED)
    }

    /**
     * Handle data starting
     */
    fun onStart() {
        lifecycle.setCurrentState(Lifecycle.State.STARTED)
        // Reposts the current list so observers receive it again on each start.
        _cardListLiveData.postValue(cardList)
    }

    /**
     * Handle data stopping
     */
    fun onStop() {
        // Stopping steps the lifecycle back to CREATED, matching the Android ON_STOP transition.
        lifecycle.setCurrentState(Lifecycle.State.CREATED)
    }

    /**
     * Page information that should be included in the next load request for more data
     */
    private class PageInfo(
        val nextPage: Int,
        val nextOffset: Int,
        val minCursor: Int,
        val maxCursor: Int,
    ) : Comparable<PageInfo> {

        /**
         * Orders by nextPage, then by nextOffset; the cursors take no part in the comparison.
         */
        override fun compareTo(other: PageInfo): Int {
            var result = nextPage - other.nextPage
            if (result == 0) {
                result = nextOffset - other.nextOffset
                if (result == 0) {
                    result = 0
                }
            }
            return result
        }

        /**
         * Writes all four paging values into the request map under the server's query keys.
         */
        fun apply(params: MutableMap<String, Any>) {
            params["page"] = nextPage
            params["offset"] = nextOffset
            params["max_cursor"] = maxCursor
            params["min_cursor"] = minCursor
        }

    }

}
