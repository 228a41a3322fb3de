/*
 * Fetches a challenge's videos page by page on a background thread and keeps the merged result for
 * a list screen. refresh and loadMore set loadMode and then share fetchAwemes. Its continuation
 * uses loadMode to decide whether the new page replaces feedData or is appended to it. Each item
 * is swapped for the instance AwemeManager caches, and its position within the request is
 * recorded. Load more only merges into data stored by an earlier refresh. If nothing is stored,
 * the fetched page is not kept.
 */
package com.ss.android.ugc.aweme.carplay.challenge.presenter

import bolts.Task
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.aweme.awemelist.api.AwemeListFetcher
import com.ss.android.ugc.aweme.carplay.challenge.model.ChallengeResponse
import com.ss.android.ugc.aweme.carplay.list.CarPlayListModel
import com.ss.android.ugc.aweme.carplay.detail.model.AwemeListRequest
import com.ss.android.ugc.aweme.feed.AwemeManager
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * Keeps one ChallengeResponse for a challenge: refresh replaces it with the new page and load more
 * appends to it.
 */
class ChallengePresenter : CarPlayListModel<Aweme, AwemeListRequest> {

    /**
     * Null until a refresh returns a non-empty page.
     */
    private var feedData: ChallengeResponse? = null
    /**
     * Set only when a load-more page comes back empty. A successful refresh clears it.
     */
    private var reachedEnd = false
    // 1: refresh, 4: load more
    private var loadMode: Int = 1
    /**
     * Remembered from the last fetch so the continuation can build request-info keys.
     */
    private var queryType: Int = 0

    override fun refresh(param: AwemeListRequest): Task<Unit> {
        loadMode = 1
        return fetchAwemes(param.id, 0, 20, param.queryType, param.cacheEnabled)
    }

    override fun loadMore(param: AwemeListRequest): Task<Unit> {
        loadMode = 4
        // If the last refresh stored no items, paging restarts at cursor 0 instead of the stored
        // cursor.
        return fetchAwemes(param.id, if (isRefreshEmpty()) 0L else feedData?.cursor ?: 0L, 20, param.queryType, param.cacheEnabled)
    }

    override fun getCursor(): Long = feedData?.cursor ?: 0

    /**
     * Also counts as empty when nothing has been loaded yet.
     */
    override fun isRefreshEmpty(): Boolean = feedData?.items?.isEmpty() ?: true

    override fun isLoadMoreEmpty(): Boolean = reachedEnd

    override fun getItems(): MutableList<Aweme>? = feedData?.items

    override fun hasMore(): Boolean = feedData?.isHasMore ?: false

    private fun fetchAwemes(challengeId: String, cursor: Long, count: Int, type: Int, cacheEnabled: Boolean): Task<Unit> {
        queryType = type
        return Task.callInBackground {
            AwemeListFetcher.fetchChallengeAwemes(challengeId, cursor, count, type, cacheEnabled)
        }.continueWith {
            // Rethrowing makes the returned task fault, so the caller sees the fetch error.
            if (it.isFaulted) throw it.error
            val resetsponse = it.result
            if (resetsponse === null || CollectionUtils.isEmpty(resetsponse.items)) {
                // With an empty or null page, the stored data is marked as having no more items.
                // reachedEnd is set only during load more, so an empty refresh leaves it
                // unchanged.
                feedData?.hasMore = 0
                reachedEnd = loadMode == 4
            } else {
                val awemeList = resetsponse.items
                for (i in 0 until awemeList.size) {
                    val aweme = awemeList[i]
                    // The list slot is overwritten with the cached instance, so later readers
                    // share the same object.
                    val createAweme = AwemeManager.getInstance().cacheAweme(aweme)
                    awemeList[i] = createAweme
                    // The key combines the video's aid with 3000 + queryType. For example,
                    // queryType 0 adds 3000 and queryType 2 adds 3002. The index i is the item's
                    // position within this response.
                    val key = createAweme.aid + (3000 + queryType).toLong()
                    AwemeManager.getInstance().putRequestInfo(key, resetsponse.requestId, i)
                }

                when (loadMode) {
                    1 -> {
                        feedData = resetsponse
                        reachedEnd = false
                    }
                    4 -> {
                        feedData?.items?.addAll(resetsponse.items)
                        if (feedData != null) {
                            feedData!!.cursor = resetsponse.cursor
                            // This is a bitwise and of the two flags. If the stored flag is 0, it
                            // stays 0: 1 and 0 gives 0. Once one page reports no more, later pages
                            // cannot turn it back on.
                            feedData!!.hasMore = resetsponse.hasMore and feedData!!.hasMore
                        }
                    }
                }
            }
        }
    }
}
