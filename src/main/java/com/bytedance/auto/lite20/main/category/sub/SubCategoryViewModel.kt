/*
 * Drives a sub-category card page. setParams reads a title and a base64-encoded URI from a Bundle,
 * turns the URI into params, and then loadData either fetches tabs or opens one category straight
 * away. Each category gets one SuggestCardDataSource, created on first use and cached in repos.
 * Only the selected category's source is started, and its card list and load status are forwarded
 * into this model's LiveData. Scroll positions are kept per tab index and posted with every card
 * update, and tab clicks flow through tabSelectListener, onTabSelected and setCurrentCategory.
 */
package com.bytedance.auto.lite20.main.category.sub

import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.bytedance.auto.lite.base.core.state.PageStatus
import com.bytedance.auto.lite.base.core.vm.BaseViewModel
import com.bytedance.auto.lite.base.ext.base64Decode
import com.bytedance.auto.lite.base.ext.toParamsMap
import com.bytedance.auto.lite.base.ui.delegate.SimpleOnTabSelectedListener
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard
import com.bytedance.auto.lite20.main.suggest.repo.SuggestCardDataSource
import com.bytedance.auto.lite20.uishell.data.Tab
import com.bytedance.auto.lite20.uishell.data.currentLayoutStyle
import com.bytedance.auto.lite20.uishell.repo.TabDataRepo
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SubCategoryViewModel : BaseViewModel() {
    companion object {
        private const val TAG = "SubCategoryViewModel"
        private const val KEY_TITLE = "title"
        private const val KEY_URI = "uri_encoded"

        /**
         * The initial scroll state indicates top position
         */
        private val defaultScroll = 0 to 0
    }

    private var currentCardRepo: SuggestCardDataSource? = null

    /**
     * A current tab index starts from 0
     */
    private var currentTabIndex = 0

    private var tabsLoadJob: Job? = null

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    private var params = mapOf<String, Any>()
    private val _showTab = MutableLiveData<Boolean>()

    /**
     * showTab and showTitle are mirror images: when tabs are shown the title is INVISIBLE, and the
     * reverse. Neither has a value until loadData posts _showTab.
     */
    val showTab: LiveData<Int> = _showTab.map { if (it) View.VISIBLE else View.INVISIBLE }
    val showTitle: LiveData<Int> = _showTab.map { if (it) View.INVISIBLE else View.VISIBLE }

    val tabSelectListener: TabLayout.OnTabSelectedListener = object :
        TabLayout.OnTabSelectedListener by SimpleOnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            this@SubCategoryViewModel.onTabSelected(tab.position)
        }
    }

    /** Updater for updating the UI of Cards,
     * wrapping [_cards] and [_scrollPosition] action.
     */
    private var _cardUpdater: (List<SuggestCard>, Pair<Int, Int>) -> Unit =
        { cards, indexAndOffset ->
            _cards.postValue(cards)
            _scrollPosition.postValue(indexAndOffset)
        }

    private val repos = mutableMapOf<String, SuggestCardDataSource>()

    private fun createCardRepo(category: String): SuggestCardDataSource {
        // The category is added only when the URI params lack one, so a "category" taken from the
        // URI overrides the tab's category.
        val parameters = params.toMutableMap().apply {
            putIfAbsent("category", category)
        }
        return SuggestCardDataSource(parameters, viewModelScope).also {
            it.onCreate()
            repos[category] = it
            // Each new card list is posted with the scroll saved for currentTabIndex, falling back
            // to 0 to 0 when none was marked.
            it.cardListLiveData.observe(it.getLifecycleOwner()) { list ->
                // post update action
                _cardUpdater.invoke(list, getCurrentScroll())
            }

            it.loadStatus.observe(it.getLifecycleOwner()) { status ->
                when (status) {
                    is PageStatus.SUCCESS -> _loadStatus.postValue(PageStatus.SUCCESS)
                    is PageStatus.LOADING -> {
                        // A repo that already holds cards reports SUCCESS while loading or
                        // failing, so existing content stays on screen. Only an empty repo
                        // surfaces LOADING or ERROR.
                        if (it.cardList.isEmpty()) _loadStatus.postValue(PageStatus.LOADING)
                        else _loadStatus.postValue(PageStatus.SUCCESS)
                    }
                    is PageStatus.ERROR -> {
                        if (it.cardList.isEmpty()) _loadStatus.postValue(PageStatus.ERROR(""))
                        else _loadStatus.postValue(PageStatus.SUCCESS)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun getCardRepoByCategory(category: String): SuggestCardDataSource {
        val repo = repos[category]
        // Repos are reused per category, so returning to a tab keeps its previously loaded cards.
        return repo ?: createCardRepo(category)
    }

    private val _tabs = MutableLiveData<List<Tab>>()
    val tabs: LiveData<List<Tab>> = _tabs.map {
        // Each tab list that reaches an observer first reselects index 0, which opens the first
        // tab's category.
        onTabSelected(0)
        it
    }

    private val _cards = MutableLiveData<List<SuggestCard>>()
    /**
     * A non-empty list gets one footer card with row 12: "loading" while hasMoreToLoad is true,
     * otherwise "end". For example, three cards become four items; an empty list stays empty.
     */
    val cards: LiveData<List<SuggestCard>> = _cards.map { list ->
        if (list.isEmpty()) list
        else list + if (hasMoreToLoad) SuggestCard(navType = "loading", row = 12)
        else SuggestCard(navType = "end", row = 12)
    }

    private val _scrollPosition = MutableLiveData<Pair<Int, Int>>()
    val scrollPosition: LiveData<Pair<Int, Int>> = _scrollPosition

    private var currentCategory = ""

    private val scrolls = mutableMapOf<Int, Pair<Int, Int>>()

    private val _loadStatus = MutableLiveData<PageStatus>()
    val loadStatus: LiveData<PageStatus> = _loadStatus


    private fun getCurrentScroll(): Pair<Int, Int> {
        return scrolls[currentTabIndex] ?: defaultScroll
    }

    private fun getWithTab(): Boolean {
        // Both a Boolean true and the string "true" count as having tabs.
        return params["has_tab"] == true || params["has_tab"] == "true"
    }

    private fun loadData() {
        val withTab = getWithTab()
        _showTab.postValue(withTab)
        if (withTab) {
            loadTab(params)
        } else {
            // Without tabs, a single repo is opened at once under the empty category key.
            setCurrentCategory("")
        }
    }

    private fun loadTab(params: Map<String, Any>) {
        // 有数据或者加载任务正在进行中，忽略
        if (_tabs.value.isNullOrEmpty() && tabsLoadJob?.isActive != true)
            tabsLoadJob = viewModelScope.launch(Dispatchers.IO) {
                runCatching {
                    LogUtils.d(TAG, "loadTab() params: $params")
                    val list = TabDataRepo.loadTabList(params)
                    _tabs.postValue(list)
                    LogUtils.d(TAG, "loadTab() result: $_tabs")
                }.onFailure {
                    LogUtils.e(TAG, "loadTab() error: $it")
                    _loadStatus.postValue(PageStatus.ERROR(""))
                }
            }
    }

    private fun onTabSelected(index: Int) {
        LogUtils.d(TAG, "SelectTabAt: $index")
        currentTabIndex = index
        // If no tab exists at that index, or its category is empty, the current repo is kept,
        // although currentTabIndex still moves.
        val category = _tabs.value?.getOrNull(index)?.category?.takeIf { it.isNotEmpty() }
        category?.let {
            setCurrentCategory(it)
        }
    }

    private fun setCurrentCardRepo(cardRepo: SuggestCardDataSource?) {
        // Stopping the old repo before starting the new one leaves only the selected category's
        // source started.
        this.currentCardRepo?.onStop()
        this.currentCardRepo = cardRepo
        this.currentCardRepo?.onStart()
    }

    private fun setCurrentCategory(category: String) {
        currentCategory = category
        LogUtils.d(TAG, "SuggestCardRepo category updated: $category")
        setCurrentCardRepo(getCardRepoByCategory(currentCategory))
    }

    val hasMoreToLoad: Boolean
        get() = currentCardRepo?.hasMore ?: false

    fun loadMoreCard() {
        // When no repo is current, for example because tabs never loaded, this retries the tab
        // request instead.
        currentCardRepo?.loadMore() ?: loadTab(params)
    }

    fun markScroll(index: Int, offset: Int) {
        // Scroll is keyed by tab index, so each tab gets its own position back on its next card
        // update.
        scrolls[currentTabIndex] = index to offset
    }


    fun setParams(args: Bundle) {
        args.getString(KEY_TITLE)?.let { _title.postValue(it) }
        args.getString(KEY_URI)?.let {
            val uri = it.base64Decode().toUri()
            // The whole params map is replaced, and layout_style is added only if the URI lacks
            // it. Without a URI, the earlier params are kept.
            this.params = uri.toParamsMap().toMutableMap().also { map ->
                map.putIfAbsent("layout_style", currentLayoutStyle)
            }
        }
        // loadData runs even when no URI was given, using whatever params are present at that
        // point.
        loadData()
    }

}
