/*
 * Callback that loadData calls with the loaded items, a result code and whether more data remains.
 */
package com.bytedance.auto.lite20.uishell.play.repository

import com.bytedance.auto.lite20.uishell.data.FeedItemModel

fun interface ILoadResult {

    companion object {

        // 请求错误
        const val CODE_REQUEST_ERROR = Int.MIN_VALUE

        const val CODE_NO_MORE = Int.MAX_VALUE

        const val CODE_BIND_DOUYIN = 110004
    }

    /**
     * 请求服务器返回的列表
     */
    fun onLoadFinish(list: List<FeedItemModel>, code: Int, hasMore: Boolean)
}
