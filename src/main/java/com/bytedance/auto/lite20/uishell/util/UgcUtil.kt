/*
 * Wraps the logged-in user's content actions as calls to the app's API server: subscribing to an
 * album, collecting, liking (digg), following an author and marking an item as uninteresting. It
 * also has helpers that turn follow-status codes into labels, counts and UgcEvent values. The
 * Rx-based action methods check GlobalData.isLogin() first, running the login hook set by init if
 * needed, then build a parameter ArrayMap, run the call on the io scheduler and deliver the reply
 * on the main thread. Each reply goes through checkResponse, which alone decides success (errno 0)
 * and shows error toasts or runs the hooks. On success a UgcEvent is broadcast through GlobalData
 * and the caller's callback is invoked, while MediaEvents.reportUgcAction logs some actions as
 * soon as they are sent and others only after the server confirms.
 */
package com.bytedance.auto.lite20.uishell.util

import android.text.TextUtils
import android.util.ArrayMap
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.event.GlobalData
import com.bytedance.auto.lite.base.event.UgcEvent
import com.bytedance.auto.lite.base.ext.asGetUrlParams
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.dataentity.base.BaseResponse2
import com.bytedance.auto.lite.dataentity.ugc.FollowStatus
import com.bytedance.auto.lite.network.apiservice.ApiServer
import com.bytedance.auto.lite.network.request.NetObserver
import com.bytedance.auto.lite20.uishell.R
import com.bytedance.auto.lite20.uishell.applog.MediaEvents
import com.bytedance.auto.lite20.uishell.data.DislikeEntity
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.play.core.PlayCore
import com.bytedance.auto.lite20.uishell.repo.ConfigRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object UgcUtil {
    private const val TAG = "UgcUtil"

    const val ITEM_TYPE_POI = "poi"
    const val CATEGORY_TOUTIAO = "toutiao"
    const val CATEGORY_MOTOR = "motor"
    const val CATEGORY_DOUYIN = "douyin"
    const val CATEGORY_XIGUA = "xigua"

    const val USER_TOUTIAO = "toutiao"
    const val USER_DOUYIN = "douyin"

    /**
     * Hooks supplied by init; they stay null until init runs, and every ?.run() on them then does
     * nothing.
     */
    private var loginRunnable: Runnable? = null
    private var logoutRunnable: Runnable? = null
    private var bindDouYinRunnable: Runnable? = null

    /**
     * Must be called before any action method for the login, logout and bind hooks to fire; a
     * later call replaces the earlier hooks.
     */
    fun init(login: Runnable, logout: Runnable, bindDouYin: Runnable) {
        loginRunnable = login
        logoutRunnable = logout
        bindDouYinRunnable = bindDouYin
    }

    /**
     * Returns true only for errno 0; every other code shows a toast and returns false. The
     * observers below call it after observeOn(mainThread), so its toasts and hooks run on the main
     * thread.
     */
    fun checkResponse(errno: Int): Boolean {
        when (errno) {
            0 -> {
                return true
            }
            102000, 102001 -> {
                ToastUtils.show(R.string.login_expired, AUtils.application)
                // The logout hook runs before the login hook; either one is skipped if init has
                // not set it.
                logoutRunnable?.run()
                loginRunnable?.run()
            }

            110004 -> {
                ToastUtils.show(R.string.uishell_please_bind_douyin, AUtils.application)
                // Only the bind hook runs here; no logout or login hook is run for this code.
                bindDouYinRunnable?.run()
            }
            210002 -> {
                ToastUtils.show(R.string.uishell_cannot_follow_self, AUtils.application)
            }
            else -> {
                ToastUtils.show(R.string.ugc_action_failed, AUtils.application)
            }
        }
        return false
    }

    /**
     * Subscribes to or unsubscribes from this item's collection, using its source and
     * collectionId. The return value and the "subscribe" report mean only that the request was
     * sent, not that the server accepted it; the server's answer arrives later through callback.
     */
    fun FeedItemModel.subscribe(
        isCancel: Boolean,
        callback: ((success: Boolean) -> Unit)? = null
    ): Boolean {
        return doSubscribe(
            source,
            collectionId,
            isCancel,
            callback
        ).also {
            if (it) {
                MediaEvents.reportUgcAction(
                    "subscribe",
                    isCancel
                )
            }
        }
    }

    /**
     * Same request as the extension, for callers that have only a source and an album id. It
     * returns nothing, so callers learn the outcome only through callback.
     */
    fun subscribe(
        source: String,
        albumId: String,
        isCancel: Boolean,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // Read before the request is sent, so the comparison uses the media that is playing at
        // call time.
        val playingMedia = PlayCore.player.playingMedia
        // only report when the album being (un)subscribed is the one currently playing
        if (doSubscribe(source, albumId, isCancel, callback) && albumId == playingMedia?.collectionId) {
            MediaEvents.reportUgcAction("subscribe", isCancel)
        }
    }

    /**
     * Returns false without sending anything when the user is not logged in (after running the
     * login hook) or when source or albumId is empty, and callback is not called on either path.
     * Otherwise it sends the request and returns true at once.
     */
    private fun doSubscribe(
        source: String,
        albumId: String,
        isCancel: Boolean,
        callback: ((Boolean) -> Unit)? = null
    ): Boolean {
        if (!GlobalData.isLogin()) {
            loginRunnable?.run()
            return false
        }
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(albumId)) {
            return false
        }

        val paramsMap = ArrayMap<String?, Any?>().apply {
            put("source", source)
            put("collection_id", albumId)
        }
        (paramsMap as Map<String, Any>).asGetUrlParams(TAG)
        // Picks the service method as a function reference so both branches share the Rx chain
        // below; isCancel true picks unsubscribeAlbum.
        val request = if (isCancel) {
            ApiServer.getInstance().server::unsubscribeAlbum

        } else {
            ApiServer.getInstance().server::subscribeAlbum

        }
        request.invoke(paramsMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<BaseResponse2<String>>() {
                override fun onSuccess(response: BaseResponse2<String>) {
                    LogUtils.d(TAG, "subscribe(), onSuccess: ${response.msg}")
                    val isSuccess = checkResponse(response.errno)
                    if (isSuccess) {
                        // Other screens learn of the change through this event, which carries
                        // albumId and source; it is sent only when errno is 0.
                        GlobalData.notifyUgcEvent(
                            GlobalData.EventType.EVENT_TYPE_SUBSCRIBE,
                            if (isCancel) {
                                UgcEvent.UNSUBSCRIBE.setContent(
                                    albumId,
                                    source
                                )
                            } else {
                                UgcEvent.SUBSCRIBE.setContent(
                                    albumId,
                                    source
                                )
                            }
                        )
                    }
                    callback?.invoke(isSuccess)
                }

                // This path skips checkResponse, so it shows no toast and sends no event; callback
                // just gets false.
                override fun onFailed(e: Throwable) {
                    LogUtils.e(TAG, "subscribe(), onFailed: ${e.message}")
                    callback?.invoke(false)
                }

                override fun onAddDisposable(d: Disposable) {
                    //不需要
                }
            })
        // true means the request was dispatched; the server outcome is known only inside the
        // observer.
        return true
    }

    /**
     * Unlike subscribe and follow, the "collect" report is made inside the result callback, so it
     * happens only after the server returns errno 0. The caller's callback is invoked first, and
     * the entries of extraMap are then copied into the report's parameters.
     */
    fun FeedItemModel.collect(
        isCancel: Boolean,
        extraMap: Map<String?, *>,
        callback: ((Boolean) -> Unit)? = null
    ): Boolean {
        return doCollect(
            source,
            mediaType,
            itemId.toLong(),
            isCancel
        ) { isSuccess ->
            callback?.invoke(isSuccess)
            if (isSuccess) {
                MediaEvents.reportUgcAction("collect", isCancel) {
                    for (entry in extraMap.entries) {
                        it.put(entry.key, entry.value)
                    }
                }
            }
        }
    }

    /**
     * Returns false when authorInfo is null. Inside run, this is authorInfo and this@follow is the
     * feed item, so the follow source comes from the item's mediaType: "video" gives FOLLOW_VIDEO
     * and anything else gives FOLLOW_AUDIO.
     */
    fun FeedItemModel.follow(
        isCancel: Boolean,
        extraMap: Map<String?, *>,
        callback: ((Boolean, Int?) -> Unit)? = null
    ): Boolean {
        authorInfo?.run {
            val followSource =
                if (this@follow.mediaType == "video") FOLLOW_VIDEO else FOLLOW_AUDIO
            // Resolves to the object's six-argument follow below; an empty userType falls back to
            // CATEGORY_TOUTIAO.
            return follow(
                if (TextUtils.isEmpty(this.userType)) {
                    CATEGORY_TOUTIAO
                } else {
                    this.userType
                },
                this.userId,
                followSource,
                isCancel,
                extraMap, callback
            )
        }
        return false
    }

    /**
     * Same shape as collect: the caller's callback runs first, and the "digg" report, with
     * extraMap copied in, is made only on a confirmed success.
     */
    fun FeedItemModel.diggLike(
        isCancel: Boolean,
        extraMap: Map<String?, *>,
        callback: ((Boolean) -> Unit)? = null
    ): Boolean {

        return doDiggLike(
            source,
            mediaType,
            itemId.toLong(),

            isCancel
        ) { isSuccess ->
            callback?.invoke(isSuccess)
            if (isSuccess) {
                MediaEvents.reportUgcAction("digg", isCancel) {
                    for (entry in extraMap.entries) {
                        it.put(entry.key, entry.value)
                    }
                }
            }
        }
    }

    /**
     * Unlike doSubscribe and doFollow, the not-logged-in path here also invokes callback with
     * false. The cancel flag is sent as 1 or 0, and itemId goes into the request and, as a string,
     * into the DIGG or DIGG_CANCEL event.
     */
    private fun doDiggLike(
        category: String?,
        contentType: String?,
        itemId: Long,
        isCancel: Boolean,
        callback: ((Boolean) -> Unit)? = null
    ): Boolean {
        if (!GlobalData.isLogin()) {
            loginRunnable?.run()
            callback?.invoke(false)
            return false
        }

        val paramsMap = ArrayMap<String?, Any?>().apply {
            put("category_type", category)
            put("item_type", contentType)
            put("item_id", itemId)
            put("cancel", if (isCancel) 1 else 0)
        }
        (paramsMap as Map<String, Any>).asGetUrlParams(TAG)
        ApiServer.getInstance().server.diggLike(paramsMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<BaseResponse2<Any>>() {
                override fun onSuccess(response: BaseResponse2<Any>) {
                    LogUtils.d(TAG, "diggLike(), onSuccess: ${response.msg}")
                    val isSuccess = checkResponse(response.errno)
                    if (isSuccess) {
                        GlobalData.notifyUgcEvent(
                            GlobalData.EventType.EVENT_TYPE_DIGG,
                            (if (isCancel) UgcEvent.DIGG_CANCEL else UgcEvent.DIGG).setContent(
                                itemId.toString()
                            )
                        )
                    }
                    callback?.invoke(isSuccess)
                }

                override fun onFailed(e: Throwable) {
                    LogUtils.e(TAG, "diggLike(), onFailed: ${e.message}")
                    callback?.invoke(false)
                }

                override fun onAddDisposable(d: Disposable) {
                    //不需要
                }
            })
        return true
    }

    /**
     * Reports "follow" with author_id and extraMap as soon as doFollow returns true, meaning the
     * request was sent but the server has not replied yet. Example: when not logged in it returns
     * false with no report; when logged in with a non-empty userId it returns true and reports,
     * even if the server later returns a non-zero errno.
     */
    fun follow(
        userType: String,
        userId: String,
        followSource: String,
        isCancel: Boolean,
        extraMap: Map<String?, *>,
        callback: ((Boolean, Int?) -> Unit)? = null
    ): Boolean {
        val isFollow = doFollow(userType, userId, followSource, isCancel, callback)
        if (isFollow) {
            MediaEvents.reportUgcAction("follow", isCancel) {
                it.put("author_id", userId)
                for (entry in extraMap.entries) {
                    it.put(entry.key, entry.value)
                }
            }
        }
        return isFollow
    }

    /**
     * Returns false without calling callback when the user is not logged in or userId is empty.
     * need_return_status is sent as true, and the success path reads the resulting status from
     * response.data.status.
     */
    private fun doFollow(
        userType: String,
        userId: String,
        followSource: String,
        isCancel: Boolean,
        callback: ((Boolean, Int?) -> Unit)? = null
    ): Boolean {
        if (!GlobalData.isLogin()) {
            loginRunnable?.run()
            return false
        }
        if (TextUtils.isEmpty(userId)) {
            return false
        }

        val paramsMap = ArrayMap<String?, Any?>().apply {
            put("target_user_type", userType)
            put("target_user_id", userId)
            put("source", followSource)
            put("cancel", if (isCancel) 1 else 0)
            put("need_return_status", true)
        }
        (paramsMap as Map<String, Any>).asGetUrlParams(TAG)
        ApiServer.getInstance().server.follow(paramsMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<BaseResponse2<FollowStatus>>() {
                override fun onSuccess(response: BaseResponse2<FollowStatus>) {
                    LogUtils.d(TAG, "follow(), onSuccess: ${response.msg}")
                    val isSuccess = checkResponse(response.errno)
                    if (isSuccess) {
                        // The callback gets true and the status only when errno is 0. For any
                        // other errno, checkResponse shows its toast and the callback gets false.
                        val status = response.data.status
                        // The text depends on the returned status, not on isCancel: status 0 shows
                        // the unfollow-success message and any other status shows the
                        // follow-success message.
                        ToastUtils.show(
                            if (status == 0) "取消关注成功" else "关注成功",
                            AUtils.application
                        )
                        callback?.invoke(
                            isSuccess, status
                        )
                    } else {
                        callback?.invoke(false, null)
                    }
                }

                override fun onFailed(e: Throwable) {
                    LogUtils.e(TAG, "follow(), onFailed: ${e.message}")
                    // Here the text follows isCancel, since no status came back.
                    ToastUtils.show(
                        if (isCancel) "取消关注失败" else "关注失败",
                        AUtils.application
                    )
                    callback?.invoke(false, null)
                }

                override fun onAddDisposable(d: Disposable) {
                    //不需要
                }
            })
        return true
    }

    /**
     * Suspends until ConfigRepo.dislike returns, then hands its response back unchanged. The
     * report is made only when ret.isSuccess() is true, keyed as group_id for "video" items and
     * audio_id for anything else. No login check is made on this path.
     */
    suspend fun FeedItemModel.uninteresting(): BaseResponse2<DislikeEntity> {
        val ret = ConfigRepo.dislike(
            source,
            itemId
        )
        if (ret.isSuccess()) {
            MediaEvents.reportUgcAction("uninteresting") {
                it.put(
                    if (mediaType == "video")
                        "group_id"
                    else
                        "audio_id",
                    itemId
                )
            }
        }
        return ret
    }

    /**
     * Public counterpart of doDiggLike for collections. It has the same login handling (login hook
     * plus callback(false)) and the same 1/0 cancel flag. On errno 0 it sends COLLECT or
     * COLLECT_CANCEL with itemId as text, and it returns true once the request is sent.
     */
    fun doCollect(
        category: String,
        contentType: String,
        itemId: Long,
        isCancel: Boolean,
        callback: ((Boolean) -> Unit)? = null
    ): Boolean {
        if (!GlobalData.isLogin()) {
            loginRunnable?.run()
            callback?.invoke(false)
            return false
        }

        val paramsMap = ArrayMap<String?, Any?>().apply {
            put("category_type", category)
            put("item_type", contentType)
            put("item_id", itemId)
            put("cancel", if (isCancel) 1 else 0)
        }
        (paramsMap as Map<String, Any>).asGetUrlParams(TAG)
        ApiServer.getInstance().server.collect(paramsMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<BaseResponse2<Any>>() {
                override fun onSuccess(response: BaseResponse2<Any>) {
                    LogUtils.d("UgcUtils", "collect(), onSuccess: ${response.msg}")
                    val isSuccess = checkResponse(response.errno)
                    if (isSuccess) {
                        GlobalData.notifyUgcEvent(
                            GlobalData.EventType.EVENT_TYPE_COLLECTION,
                            (if (isCancel) UgcEvent.COLLECT_CANCEL else UgcEvent.COLLECT).setContent(
                                itemId.toString()
                            )
                        )
                    }
                    callback?.invoke(isSuccess)
                }

                override fun onFailed(e: Throwable) {
                    LogUtils.e("UgcUtils", "collect(), onFailed: ${e.message}")
                    callback?.invoke(false)
                }

                override fun onAddDisposable(d: Disposable) {
                    //不需要
                }
            })
        return true
    }

    /**
     * Follow-source codes sent as the "source" parameter of a follow request. These two are public
     * so callers of follow can pass them, while the video and audio codes are chosen internally
     * from mediaType.
     */
    const val FOLLOW_SEARCH = "111001"

    const val FOLLOW_AUTHOR = "111000"

    /**
     * 【视频类型关注来源】
     */
    private const val FOLLOW_VIDEO = "111005"

    /**
     * 音频类型关注
     */
    private const val FOLLOW_AUDIO = "111006"

    //Ugc状态
    const val UNFOLLOW = 0 //取消关注
    const val FOLLOWING = 1 //关注
    const val FRIEND = 2 //好友
    const val PENDING = 4 //关注中

    /**
     * Maps a follow status to its label. UNFOLLOW, PENDING and any value without a constant, such
     * as 3, all get the same uishell_author_see text.
     */
    fun getFollowStr(followStatus: Int): String {
        return when (followStatus) {
            UNFOLLOW -> AUtils.application.resources.getString(R.string.uishell_author_see)
            FOLLOWING -> AUtils.application.resources.getString(R.string.uishell_author_followed)
            FRIEND -> AUtils.application.resources.getString(R.string.uishell_author_friend)
            else -> {
                AUtils.application.resources.getString(R.string.uishell_author_see)
            }
        }
    }

    /**
     * True only for FOLLOWING and FRIEND; PENDING counts as not followed.
     */
    fun isFollow(follow_status: Int): Boolean {
        return when (follow_status) {
            FOLLOWING -> true
            FRIEND -> true
            else -> false
        }
    }

    /**
     * Adjusts a displayed count for a status that just changed: FOLLOWING or FRIEND adds one,
     * UNFOLLOW subtracts one, and PENDING or any other value leaves it. Example: status 2 with
     * count 10 gives 11, status 0 with 10 gives 9, and status 4 with 10 stays 10. No lower bound
     * is applied, so status 0 with count 0 gives -1.
     */
    fun getFinallyCount(follow_status: Int, count: Int): Int {
        return when (follow_status) {
            FOLLOWING -> count + 1
            FRIEND -> count + 1
            UNFOLLOW -> count - 1
            else -> count
        }
    }


    /**
     * Any status other than FRIEND, FOLLOWING or PENDING maps to UNFOLLOW. The second content
     * value is always empty here.
     */
    fun getFanUgc(follow_status: Int, userId: String, position: Int): UgcEvent {
        // userId and position pass through unchanged into the chosen event's content.
        return when (follow_status) {
            FRIEND -> UgcEvent.FRIEND.setContent(
                userId,
                "",
                position
            )
            FOLLOWING -> UgcEvent.FOLLOWING.setContent(
                userId,
                "",
                position
            )
            PENDING -> UgcEvent.PENDING.setContent(
                userId,
                "",
                position
            )
            else -> UgcEvent.UNFOLLOW.setContent(
                userId,
                "",
                position
            )
        }
    }
}
