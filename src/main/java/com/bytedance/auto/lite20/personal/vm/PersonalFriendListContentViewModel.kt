/*
 * Loads one page of friend rows on the IO dispatcher, from the follower list when isFollower is
 * true and from the fans list otherwise, and publishes the rows to listLiveData and the load state
 * to messageLiveData. A load without append resets the paging cursors so that it starts from the
 * first page. Each non-empty page stores the returned offset and maxTime, and the next appended
 * call sends them. onFollowStateChanged edits one row in place and passes its index to the caller
 * to redraw.
 */
package com.bytedance.auto.lite20.personal.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.dataentity.ugc.Friend
import com.bytedance.auto.lite.dataentity.ugc.FriendResult
import com.bytedance.auto.lite20.personal.LoadMessage
import com.bytedance.auto.lite20.personal.PersonalRepository

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.awaitSingle

class PersonalFriendListContentViewModel(private val isFollower: Boolean) :
        PersonalBaseListViewModel<Friend>() {
    override val listLiveData = MutableLiveData<List<Friend>>(emptyList())

    /**
     * Paging cursors sent with the next request. They change only after a non-empty response, and
     * a fresh load resets them to 0.
     */
    var mOffset: Long = 0
    var mMaxTime: Long = 0

    override fun load(append: Boolean) {
        if (isFollower) {
            loadFollowerList(append)
        } else {
            loadFansList(append)
        }
    }

    /**
     * 对返回的followtype做拦截，FOLLOWED 统一为NONE
     */
    private fun loadFansList(append: Boolean) {
        if (!append) {
            mOffset = 0
            mMaxTime = 0
        }

        // LOADING is set on the calling thread before the coroutine starts, so observers see it at
        // once.
        messageLiveData.value = LoadMessage.LOADING
        (viewModelScope).launch {
            try {
                // The Rx response is reduced to its data and awaited on the IO dispatcher. Any
                // exception from the request, the mapping or the await leads to ERROR and leaves
                // the list unchanged.
                val result = withContext(Dispatchers.IO) {
                    PersonalRepository.getFansList(
                            mOffset,
                            mMaxTime
                                                  ).map { response ->
                        response.data.apply {
                            // When list is null nothing is rewritten, and handleResponse treats
                            // the page as empty.
                            list?.forEach {
                                if ("FOLLOWED" == it.followType) {
                                    it.followType = "NONE"
                                }
                            }
                        }
                    }.awaitSingle()
                }
                // This runs after withContext returns, back on viewModelScope's main dispatcher,
                // where setting LiveData.value is allowed.
                handleResponse(result, append)
            } catch (e: Exception) {
                messageLiveData.value = LoadMessage.ERROR
            }
        }
    }

    private fun loadFollowerList(append: Boolean) {
        if (!append) {
            mOffset = 0
            mMaxTime = 0
        }

        messageLiveData.value = LoadMessage.LOADING
        (viewModelScope).launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    PersonalRepository.getFollowerList(
                            mOffset,
                            mMaxTime
                                                      ).map { response ->
                        response.data
                    }.awaitSingle()
                }
                handleResponse(result, append)
            } catch (e: Exception) {
                messageLiveData.value = LoadMessage.ERROR
            }
        }
    }

    private fun handleResponse(result: FriendResult, append: Boolean) {
        // On a null or empty page, a fresh load clears the list and an append keeps the rows
        // already shown. In both cases the cursors stay unchanged and the state becomes
        // LOADED_NO_MORE.
        if (result.list.isNullOrEmpty()) {
            if (!append) {
                listLiveData.value = emptyList()
            }
            messageLiveData.value = LoadMessage.LOADED_NO_MORE
            return
        }

        listLiveData.value =
                if (append) {
                    // Appending builds a new list, for example 20 shown rows plus a 10-row page
                    // gives 30. If the current value is null, the result is null.
                    listLiveData.value?.plus(result.list)
                } else {
                    result.list
                }

        mOffset = result.offset
        mMaxTime = result.maxTime
        messageLiveData.value =
                if (!result.hasMore) {
                    LoadMessage.LOADED_NO_MORE
                } else {
                    LoadMessage.LOADED_HAS_MORE
                }
    }

    // 局部更新 follow 状态
    private val TAG = "PersonalFriendListContentViewModel"

    /**
     * Changes the first row whose id equals userId directly on its object without setting
     * listLiveData again, so only the callback triggers a redraw. Returns null when the list value
     * is null and Unit otherwise, whether or not a row matched.
     */
    fun onFollowStateChanged(
            userId: String,
            followType: String,
            followNum: Int,
            notifyItemChanged: (Int) -> Unit,
                            ): Unit? {
        val list = listLiveData.value ?: return null
        list.forEachIndexed { index, data ->
            if (userId == data.id) {
                LogUtils.d("${TAG}计数 ->  回显 前", data.followerCount.toString())
                // For NONE, FOLLOWING and FRIEND the count becomes followNum. Any other type keeps
                // the old count, but followType is still overwritten below.
                data.followerCount =
                        when (followType) {
                            "NONE", // 取消关注
                            "FOLLOWING", // 关注（单向）
                            "FRIEND" -> followNum // 关注（双向）
                            else -> data.followerCount
                        }
                LogUtils.d("${TAG}计数 ->  回显 后", data.followerCount.toString())
                data.followType = followType

                notifyItemChanged(index)
                // Returns after the first match, so later rows with the same id stay unchanged.
                return Unit
            }
        }
        return Unit
    }
}
