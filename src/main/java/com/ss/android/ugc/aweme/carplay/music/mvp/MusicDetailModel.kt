/*
 * Loads the pages of videos that use a song. refresh() and loadMore() set loadType and then call
 * fetchPage. fetchPage runs MusicApi.queryMusicAwemeList in the background and updates data and
 * hasMoreData in its continuation. The getters read that shared state, so they show a page only
 * after its task has finished.
 */
package com.ss.android.ugc.aweme.carplay.music.mvp

import bolts.Task
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.aweme.carplay.list.CarPlayListModel
import com.ss.android.ugc.aweme.carplay.detail.model.AwemeListRequest
import com.ss.android.ugc.aweme.feed.AwemeManager
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.music.api.MusicApi
import com.ss.android.ugc.aweme.music.model.MusicAwemeList
import java.util.concurrent.Callable

/**
 * @desc 音乐详情Model
 */
class MusicDetailModel : CarPlayListModel<Aweme, AwemeListRequest> {

    /**
     * Holds the merged list and cursor. It stays null until a refresh returns items.
     */
    private var data: MusicAwemeList? = null

    /**
     * Becomes true only when a load-more returns no items, and false again after a refresh with
     * items. isLoadMoreEmpty() returns it.
     */
    private var hasMoreData: Boolean = false
    // 1: refresh, 4: load more
    private var loadType = 1

    private class MusicAwemeTask(private val id: String, private val cursor: Long, private val count: Int, private val type: Int) : Callable<MusicAwemeList?> {
        override fun call(): MusicAwemeList? {
            return MusicApi.queryMusicAwemeList(id, cursor, count, type)
        }
    }

    override fun refresh(param: AwemeListRequest): Task<Unit> {
        loadType = 1
        // A refresh always asks for the first 20 items at cursor 0.
        return fetchPage(param.id, 0, 20, param.type)
    }

    override fun loadMore(param: AwemeListRequest): Task<Unit> {
        loadType = 4
        // If no items are held yet, loading more starts again from cursor 0 rather than the stored
        // cursor.
        return fetchPage(param.id, if (isRefreshEmpty()) 0 else (data?.cursor ?: 0), 20, param.type)
    }

    override fun getCursor() = data?.cursor ?: 0L

    override fun hasMore() = data?.isHasMore ?: false

    override fun getItems() = data?.items

    override fun isRefreshEmpty(): Boolean {
        val list = data?.items
        return list == null || list.isEmpty()
    }

    override fun isLoadMoreEmpty() = hasMoreData

    private fun fetchPage(musicID: String, cursor: Long, count: Int, type: Int): Task<Unit> {
        return Task.callInBackground<MusicAwemeList?>(MusicAwemeTask(musicID, cursor, count, type)).continueWith {
            // Rethrowing makes the returned task fault, so callers see the API error.
            if (it.isFaulted) throw it.error
            val response = it?.result
            // On an empty or null response, any held data is kept but marked as having no more
            // pages. This means an empty refresh leaves the old items in place.
            if (response == null || CollectionUtils.isEmpty(response.items)) {
                data?.hasMore = 0
                hasMoreData = true && loadType == 4
            } else {
                val afterCache = response.items
                // Each item is swapped in place for the instance that AwemeManager.cacheAweme
                // returns, before merging.
                afterCache.forEachIndexed { index: Int, aweme: Aweme -> afterCache[index] = AwemeManager.getInstance().cacheAweme(aweme) }
                when (loadType) {
                    4 -> {
                        // If loadMore runs before any refresh has stored data, the fetched items
                        // are dropped.
                        data?.items?.addAll(response.items)
                        data?.also { oldData ->
                            oldData.cursor = response.cursor
                            // Paging stays open only while both flags are 1. For example, 1 and 0
                            // gives 0, and it stays 0 until a refresh replaces data.
                            oldData.hasMore = oldData.hasMore and response.hasMore
                        }
                    }
                    1 -> {
                        data = response
                        hasMoreData = false
                    }
                }
            }
            Unit
        }
    }


}
