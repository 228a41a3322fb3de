/*
 * Wraps an IRepo and mirrors its total list into playList, and its load progress into integer
 * loadingStatus codes. setListRepo must come before loadList, since without a repo loadList
 * returns null and does nothing. Each load result reads the repo's full list again rather than the
 * page it received.
 */
package com.bytedance.auto.lite20.uishell.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bytedance.auto.lite.base.core.vm.BaseViewModel
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.play.repository.ILoadResult
import com.bytedance.auto.lite20.uishell.play.repository.IRepo

open class DialogViewModel : BaseViewModel() {
    //列表repo
    private var listRepo: IRepo? = null

    //已加载的列表
    protected val _playList = MutableLiveData<List<FeedItemModel>>()
    val playList: LiveData<List<FeedItemModel>> = _playList

    protected val _loadingStatus = MutableLiveData<Int>()
    val loadingStatus: LiveData<Int> = _loadingStatus

    /**
     * Returns false both when no list has been set and when the list is empty.
     */
    fun hasData(): Boolean {
        return _playList.value?.isNotEmpty() ?: false
    }

    fun hasMore(): Boolean {
        return listRepo?.hasMore() ?: false
    }


    /**
     * A null repo is ignored, and the earlier repo and list stay in place.
     */
    fun setListRepo(usRepo: IRepo?) = usRepo?.let {
        listRepo = usRepo
        //已加载的playlist初始值取自repo
        _playList.value = usRepo.fetchTotalList()
    }

    fun getListRepo(): IRepo? {
        return listRepo
    }

    fun loadList(isReset: Boolean = true): Unit? {
        val repo = listRepo ?: return null
        // Status 0 is posted when the list is empty or when more is being loaded; a reset over
        // existing data posts nothing first.
        if (repo.fetchTotalList().isEmpty() || !isReset) {
            _loadingStatus.postValue(0)
        }
        repo.loadData(isReset, object : ILoadResult {
            // Codes: 1 means success with an empty list, -1 success with data, 3 failure with no
            // data, and LOAD_MORE_FAILED failure with data kept.
            override fun onLoadFinish(items: List<FeedItemModel>, code: Int, hasMore: Boolean) {
                val newList = repo.fetchTotalList()
                //请求成功
                if (code == 0) {
                    // setValue requires this callback to run on the main thread, unlike the
                    // postValue calls.
                    _playList.value = newList
                    if (newList.isEmpty()) {
                        _loadingStatus.postValue(1)
                    } else {
                        _loadingStatus.postValue(-1)
                    }
                } else {
                    //请求失败&没有数据 -> 失败页
                    if (newList.isEmpty()) {
                        _loadingStatus.postValue(3)
                    } else {
                        //上拉加载失败
                        _loadingStatus.postValue(LOAD_MORE_FAILED)
                    }
                }
            }
        })
        return Unit
    }

    companion object {
        const val ENTER_FROM_HOME = 0
        const val ENTER_FROM_IMMERSE = 1
        //load more 失败
        const val LOAD_MORE_FAILED = -2
    }
}
