/*
 * Holds the per-item state of an immersive feed entry and exposes it to a view as LiveData. Like,
 * favourite, author and like-count state is seeded from a FeedItemModel in setItemModel and
 * refreshed from the network by fetchMediaInfo. The like and collection calls toggle that state
 * through didUgcIncreaseOptions or didUgcDecreaseOptions, which run a UgcUtil request with an undo
 * flag and change LiveData only when it succeeds. Click, gesture and fast-forward events are
 * passed straight into LiveData for observers. Motor details are fetched in a coroutine and cached
 * by itemId for the life of this object.
 */
package com.bytedance.auto.lite20.immerse.vm

import android.util.ArrayMap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.core.vm.BaseViewModel
import com.bytedance.auto.lite.base.mvvm.SingleLiveEvent
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ViewUtils
import com.bytedance.auto.lite.network.apiservice.ApiServiceManager
import com.bytedance.auto.lite20.immerse.motor.data.MotorDetailDisplayData
import com.bytedance.auto.lite20.immerse.motor.data.MotorGuideVideoDetailData
import com.bytedance.auto.lite20.immerse.motor.data.convertTo
import com.bytedance.auto.lite20.immerse.motor.repo.MotorRepo
import com.bytedance.auto.lite20.uishell.business.LoadItemApi
import com.bytedance.auto.lite20.uishell.data.AuthorInfo
import com.bytedance.auto.lite20.uishell.data.DislikeEntity
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.map
import com.bytedance.auto.lite20.uishell.util.UgcUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.max

