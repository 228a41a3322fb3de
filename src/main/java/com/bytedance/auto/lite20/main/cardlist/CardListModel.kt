/*
 * Loads a list of suggestion cards for a page opened by deep link, and exposes its title, the
 * cards and the load status as LiveData. setParams copies the deep link's query into a shared
 * params map, posts the title and then starts loadCard. loadCard adds the current layout style to
 * that map, fetches through SuggestCardRepo and posts the status before the list.
 */
package com.bytedance.auto.lite20.main.cardlist

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bytedance.auto.lite.base.core.state.PageStatus
import com.bytedance.auto.lite.base.core.vm.BaseViewModel
import com.bytedance.auto.lite.base.ext.toParamsMap
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard
import com.bytedance.auto.lite20.main.suggest.repo.SuggestCardRepo
import com.bytedance.auto.lite20.uishell.data.currentLayoutStyle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CardListModel : BaseViewModel() {

    companion object {
        private const val TAG = "XmlyHotViewModel"
    }

    private var _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    //页面参数
    private val params: MutableMap<String, Any> = mutableMapOf()

    //列表项目
    private val _cards = MutableLiveData<List<SuggestCard>>()
    val cards: LiveData<List<SuggestCard>> = _cards

    //页面状态
    private val _loadStatus = MutableLiveData<PageStatus>()
    val loadStatus: LiveData<PageStatus> = _loadStatus

    /**
     * 读取卡片列表
     */
    private suspend fun fetchCardList(map: Map<String, Any>): List<SuggestCard> {
        // Returns only the list inside the response's data, and any exception from the repo
        // reaches loadCard's catch.
        return SuggestCardRepo.load(map).data.list
    }

    fun loadCard(): Job {
        return viewModelScope.launch(Dispatchers.Main) {
            try {
                _loadStatus.postValue(PageStatus.LOADING)
                // This is the same map object, not a copy, so layout_style stays in params after
                // each run.
                val params = this@CardListModel.params
                params["layout_style"] = currentLayoutStyle
                val suggestCards = fetchCardList(params)
                // The status is posted before the cards, so an empty result gives EMPTY and then
                // posts the empty list, which replaces the old items.
                _loadStatus.postValue(if (suggestCards.isEmpty()) PageStatus.EMPTY("") else PageStatus.SUCCESS)
                _cards.postValue(suggestCards)
            } catch (ex: Throwable) {
                // Catching Throwable also catches coroutine cancellation, and in every error case
                // the cards keep their previous value.
                _loadStatus.postValue(PageStatus.ERROR(""))
            }
        }
    }

    fun setParams(args: Bundle) {
        // Reads the Intent that the Navigation library stores for a deep link; with no Intent or
        // no data, params stay unchanged.
        val uri: Uri? = (args.get("android-support-nav:controller:deepLinkIntent") as? Intent)?.data
        uri?.toParamsMap()?.let {
            this.params.putAll(it)
        }
        _title.postValue("喜马拉雅热榜")
        loadCard()
    }
}
