package com.bytedance.auto.lite20.uishell.play.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.PlayerEventWrapper
import com.bytedance.auto.lite20.uishell.feeder.data.FeedDataWrapper
import com.bytedance.auto.lite20.uishell.util.createRepoId
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 分页仓库：子类在 load() 中给出一页的请求，这里维护列表、分页位置与显示状态。
 *
 * Each request gets the repo's params plus the paging position of the last page the server
 * returned: "offset" (next_offset), "next_cursor" and "max_cursor", all Long, 0 for the first page.
 * loadData(true) asks for the next page and appends it; loadData(false) starts over from the first
 * page and replaces the list.
 */
open class DefaultRepo(
    private val id: String? = null,
    params: Map<String, Any> = HashMap(),
    initialList: List<FeedItemModel> = emptyList()
) : IRepo {

    companion object {
        private const val TAG = "DefaultRepo"
    }

    protected val params: Map<String, Any> = HashMap(params)

    var list: List<FeedItemModel> = initialList
        protected set

    protected val liveData = MutableLiveData(initialList)

    private val displayStatusMutable = MutableLiveData<PlayerEventWrapper<DisplayStatus>>()

    /**
     * Subclasses post a plain status; it reaches displayStatusLiveData tagged with this repo's id.
     */
    protected val _displayStatusLiveData: MutableLiveData<DisplayStatus> =
        object : MutableLiveData<DisplayStatus>() {
            override fun setValue(value: DisplayStatus?) {
                super.setValue(value)
                value?.let { displayStatusMutable.value = PlayerEventWrapper(repoId, it) }
            }
        }

    private var offset = 0L
    private var nextCursor = 0L
    private var maxCursor = 0L
    private var more = true
    private var disposable: Disposable? = null

    /**
     * Path part of the repo id; the params make up its query.
     */
    open fun getPath(): String = "repo"

    override val repoId: String
        get() = id ?: createRepoId(getPath(), params)

    /**
     * 一页数据的请求
     */
    open fun load(param: Map<String, Any>): Observable<BaseResponse2<FeedDataWrapper>> =
        Observable.error(UnsupportedOperationException("$repoId has no request"))

    override fun hasMore(): Boolean = more

    override fun fetchTotalList(): List<FeedItemModel> = list

    override val listLiveData: LiveData<List<FeedItemModel>>
        get() = liveData

    override val displayStatusLiveData: LiveData<PlayerEventWrapper<DisplayStatus>>
        get() = displayStatusMutable

    override val reportInfo: HashMap<String, Any> = HashMap()

    override val exposureRecord: MutableSet<String> = LinkedHashSet()

    override fun loadData(refresh: Boolean, onLoadFinish: ILoadResult) {
        val append = refresh
        val request = HashMap(params).apply {
            put("offset", if (append) offset else 0L)
            put("next_cursor", if (append) nextCursor else 0L)
            put("max_cursor", if (append) maxCursor else 0L)
        }
        LogUtils.d(TAG, "loadData(), repo: $repoId, append: $append, request: $request")
        // A newer request replaces one still in flight, so only the latest answer is applied.
        disposable?.dispose()
        disposable = load(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val page = response.data
                if (response.isSuccess && page != null) {
                    offset = page.nextOffset
                    nextCursor = page.nextCursor
                    maxCursor = page.maxCursor
                    more = page.hasMore
                    list = if (append) list + page.list else page.list
                    _displayStatusLiveData.value =
                        if (list.isNotEmpty()) DisplayStatus.CONTENT else DisplayStatus.EMPTY
                    onLoadFinish.onLoadFinish(page.list, response.errno, more)
                    liveData.value = list
                } else {
                    LogUtils.e(TAG, "load failed, repo: $repoId, errno: ${response.errno}, msg: ${response.msg}")
                    if (list.isEmpty()) {
                        _displayStatusLiveData.value =
                            DisplayStatus.ERROR(response.errno, response.msg ?: "")
                    }
                    onLoadFinish.onLoadFinish(IRepo.EMPTY_LIST, response.errno, more)
                }
            }, { error ->
                LogUtils.e(TAG, "load error, repo: $repoId, error: $error")
                if (list.isEmpty()) {
                    _displayStatusLiveData.value = DisplayStatus.ERROR(ILoadResult.CODE_REQUEST_ERROR)
                }
                onLoadFinish.onLoadFinish(IRepo.EMPTY_LIST, ILoadResult.CODE_REQUEST_ERROR, more)
            })
    }

    /**
     * Cancels the request in flight; called when the repo leaves the pool.
     */
    fun dispose() {
        disposable?.dispose()
    }
}
