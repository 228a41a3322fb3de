/*
 * Contract for a playlist repository that the player reads from. Implementations supply the list,
 * its LiveData, the display status and a loader. Default members report a non-default, non-local
 * repo that cannot remove items.
 */
package com.bytedance.auto.lite20.uishell.play.repository

import androidx.lifecycle.LiveData

import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.MediaType
import com.bytedance.auto.lite20.uishell.data.PlayerEventWrapper
import com.bytedance.auto.lite20.uishell.data.getMediaType

interface IRepo {

    companion object {

        /**
         * A no-op callback, so callers of loadData may ignore the result.
         */
        private val DEFAULT_LOAD_CALLBACK = object : ILoadResult {
            override fun onLoadFinish(list: List<FeedItemModel>, code: Int, hasMore: Boolean) {
            }
        }

        val EMPTY_LIST = listOf<FeedItemModel>()
    }

    /**
     * 是否有更多的数据
     */
    fun hasMore(): Boolean

    /**
     * 仓库id
     */
    val repoId: String

    /**
     * 是否为默认的仓库
     */
    fun isDefaultRepo(): Boolean = false

    fun isLocalNews(): Boolean = false

    /**
     * 根据媒体类型判定是音乐仓库还是视频仓库
     */
    fun getMediaType(): MediaType {
        // The type comes from the first item only; an empty list yields AUDIO.
        val item = fetchTotalList().getOrNull(0)
        return item?.let {
            item.getMediaType()
        } ?: MediaType.AUDIO
    }

    /**
     * 获取仓库中全部的数据列表
     */
    fun fetchTotalList(): List<FeedItemModel>

    /**
     * 仓库中数据的变化
     */
    val listLiveData: LiveData<List<FeedItemModel>>

    /**
     * 仓库状态
     */
    val displayStatusLiveData: LiveData<PlayerEventWrapper<DisplayStatus>>

    /**
     * 异步加载数据
     * @param refresh 是否刷新
     */
    fun loadData(refresh: Boolean, onLoadFinish: ILoadResult = DEFAULT_LOAD_CALLBACK)

    /**
     * By default nothing is removed and false is returned.
     */
    fun remove(item: FeedItemModel): Boolean {
        return false
    }

    /**
     * 是否支持下拉刷新
     */
    fun enableRefresh(): Boolean = true

    /**
     * 用于上报数据
     */
    val reportInfo: Map<String, Any>


    /**
     * 已曝光的曝光id
     */
    val exposureRecord: MutableSet<String>


    val name: String
        get() = ""

}
