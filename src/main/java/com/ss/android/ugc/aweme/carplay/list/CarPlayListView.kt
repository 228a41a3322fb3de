/*
 * Lists the states the presenter can show. Refresh and load-more each have a loading, empty, error
 * and list state, and hasMore says whether further pages exist.
 */
package com.ss.android.ugc.aweme.carplay.list

import com.hannesdorfmann.mosby.mvp.MvpView
import com.ss.android.ugc.aweme.feed.model.Aweme

interface CarPlayListView : MvpView {
    fun showRefreshLoading()
    fun showRefreshEmpty()
    fun showRefreshError(e: Exception)
    fun showRefreshList(awemeList: List<Aweme>, hasMore: Boolean)

    fun showLoadMoreLoading()
    fun showLoadMoreEmpty()
    fun showLoadMoreError(e: Exception)
    fun showLoadMoreList(awemeList: List<Aweme>, hasMore: Boolean)
}
