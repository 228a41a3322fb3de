/*
 * A repository over a fixed list given at construction, which never loads anything more.
 * fetchTotalList and listLiveData both expose that list. loadData reports nothing new, hasMore and
 * enableRefresh are false, and the display status is always CONTENT.
 */
package com.bytedance.auto.lite20.uishell.play.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.PlayerEventWrapper
import com.bytedance.auto.lite20.uishell.util.createRepoId

/**
 * 通过id定制的固定列表
 */
open class FixRepo(private val initialList: List<FeedItemModel> = IRepo.EMPTY_LIST) : IRepo {

    companion object {
        private const val TAG: String = "FixRepo"
    }

    /**
     * The lazy delegate is declared above displayStatusLiveData, which reads repoId during
     * construction, so it must stay above it. For items "a" and "b" the params hold ids "a,b"; an
     * empty list adds no ids entry.
     */
    private val innerUri: String by lazy {
        createRepoId("fix", params = HashMap<String, Any>(1).apply {
            if (initialList.isNotEmpty()) {
                put("ids", initialList.joinToString(",") {
                    it.itemId
                })
            }
        })
    }

    private val liveData: MutableLiveData<List<FeedItemModel>> = MutableLiveData(initialList)


    override fun fetchTotalList(): List<FeedItemModel> {
        return initialList
    }

    override val listLiveData: LiveData<List<FeedItemModel>>
        get() = liveData

    override val displayStatusLiveData: LiveData<PlayerEventWrapper<DisplayStatus>> =
        MutableLiveData(PlayerEventWrapper(repoId, DisplayStatus.CONTENT))

    override val reportInfo: HashMap<String, Any> = HashMap()

    override val repoId: String
        get() = innerUri

    override fun isDefaultRepo(): Boolean {
        // List equality is structural, so any empty list counts as the default repo.
        return initialList == IRepo.EMPTY_LIST
    }

    override fun loadData(refresh: Boolean, onLoadFinish: ILoadResult) {
        // Reports an empty list with the no-more code and hasMore false.
        onLoadFinish.onLoadFinish(IRepo.EMPTY_LIST, Int.MAX_VALUE, false)
    }

    override fun hasMore(): Boolean {
        return false
    }

    override fun enableRefresh(): Boolean {
        return false
    }

    override val exposureRecord: MutableSet<String> = mutableSetOf()

}
