/*
 * Feed repo whose first load fetches one head item by itemId and source through LoadItemApi and
 * makes it the whole list. Once the list is non-empty, loads go to FeedRepo, which pulls the feed
 * for the trend chosen from type. The head request runs on the IO scheduler and delivers on the
 * main thread. There it sets list, display status and liveData, and reports to the caller's
 * ILoadResult.
 */
package com.bytedance.auto.lite20.uishell.business

import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.network.apiservice.ApiServiceManager
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.MediaType
import com.bytedance.auto.lite20.uishell.data.map
import com.bytedance.auto.lite20.uishell.play.repository.DisplayStatus
import com.bytedance.auto.lite20.uishell.play.repository.ILoadResult
import com.bytedance.auto.lite20.uishell.play.repository.IRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

/**
 * 带有头条目的feed reeo，加载时会同时加载头部条目
 */
class FeedWithHeadRepo(
    val itemId: String,
    val source: String,
    val type: MediaType,
    params: Map<String, Any> = HashMap()
) : FeedRepo(params) {

    /**
     * Current head request; a new request disposes the previous one first.
     */
    private var disposable: Disposable? = null

    private val service by lazy {
        ApiServiceManager.getContentApiService(LoadItemApi::class.java, "https://feed-host.example")
    }

    override val repoId: String
        get() = super.repoId + "?id=$itemId&source=$source"

    /**
     * VIDEO maps to KEY_TREND_XIGUA; any other MediaType falls to the audio key.
     */
    override fun getTrend(): String {
        return if (type == MediaType.VIDEO) {
            FeedTrend.KEY_TREND_XIGUA
        } else {
            FeedTrend.KEY_TREND_AUDIO
        }
    }

    private fun isHeadLoaded(): Boolean {
        // 只要列表中存在数据，则认为已经加载过了
        return list.isNotEmpty()
    }

    /**
     * 加载头部条目
     */
    private fun loadHeadItem(result: ILoadResult) {
        disposable?.dispose()

        val params = HashMap<String, Any>()
        params["source"] = source
        params["item_id"] = itemId
        params["need_album"] = true
        params["need_stat"] = true
        params["need_ugc"] = true
        params["need_author"] = true

        disposable = service.loadItem(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val item: FeedItemModel = it.data.map()
                // Replaces the list with the single head item, so isHeadLoaded turns true.
                list = mutableListOf(item)

                if (it.isSuccess) {
                    _displayStatusLiveData.value =
                        if (list.isNotEmpty()) {
                            DisplayStatus.CONTENT
                        } else {
                            DisplayStatus.EMPTY
                        }
                } else {
                    _displayStatusLiveData.value = DisplayStatus.ERROR(it.errno, it.msg)
                }
                result.onLoadFinish(list, it.errno, hasMore())
                liveData.value = list
            },
                {
                    LogUtils.d("SingleItemRepo", "found exception")
                    it.printStackTrace()
                    // Only liveData is cleared here; list stays empty, so the next loadData tries
                    // the head again.
                    liveData.value = ArrayList(0)
                    // 加载出错
                    _displayStatusLiveData.value = DisplayStatus.ERROR(Int.MIN_VALUE)
                    // Int.MIN_VALUE is passed as errno since this path has no response to read one
                    // from.
                    result.onLoadFinish(IRepo.EMPTY_LIST, Int.MIN_VALUE, hasMore())
                }
            )

    }


    override fun loadData(refresh: Boolean, onLoadFinish: ILoadResult) {
        // The refresh flag is ignored until the head is loaded.
        if (!isHeadLoaded()) {
            loadHeadItem(onLoadFinish)
            return
        }
        // 加载更多，则直接调用底层加载逻辑
        super.loadData(refresh, onLoadFinish)
    }

}
