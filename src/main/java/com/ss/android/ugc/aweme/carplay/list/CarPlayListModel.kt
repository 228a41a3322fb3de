/*
 * Defines a paged list source whose refresh and loadMore tasks must finish before items,
 * emptiness, hasMore and cursor are read.
 */
package com.ss.android.ugc.aweme.carplay.list

import bolts.Task

interface CarPlayListModel<T, K> {
    fun isRefreshEmpty(): Boolean
    fun isLoadMoreEmpty(): Boolean

    fun refresh(awemeListRequest: K): Task<Unit>
    fun loadMore(awemeListRequest: K): Task<Unit>

    fun getItems(): List<T>?
    fun hasMore(): Boolean
    fun getCursor(): Long
}