class ImmerseItemViewModel(
    data: FeedItemModel
) : BaseViewModel() {

    /**
     * Current item, replaced by setItemModel. Every UGC action reads this property when it runs,
     * so actions target the latest item rather than the constructor argument.
     */
    private var itemModel: FeedItemModel = data

    // 是否支持互动，根据内容来源判断
    private val _supportUgc  = MutableLiveData(true)
    /**
     * Starts as true, but init immediately recomputes it from the item source.
     */
    val supportUgc: LiveData<Boolean>  = _supportUgc

    private val _isLike = MutableLiveData<Boolean>()
    val isLike: LiveData<Boolean> = _isLike

    /**
     * Receives the actions passed to onClickAction.
     */
    val clickEventLiveData = SingleLiveEvent<ClickAction>()

    // 滑动的手势交互
    val gestureEventLiveData = MutableLiveData<GestureEvent>(GestureEvent.GestureMoveNone)

    val fastForwardPositionLiveData = MutableLiveData<Int>()
    /**
     * Raw like count, read by observers only through likeCountStr. It is seeded by setItemModel,
     * moved up or down by like toggles, and filled by fetchMediaInfo only while it is still null.
     */
    private val _likeCount = MutableLiveData<Long>()

    // 点赞数的展示文本
    val likeCountStr: LiveData<String> = _likeCount.map {
        // Zero or negative counts show the placeholder label. For example, 0 shows the label,
        // while 1200 is passed to ViewUtils.formatCount.
        if (it <= 0L) "点赞" else {
            ViewUtils.formatCount(AUtils.application, it)
        }
    }

    val authorInfo = MutableLiveData<AuthorInfo>()

    private val _isCollection = MutableLiveData<Boolean>()
    val isCollection: LiveData<Boolean> = _isCollection

    // motor接口获取到的详情信息，按itemId缓存
    private val motorDetailMap = ArrayMap<String, MotorDetailDisplayData>()
    /**
     * Set directly on a cache hit, and posted from a background coroutine after a fetch.
     */
    private val curMotorDetailLiveDataMutable = MutableLiveData<MotorDetailDisplayData>()
    val curMotorDetailLiveData: LiveData<MotorDetailDisplayData> = curMotorDetailLiveDataMutable

    init {
        // Seeds every LiveData from the constructor item before any observer attaches.
        setItemModel(data)
    }

    /**
     * 取消收藏
     */
    private fun cancelCollection(map: Map<String, Any?>, callback: (() -> Unit)?) {
        // Sends the collect request with isUndo=true and no count LiveData, so on success only
        // _isCollection changes, to false.
        didUgcDecreaseOptions(
            targetLiveData = _isCollection,
            task1 = { itemModel, isUndo, callback ->
                with(UgcUtil) { itemModel.collect(isUndo, map as Map<String?, *>, callback) }
            },
            callback = { callback?.invoke() }
        )
    }

    /**
     * 取消指定类型操作的公共方法
     * @param targetCountLiveData 目标操作的对应的统计字段livedata
     * @param targetLiveData 目标操作类型的LiveData
     * @param task1 指定操作的方法
     * @param callback 操作完成后的回调
     */
    private fun didUgcDecreaseOptions(
        targetCountLiveData: MutableLiveData<Long>? = null,
        targetLiveData: MutableLiveData<Boolean>,
        task1: (FeedItemModel, Boolean, callback: (Boolean) -> Unit) -> Unit,
        callback: (() -> Unit)?
    ) {
        // item的收藏、喜欢等接口变成可选参数
        task1(itemModel, true) { success ->
            if (success) {
                // Only like passes a count. A missing count is read as 0 and the result is
                // clamped, so 3 becomes 2 while 0 stays 0, in both the LiveData and the model
                // statistics.
                targetCountLiveData?.let { liveData ->
                    val decrease = (liveData.value ?: 0L) - 1L
                    liveData.value = decrease.coerceAtLeast(0L)
                    itemModel.statistics?.likeCount = decrease.coerceAtLeast(0L)
                }
                targetLiveData.value = false
            }
            // The outer callback runs whether or not the request succeeded.
            callback?.invoke()
        }
    }

    private fun didUgcIncreaseOptions(
        targetCountLiveData: MutableLiveData<Long>? = null,
        targetLiveData: MutableLiveData<Boolean>,
        task1: (FeedItemModel, Boolean, callback: (Boolean) -> Unit) -> Unit,
        callback: (() -> Unit)?
    ) {
        // isUndo=false asks UgcUtil for the forward action, a like or a collect.
        task1(itemModel, false) { success ->
            if (success) {
                targetCountLiveData?.let { liveData ->
                    liveData.value?.let {
                        // An existing count goes up by one, for example 5 becomes 6. The new value
                        // is mirrored into itemModel.statistics.
                        val increase = liveData.value?.plus(1)
                        liveData.value = increase
                        itemModel.statistics?.likeCount = increase!!
                    } ?: run {
                        // With no count yet, the count starts at 1.
                        val increase = 1
                        liveData.value = increase.toLong()
                        itemModel.statistics?.likeCount = increase.toLong()

                    }
                }
                targetLiveData.value = true
            }
            callback?.invoke()
        }
    }

    private fun doCollection(
        paramMap: Map<String, Any?>,
        callback: (() -> Unit)?
    ) {
        // Collect passes no count LiveData, so a successful collect only sets _isCollection to
        // true.
        didUgcIncreaseOptions(
            targetLiveData = _isCollection,
            task1 = { itemModel, isUndo, callback ->
                with(UgcUtil) { itemModel.collect(isUndo, paramMap as Map<String?, *>, callback) }
            },
            callback = { callback?.invoke() }
        )
    }

    private fun doLike(
        paramMap: Map<String, Any?>,
        callback: (() -> Unit)? = null
    ) {
        // Passes _likeCount, so a successful like also raises the visible count.
        didUgcIncreaseOptions(
            _likeCount,
            _isLike,
            { itemModel, isUndo, callback ->
                with(UgcUtil) { itemModel.diggLike(isUndo, paramMap as Map<String?, *>, callback) }
            },
            { callback?.invoke() }
        )
    }

    private fun doUnlike(
        paramMap: Map<String, Any?>,
        callback: (() -> Unit)? = null
    ) {
        didUgcDecreaseOptions(
            _likeCount,
            _isLike,
            { itemModel, isUndo, callback ->
                with(UgcUtil) { itemModel.diggLike(isUndo, paramMap as Map<String?, *>, callback) }
            },
            { callback?.invoke() }
        )
    }

    /**
     * Current loadItem subscription. fetchMediaInfo replaces it and onCleared disposes it.
     */
    private var disposable: Disposable? = null

    /**
     * Built on first use by fetchMediaInfo.
     */
    private val service: LoadItemApi by lazy {
        ApiServiceManager.getContentApiService(
            LoadItemApi::class.java,
            "https://api.content-service.example"
        )
    }

    /**
     * 收藏操作
     * @param extraMap 埋点相关的扩展信息
     * @param callback 收藏操作执行完成后的回调
     */
    fun collection(
        extraMap: Map<String, Any?>,
        callback: (() -> Unit)? = null
    ) {
        // A null state counts as not collected, so the first call performs a collect.
        if (_isCollection.value == true) {
            cancelCollection(extraMap, callback)
        } else {
            doCollection(extraMap, callback)
        }
    }

    /**
     * 执行关注操作
     *
     * @param pageName 页面名
     * @param categoryName 类别名
     * @param callback 操作执行后的结果回调
     */
    fun doFollow(
        pageName: String,
        categoryName: String,
        callback: ((success: Boolean, followed: Int) -> Unit)? = null
    ): Boolean {
        val author = authorInfo.value
        LogUtils.d(TAG, "authorInfo: $author")
        // canFollow is true for any followStatus other than 0, including a null status. It is
        // passed as the first argument to UgcUtil.follow.
        val canFollow = author?.followStatus != 0
        // With no author loaded, no request is made and the result is false.
        return (if (author == null) false else {
            val item = getItemModel()
            val followResult = with(UgcUtil) { item.follow(canFollow, hashMapOf<String?, String>(
                "page_name" to pageName,
                "enter_from_page" to pageName,
                "category_name" to categoryName,
                "follow_method" to "content"
            )) { success, followStatus ->
                if (success) {
                    // The same AuthorInfo object is changed and set again so observers are
                    // notified. A null followStatus keeps the old value.
                    authorInfo.value = author.apply {
                        followStatus?.let {
                            this.followStatus = it
                        }
                    }
                }
                // The callback receives the returned status only on success, and 0 otherwise.
                callback?.invoke(success, if (success) followStatus ?: 0 else 0)
            } }
            followResult
        }).apply {
            // Any false result, including a missing author, also reports (false, 0) to the
            // callback.
            if (!this) callback?.invoke(false, 0)
        }
    }

    fun fetchMediaInfo() {

        // 取消上一次请求，防止重复请求
        disposable?.dispose()

        val itemInfo = getItemModel()
        val params = hashMapOf<String, Any>(
            "source" to itemInfo.source,
            "item_id" to itemInfo.itemId,
            "need_album" to false,
            "need_stat" to true,
            "need_ugc" to true,
            "need_author" to true
        )
        // The request runs on the IO scheduler and results arrive on the main thread, so
        // LiveData.value can be set directly.
        disposable = service.loadItem(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess) {
                    _isCollection.value = response.data.ugcInfo.isFavorited
                    _isLike.value = response.data.ugcInfo.isLiked
                    // The server count only fills an empty count, so a count already changed here
                    // is not overwritten. A negative server value becomes 0.
                    if(_likeCount.value == null) {
                        _likeCount.value = max(response.data.statistics.likeCount, 0L)
                    }
                    // The author from the response updates both the model and authorInfo, which
                    // doFollow reads.
                    response.data.map().authorInfo?.let {
                        itemModel.authorInfo = it
                        authorInfo.value = it
                    }
                }
            }, { throwable ->
                LogUtils.d("SingleItemRepo", "found exception")
                // Failures are only logged, so the current state stays as it is.
                throwable.printStackTrace()
            })
    }

    fun getItemModel(): FeedItemModel {
        return itemModel
    }

    /**
     * 点赞操作
     *
     * @param extraMap 埋点数据
     * @param callback 接口回来后的回调
     *
     */
    fun like(
        extraMap: Map<String, Any?>,
        callback: (() -> Unit)? = null
    ) {
        // Toggles on the current state. A null state counts as not liked, so the first call
        // performs a like.
        if (_isLike.value == true) {
            doUnlike(extraMap, callback)
        } else {
            doLike(extraMap, callback)
        }
    }

    /**
     * 拉取ugc的某个视频的汽车详情信息
     *
     * @param itemId 内容id，同时作为缓存的key
     */
    fun loadMotorDetail(itemId: String) {

        // A cache hit is delivered at once. Only successful, non-null converted details are
        // cached, so a failed load is tried again on the next call.
        if (motorDetailMap.containsKey(itemId)) {
            curMotorDetailLiveDataMutable.value = motorDetailMap.get(itemId)
        } else {
            viewModelScope.launch(Dispatchers.Default) {
                try {
                    val response = MotorRepo.loadMotorInfo(itemId)
                    if (response.isSuccess()) {
                        val data = response.data as MotorGuideVideoDetailData?
                        // 可能接口下发为空
                        data?.let {
                            val guideInfo = it.convertTo()
                            guideInfo?.let {
                                motorDetailMap[itemId] = it
                                // postValue is needed because this runs on Dispatchers.Default,
                                // not the main thread.
                                curMotorDetailLiveDataMutable.postValue(it)
                            }
                        }
                    }
                } catch (ex: Throwable) {
                    // Errors are swallowed and curMotorDetailLiveData is left unchanged.
                    ex.printStackTrace()
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        LogUtils.d(TAG, "ItemViewModel onCleared itemName: ${itemModel.title}")
        // Stops any pending loadItem response from touching LiveData after the view model is
        // cleared. Coroutines end with viewModelScope.
        disposable?.dispose()
        disposable = null
    }

    fun onClickAction(clickAction: ClickAction) {
        clickEventLiveData.value = clickAction
    }

    fun onFastForwardTriggered(position: Int) {
        this.fastForwardPositionLiveData.value = position
    }

    fun onGestureEvent(gestureEvent: GestureEvent) {
        this.gestureEventLiveData.value = gestureEvent
    }

    fun setItemModel(itemModel: FeedItemModel) {
        LogUtils.d(TAG, "setItemModel source ${itemModel.source}")
        // Exactly two source values enable UGC. Any other value turns it off.
        _supportUgc.value = (itemModel.source == "xigua"
                || itemModel.source == "toutiao")
        _isLike.value = itemModel.isLike
        // A null favourite flag is treated as not collected.
        _isCollection.value = itemModel.isFavorite ?: false
        _likeCount.value = itemModel.statistics?.likeCount ?: 0L

        // authorInfo is replaced only when the new item carries an author.
        itemModel.authorInfo?.let {
            authorInfo.value = it
        }
        // The property is assigned last, after every LiveData has been updated.
        this.itemModel = itemModel
    }

    /**
     * 不感兴趣
     *
     * @return 返回可以直接观察的liveData
     */
    fun uninteresting(): LiveData<DislikeEntity> {
        // A new LiveData is created on each call. It stays empty if the request fails or throws.
        val ret = MutableLiveData<DislikeEntity>()
        viewModelScope.launch {
            try {
                // The request runs on Dispatchers.Default, and the result is set back in
                // viewModelScope's main-thread context.
                val response = withContext(Dispatchers.Default) {
                    with(UgcUtil) { itemModel.uninteresting() }
                }
                if (response.isSuccess) {
                    ret.value = response.data
                }
            } catch (e: Throwable) {
                LogUtils.d(TAG, "Error $e")
            }
        }
        return ret
    }

    companion object {
        const val TAG = "ImmerseItemViewModel"
    }
}
