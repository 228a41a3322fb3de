/*
 * Loads a single item by id and source, and exposes it both as a list and as LiveData. loadData
 * cancels any earlier request, queries on the io scheduler and handles the reply on the main
 * thread. It then updates the display status, calls the load callback, and finally posts the list.
 * The need flags are sent as request parameters.
 */
package com.bytedance.auto.lite20.uishell.business.single

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.network.apiservice.ApiServiceManager
import com.bytedance.auto.lite20.uishell.business.LoadItemApi
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.PlayerEventWrapper
import com.bytedance.auto.lite20.uishell.data.map
import com.bytedance.auto.lite20.uishell.play.repository.DisplayStatus
import com.bytedance.auto.lite20.uishell.play.repository.ILoadResult
import com.bytedance.auto.lite20.uishell.play.repository.IRepo
import com.bytedance.auto.lite20.uishell.util.createRepoId

import io.reactivex.disposables.Disposable

/**
 * 处理单个条目播放请求
 */
class SingleItemRepo(
    val itemId: String,
    val source: String,
    private val needAlbum: Boolean = false,
    private val needStat: Boolean = false,
    private val needUgc: Boolean = false,
    private val needAuthor: Boolean = false,
) : IRepo {

    companion object {
        const val TAG = "SingleItemRepo"
        const val PATH = "single"
    }

    private val service by lazy {
        ApiServiceManager.getContentApiService(
            LoadItemApi::class.java,
            "https://api-vehicle.example"
        )
    }

    /**
     * Holds the in-flight request so that loadData and dispose can cancel it.
     */
    private var disposable: Disposable? = null

    override val repoId: String by lazy {
        createRepoId(PATH, HashMap<String, Any>(2).apply {
            put("source", source)
            put("item_id", itemId)
        })
    }

    /**
     * Starts empty and is replaced with a one-element list on each reply.
     */
    private var list: List<FeedItemModel> = ArrayList(1)

    fun dispose() {
        disposable?.dispose()
    }

    override fun fetchTotalList(): List<FeedItemModel> {
        return list
    }

    override val listLiveData: LiveData<List<FeedItemModel>> get() = liveData

    private val liveData = MutableLiveData<List<FeedItemModel>>()

    override val reportInfo: HashMap<String, Any> = HashMap()
    override val exposureRecord: MutableSet<String> = LinkedHashSet()

    /**
     * Returns true until a reply has filled the list. The error path leaves the list unchanged.
     */
    override fun hasMore(): Boolean {
        return list.isEmpty()
    }

    private val _displayStatusLiveData = MutableLiveData<DisplayStatus>()

    /**
     * Tags each status with repoId so observers can tell repos apart.
     */
    override val displayStatusLiveData: LiveData<PlayerEventWrapper<DisplayStatus>> =
        _displayStatusLiveData.map { PlayerEventWrapper(repoId, it) }

    /**
     * The refresh argument of loadData is not read.
     */
    override fun enableRefresh(): Boolean = false

    override fun loadData(refresh: Boolean, onLoadFinish: ILoadResult) {
        // Cancels the earlier request so only the latest reply reaches the callbacks.
        disposable?.dispose()
        disposable = service.loadItem(
            HashMap<String, Any>().apply {
                put("source", source)
                put("item_id", itemId)
                put("need_album", needAlbum)
                put("need_stat", needStat)
                put("need_ugc", needUgc)
                put("need_author", needAuthor)
            }
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                // The data is mapped whether or not the response reports success.
                val item = it.data
                val itemList = arrayOf(item.map())
                list = itemList.asList()
                if (it.isSuccess()) {
                    this._displayStatusLiveData.value = if (list.isNotEmpty()) {
                        DisplayStatus.CONTENT
                    } else {
                        DisplayStatus.EMPTY
                    }
                } else {
                    this._displayStatusLiveData.value = DisplayStatus.ERROR(it.errno, it.msg)
                }
                // The callback runs before liveData is set, and hasMore is false here because the
                // list now holds one item.
                onLoadFinish.onLoadFinish(list, it.errno, hasMore())
                liveData.value = list
            }, {
                LogUtils.d(TAG, "found exception")
                it.printStackTrace()
                // Observers see an empty list, but the list field and fetchTotalList keep the
                // previous result.
                liveData.value = ArrayList(0)
                _displayStatusLiveData.value =
                    DisplayStatus.ERROR(Int.MIN_VALUE)
                onLoadFinish.onLoadFinish(
                    IRepo.EMPTY_LIST,
                    Int.MIN_VALUE,
                    hasMore()
                )
            })
    }
}
