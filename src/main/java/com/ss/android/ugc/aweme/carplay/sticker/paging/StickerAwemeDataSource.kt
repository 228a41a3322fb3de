/*
 * Pages the awemes tied to a sticker id for a CarPlayListModel list. refresh and loadMore set
 * loadMode and start fetchAwemes. fetchAwemes fetches a page on a background thread through
 * StickerAwemeCallable and, in its continuation, swaps each item for the AwemeManager cached copy
 * before storing the page. A refresh replaces currentPage, while a load more appends to it and
 * takes the new cursor and isNoMore. The other overrides only read currentPage and noMoreData.
 */
package com.ss.android.ugc.aweme.carplay.sticker.paging

import bolts.Task
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.aweme.carplay.detail.model.AwemeListRequest
import com.ss.android.ugc.aweme.carplay.list.CarPlayListModel
import com.ss.android.ugc.aweme.carplay.sticker.api.StickerPropApi
import com.ss.android.ugc.aweme.carplay.sticker.model.StickerAwemeList
import com.ss.android.ugc.aweme.feed.AwemeManager
import com.ss.android.ugc.aweme.feed.model.Aweme
import java.util.concurrent.Callable

class StickerAwemeDataSource : CarPlayListModel<Aweme, AwemeListRequest> {

    companion object {
        const val PAGE_SIZE = 20
    }

    internal var currentPage: StickerAwemeList? = null

    internal var noMoreData = false

    internal var pageOffset = 0

    // 1: refresh, 4: load more
    var loadMode: Int = 1

    override fun refresh(param: AwemeListRequest): Task<Unit> {
        this.loadMode = 1
        return fetchAwemes(param.id, 0L, PAGE_SIZE)
    }

    override fun loadMore(param: AwemeListRequest): Task<Unit> {
        this.loadMode = 4
        // An empty or missing current page restarts from cursor 0; otherwise the cursor from the
        // last page received is used.
        val cursor = if (isRefreshEmpty()) 0L else currentPage?.cursor ?: 0L
        return fetchAwemes(param.id, cursor, PAGE_SIZE)
    }

    override fun getCursor(): Long = currentPage?.cursor ?: 0L

    override fun isRefreshEmpty(): Boolean {
        return currentPage?.items?.isEmpty() ?: true
    }

    override fun isLoadMoreEmpty(): Boolean {
        return noMoreData
    }

    override fun getItems(): MutableList<Aweme>? {
        return currentPage?.items
    }

    override fun hasMore(): Boolean {
        return currentPage?.hasMore() ?: false
    }

    private fun fetchAwemes(id: String, cursor: Long, count: Int): Task<Unit> {
        // loadMode is copied now so that the continuation acts on this request's mode even if
        // another call changes it first.
        val mode = loadMode
        return Task.callInBackground(StickerAwemeCallable(id, cursor, count)).continueWith({ task: Task<StickerAwemeList?>? ->
            if (task != null && task.isFaulted) throw task.error
            val response = task?.result
            // An empty response zeroes the page count. noMoreData becomes true only on
            // load more, so an empty refresh clears it.
            if (response == null || CollectionUtils.isEmpty(response.items)) {
                currentPage?.count = 0
                noMoreData = mode == 4
                return@continueWith Unit
            }

            val items = response.items
            val size = items.size
            for (i in 0 until size) {
                val cachedAweme = AwemeManager.getInstance().cacheAweme(items[i])
                // isTop is read from response.items, the same list as items, before index i is
                // overwritten in the step below.
                cachedAweme.isTop = response.items[i].isTop
                // Request info is stored under a key built from aid and pageOffset + 3000,
                // together with this page's requestId and the item's position in it.
                AwemeManager.getInstance().putRequestInfo(
                    cachedAweme.aid + (pageOffset + 3000),
                    response.requestId,
                    i
                )
                items[i] = cachedAweme
            }

            when (mode) {
                4 -> {
                    // If no page exists yet, currentPage is null and these steps do nothing, so
                    // the response is dropped.
                    currentPage?.items?.addAll(response.items)
                    currentPage?.apply {
                        this.cursor = response.cursor
                        isNoMore = response.isNoMore
                    }
                }
                1 -> {
                    // A refresh replaces the whole page and clears noMoreData.
                    currentPage = response
                    noMoreData = false
                }
                else -> {}
            }
            Unit
        })
    }

    private class StickerAwemeCallable(
        private val id: String,
        private val cursor: Long,
        private val count: Int
    ) : Callable<StickerAwemeList?> {
        override fun call(): StickerAwemeList? {
            return StickerPropApi.Api.queryStickerAwemeList(id, cursor, count).get()
        }
    }
}
