/*
 * Holds the state of a search screen: the typed keyword, default suggestions cached for 15
 * minutes, matching suggestions while typing, a persisted history of up to ten entries, a
 * two-level tab selection, and a cached result list per result type. startSearch either navigates
 * to the result screen or sets currentKeyword and calls loadSearchResult, which does nothing while
 * currentKeyword is empty. Pages for the selected type go through _currentResultList into the
 * resultList mediator, which appends them to resultAllMap; pages for other types go straight into
 * that map. switchSecondTab changes _currentType, and the mediator then shows that type's cached
 * list or emits preloadTypeLiveData so an observer can request a first load.
 */
package com.bytedance.auto.lite20.search.vm

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController

import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.core.common.onResult
import com.bytedance.auto.lite.base.event.GlobalData
import com.bytedance.auto.lite.base.mvvm.BaseViewModel
import com.bytedance.auto.lite.base.mvvm.SingleLiveEvent
import com.bytedance.auto.lite.base.provider.Preference
import com.bytedance.auto.lite.base.settings.SettingsManager
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ToastUtils
import com.bytedance.auto.lite.dataentity.CacheUtils
import com.bytedance.auto.lite20.search.R
import com.bytedance.auto.lite20.search.data.ItemType
import com.bytedance.auto.lite20.search.data.Repository
import com.bytedance.auto.lite20.search.data.ResultItem
import com.bytedance.auto.lite20.search.data.Suggest
import com.bytedance.auto.lite20.search.data.Tab
import com.bytedance.auto.lite20.uishell.util.UgcUtil
import com.bytedance.cube.launch.applog.EventReporter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchViewModel : BaseViewModel() {

    companion object {
        const val TAG = "SearchViewModel"

        const val MAX_HISTORY_COUNT = 10

        const val SEARCH_SUGGEST_KEY = "search_suggest_cache"

        /**
         * Fifteen minutes in milliseconds (900000), compared in loadSuggestList against the cached
         * suggestion time.
         */
        const val CACHE_TIMEOUT_MS = 15 * 60 * 1000

        const val SEARCH_HISTORY_KEY = "search_history"

        /**
         * Values for loadState. LOADING_FIRST and LOADING_MORE are set before a request,
         * LOAD_SUCCESS when fresh items are appended, LOAD_CACHE_SUCCESS when a tab switch shows
         * cached items, LOAD_ERROR on request failure, and LOAD_DATA_END when a response reports
         * no more data.
         */
        const val LOADING_FIRST = 0

        const val LOADING_MORE = 1

        const val LOAD_SUCCESS = 2

        const val LOAD_CACHE_SUCCESS = 3

        const val LOAD_ERROR = 4

        const val LOAD_DATA_END = 5


        /**
         * Entries equal to this tab are removed from the video list right after it is built, so it
         * never ends up in TAB_MAP.
         */
        private val EMPTY_TAB = Tab(-1, "")

        /**
         * Keys are string resource ids of the first-level tabs and values are their ordered
         * second-level tabs. Insertion order is kept, so the video tab is index 0 and becomes the
         * default selection and the first entry of mainTabList.
         */
        val TAB_MAP: LinkedHashMap<Int, List<Tab>>

        init {
            TAB_MAP = linkedMapOf<Int, List<Tab>>(
                Pair(
                    R.string.search_tab_video, mutableListOf(
                        Tab(R.string.search_tab_douyin, ItemType.DOUYIN.itemType),
                        Tab(
                            R.string.search_tab_xigua, ItemType.XIGUA.itemType
                        ),
                        EMPTY_TAB
                    ).apply {
                        // Leaves the video group with only the Douyin and Xigua tabs.
                        this.removeIf { it == EMPTY_TAB }
                    }),
                Pair(
                    R.string.search_tab_audio, mutableListOf(
                        Tab(R.string.search_tab_voice, ItemType.VOICE.itemType),
                        Tab(R.string.search_tab_album, ItemType.ALBUM.itemType),
                        Tab(R.string.search_tab_douyin_music, ItemType.MUSIC.itemType)
                    )
                ),
                Pair(
                    R.string.search_tab_user, mutableListOf(
                        Tab(R.string.search_tab_douyin, ItemType.USER_DOUYIN.itemType),
                        Tab(
                            R.string.search_tab_toutiao, ItemType.USER_TOUTIAO.itemType
                        )
                    )
                ),
            )

            LogUtils.d(TAG, "sIsDayModeEnabled  enable false")
        }
    }


    // 当前的搜索关键词
    val keyword = MutableLiveData<String>()

    // 选中的位置
    val selection = MutableLiveData(Pair("", 0))

    // 当前的提示语
    private val _hintText = MutableLiveData<String>()
    val hintText: LiveData<String> = _hintText

    // 初始搜索建议列表
    private val _suggestList = MutableLiveData<List<Suggest>>()
    val suggestList: LiveData<List<Suggest>> = _suggestList

    // 刷新搜索建议列表
    private val _refreshSuggestListEvent = SingleLiveEvent<Boolean>()
    val refreshSuggestListEvent: LiveData<Boolean> = _refreshSuggestListEvent

    // 搜索历史列表
    private val _historyList = MutableLiveData<List<String>>(listOf())
    val historyList: LiveData<List<String>> = _historyList

    // 搜索建议匹配列表（输入后的，配对列表）
    private val _matchList = MutableLiveData<List<Suggest>>(listOf())
    val matchList: LiveData<List<Suggest>> = _matchList

    // 控制搜索历史是否展示
    val showHistory: LiveData<Boolean> = historyList.map { history ->
        history.isNotEmpty() && !noRecordModel
    }

    // 控制匹配列表是否展示
    val showMatchList: LiveData<Boolean> = matchList.map { list ->
        list.isNotEmpty() && keyword.value.isNullOrEmpty().not()
    }

    // 一级 Tab 列表
    private val _mainTabList = MutableLiveData(TAB_MAP.keys.toList())

    val mainTabList: LiveData<List<Int>> = _mainTabList

    // 选中的一级 Tab
    private val _selectMainTab = MutableLiveData(TAB_MAP.keys.toList()[0])
    val selectMainTab: LiveData<Int> = _selectMainTab

    // 选中的二级 tab，key 是一级 Tab
    private val _secondTabSelected = mutableMapOf<Int, Int>().apply {
        TAB_MAP.keys.forEach {
            this[it] = 0
        }
    }
    val secondTabSelected get() = _secondTabSelected

    /**
     * Emits a tab whose saved list state should be reapplied; see onResultListUpdated.
     */
    private val _restoreListState = MutableLiveData<Tab>()
    val restoreListState: LiveData<Tab> = _restoreListState

    // 当前二级Tab
    private val _currentType = MutableLiveData(ItemType.DOUYIN.itemType)
    val currentType: LiveData<String> = _currentType

    // 当前结果列表
    private val _currentResultList = MutableLiveData<List<ResultItem>>()

    // 预加载的 type 数据
    private val _preloadTypeLiveData = SingleLiveEvent<String>()
    val preloadTypeLiveData: LiveData<String> = _preloadTypeLiveData

    // 已经上报的结果
    val eventResultReport = mutableListOf<String>()

    val eventKeywordReport = mutableListOf<String>()

    // 是否开启了无痕搜索
    val noRecordModel: Boolean
        get() = Preference.isTracelessSearchEnabled

    /**
     * 缓存当前关键词下的所有结果。
     */
    private val resultAllMap = mutableMapOf<String, MutableList<ResultItem>>().apply {
        TAB_MAP.values.toList().flatten().forEach {
            this[it.type] = mutableListOf()
        }
    }

    private val _loadState = MutableLiveData(LOADING_FIRST)
    val loadState: LiveData<Int> = _loadState

    /**
     * Keyword the cached results belong to; empty means no active search, and loadSearchResult
     * then returns without a request.
     */
    private var currentKeyword = ""

    /**
     * False only for searches started from history, suggestions or matches; it selects the
     * reported event name and is set back to true after each search.
     */
    private var userInputKeyword = true

    val resultList: LiveData<List<ResultItem>> = MediatorLiveData<List<ResultItem>>().apply {
        addSource(_currentResultList) {
            // A non-empty page is appended to the current type's cache and the whole list is
            // republished; for example, 20 cached items plus a 10-item page show 30 items.
            if (it.isNotEmpty()) {
                val list = resultAllMap[_currentType.value] ?: return@addSource
                list.addAll(it)
                value = list.toList()
                _loadState.value = LOAD_SUCCESS
                LogUtils.d(TAG, "update result (load), total size: ${value?.size}, type: ${_currentType.value}")
            } else {
                // An empty emission clears the display without touching the cache.
                value = it
            }
        }
        // On a type change, an empty cache shows an empty list and requests a preload, while a
        // filled cache is shown with LOAD_CACHE_SUCCESS. Types without a map entry change nothing.
        addSource(_currentType) {
            val list = resultAllMap[it]
            if (list != null) {
                if (list.isEmpty()) {
                    value = listOf()
                    _preloadTypeLiveData.value = it
                } else {
                    value = list.toList()
                    _loadState.value = LOAD_CACHE_SUCCESS
                    LogUtils.d(TAG, "update result (type change), size: ${list.size}, type: ${it}")
                }
            }
        }
    }

    private fun addToHistory(text: String) {
        LogUtils.d(TAG, "addToHistory, text: ${text}")
        // The new text goes first, toSet keeps the first occurrence of duplicates, and take caps
        // the list at ten; for example, ["a","b","c"] plus "b" gives ["b","a","c"].
        _historyList.value = _historyList.value!!.toMutableList().apply {
            this.add(0, text)
        }.toSet().take(MAX_HISTORY_COUNT)
        saveHistory()
    }

    /**
     * Unknown type strings fall back to DOUYIN.
     */
    private fun getItemType(str: String): ItemType {
        return when (str) {
            ItemType.DOUYIN.itemType -> ItemType.DOUYIN
            ItemType.XIGUA.itemType -> ItemType.XIGUA
            ItemType.VOICE.itemType -> ItemType.VOICE
            ItemType.ALBUM.itemType -> ItemType.ALBUM
            ItemType.MUSIC.itemType -> ItemType.MUSIC
            ItemType.USER_DOUYIN.itemType -> ItemType.USER_DOUYIN
            ItemType.USER_TOUTIAO.itemType -> ItemType.USER_TOUTIAO
            ItemType.LIVE.itemType -> ItemType.LIVE
            ItemType.POI.itemType -> ItemType.POI
            else -> ItemType.DOUYIN
        }
    }

    private fun loadSuggestListFromNet() {
        LogUtils.d(TAG, "loadSuggestListFromNet()")
        // An empty query fetches the default suggestions. The first one becomes the hint, and the
        // list and a timestamp are stored.
        Repository.suggest("").onResult(this@SearchViewModel) {
            if (!it.isNullOrEmpty()) {
                _suggestList.value = it
                _hintText.value = it[0].text

                CacheUtils.saveContentList("text", SEARCH_SUGGEST_KEY, it)

                SettingsManager.keyValueStore.storeValue(
                    SEARCH_SUGGEST_KEY, System.currentTimeMillis()
                )
                // Clears the flag raised by refreshSuggestList; on empty or failed responses the
                // flag stays as it was.
                this._refreshSuggestListEvent.value = false
            }
        }

    }

    /**
     * Clears everything tied to the previous keyword: cached results, per-type extra parameters,
     * second-level indices, saved tab states and reported results. The selected main tab and
     * current type are kept.
     */
    private fun resetAllData() {
        LogUtils.d(TAG, "resetAllData()")
        resultAllMap.values.forEach {
            it.clear()
        }
        ItemType.values().forEach {
            it.extra = ""
        }
        _secondTabSelected.forEach {
            _secondTabSelected[it.key] = 0
        }
        TAB_MAP.values.forEach {
            it.forEach { tab ->
                tab.state = null
            }
        }
        eventResultReport.clear()
    }

    private fun saveHistory() {
        val store = SettingsManager.keyValueStore
        _historyList.value?.let {
            store.storeValue(SEARCH_HISTORY_KEY, Gson().toJson(it))
        }
    }

    /**
     * The empty emission clears the display through the mediator. Emptying currentKeyword blocks
     * loadSearchResult and makes the next startSearch treat any keyword as new.
     */
    fun clearCurrentResultList() {
        LogUtils.d(TAG, "clearCurrentResultList(), keyword: $currentKeyword")
        _currentResultList.value = listOf()
        _loadState.value = LOADING_FIRST

        currentKeyword = ""
    }

    fun clearInputText() {
        keyword.value = ""
        _matchList.value = listOf()
    }

    /**
     * 取消输入搜索
     */
    fun clearRequest() {
        LogUtils.d(TAG, "clearRequest()")
        // loadSearchResult calls this before every search request.
        super.dispose()
    }

    // 删除所有历史记录
    fun deleteAllHistory() {
        LogUtils.d(TAG, "deleteAllHistory()")
        _historyList.value = listOf()
        saveHistory()
        clearInputText()
    }

    // 删除某条历史记录
    fun deleteHistoryText(text: String) {
        LogUtils.d(TAG, "deleteHistoryText: ${text}")
        // Removes every entry equal to the text, not only the first.
        _historyList.value = _historyList.value!!.filterNot {
            it == text
        }
        saveHistory()
    }

    /**
     * POI and unknown types map to an empty string.
     */
    fun getCategoryName(itemType: String): String {
        return when (itemType) {
            ItemType.DOUYIN.itemType -> "DouyinSearch"
            ItemType.XIGUA.itemType -> "XiguaSearch"
            ItemType.VOICE.itemType -> "AudioSearch"
            ItemType.ALBUM.itemType -> "AlbumSearch"
            ItemType.MUSIC.itemType -> "DouyinMusicSearch"
            ItemType.USER_DOUYIN.itemType -> "DouyinUserSearch"
            ItemType.USER_TOUTIAO.itemType -> "ToutiaoUserSearch"
            ItemType.LIVE.itemType -> "LiveSearch"
            else -> ""
        }
    }

    /**
     * Returns null for types that have no tab in TAB_MAP.
     */
    fun getTab(itemType: String): Tab? {
        return TAB_MAP.values.flatten().firstOrNull {
            it.type == itemType
        }
    }

    fun handleUserFollow(item: ResultItem) {
        val userId = item.userId
        val currentFollow = item.followStatus
        // Any type other than USER_DOUYIN is handled as a Toutiao user.
        val followState = if (item.itemType == ItemType.USER_DOUYIN.itemType) {
            "douyin"
        } else {
            "toutiao"
        }
        LogUtils.d(TAG, "handleUserFollow, userId: $userId, state: $currentFollow")
        // The flag passed to UgcUtil is true whenever followStatus is nonzero.
        UgcUtil.follow(followState, userId, "111001", currentFollow != 0, hashMapOf<String?, String?>().apply {
            this["enter_from_page"] = "SearchResult"
            this["category_name"] = "Null"
            this["follow_method"] = "search"
        }) { result, msgType ->
            if (msgType != null) {
                item.followStatus = msgType
                item.userFans = UgcUtil.getFinallyCount(msgType, item.userFans)
                GlobalData.notifyUgcEvent(
                    GlobalData.EventType.EVENT_TYPE_FOLLOW, UgcUtil.getFanUgc(msgType, userId, item.userFans)
                )
            }
        }
    }

    fun loadHistoryList() {
        LogUtils.d(TAG, "loadHistoryList()")
        // saveHistory stores the list as a JSON array under this key. An empty stored value skips
        // parsing, and a null parse result leaves the history unchanged.
        val history = SettingsManager.keyValueStore.getValueWithDefault(SEARCH_HISTORY_KEY, "")
        if (history.isNotEmpty()) {
            val list = Gson().fromJson<List<String>>(history, (object : TypeToken<List<String>>() {}).type)
            list?.let {
                _historyList.value = it
            }
        }
    }

    fun loadMatchList(key: String) {
        LogUtils.d(TAG, "loadMatchList(), key: ${key}")
        if (key.isEmpty()) {
            _matchList.value = listOf()
        } else {
            // Skips the request when the key is already one of the shown matches or equals the
            // active search keyword. Empty or failed responses keep the previous matches.
            val hasExists = _matchList.value?.firstOrNull { it.text == key }
            if (hasExists != null || key == currentKeyword) {
                return
            }
            Repository.suggest(key).onResult(this) {
                if (!it.isNullOrEmpty()) {
                    LogUtils.d(TAG, "loadMatchList() done, key: ${key}")
                    _matchList.value = it
                }
            }
        }
    }

    fun loadSearchResult(type: String, loadMore: Boolean) {
        LogUtils.d(TAG, "loadSearchResult: $type, loadMore: ${loadMore}")
        if (currentKeyword.isEmpty()) {
            return
        }
        _loadState.value = if (loadMore) LOADING_MORE else LOADING_FIRST
        val itemType = getItemType(type)
        // Runs clearRequest before the new request is issued.
        clearRequest()
        Repository.search(currentKeyword, itemType.searchType, itemType.source, itemType.extra).onResult(this, {
            _loadState.value = LOAD_ERROR
            ToastUtils.show(R.string.network_offline, AUtils.application)
        }) {
            LogUtils.d(TAG, "search result, type: ${type}, hasMore: ${it.hasMore}, size: ${it.itemList?.size}")

            // Only non-empty pages for a non-blank keyword are kept. searchParams is saved as the
            // type's extra, which is sent with the next request for that type until it is cleared.
            if (!it.itemList.isNullOrEmpty() && !currentKeyword.isBlank()) {
                itemType.extra = it.searchParams
                // The current type goes through the mediator, which appends and sets LOAD_SUCCESS.
                // Other types are appended silently and show up later on a tab switch.
                if (type == _currentType.value) {
                    _currentResultList.value = it.itemList
                } else {
                    resultAllMap[type]?.addAll(it.itemList)
                    val list = resultAllMap[type]
                    LogUtils.d(TAG, "add to resultAllMap, type: $type, size: ${list?.size}")
                }
            }
            // Set after the items, so it replaces LOAD_SUCCESS when the last page arrives.
            if (!it.hasMore) {
                _loadState.value = LOAD_DATA_END
            }
        }
    }

    fun loadSuggestList() {
        // Runs on the IO dispatcher, hence postValue for the cached values.
        viewModelScope.launch(Dispatchers.IO) {
            val value = CacheUtils.loadContentList<Suggest>("text", SEARCH_SUGGEST_KEY, Suggest::class.java)
            if (value.contents.isNullOrEmpty()) {
                loadSuggestListFromNet()
            } else {
                // Re-posts the list only when its size differs from what is shown; the hint is
                // always taken from the first cached entry.
                if (_suggestList.value?.size != value.contents.size) {
                    _suggestList.postValue(value.contents)
                }
                _hintText.postValue(value.contents[0].text)
                // 15 分钟过期
                if (System.currentTimeMillis() - value.time > CACHE_TIMEOUT_MS) {
                    delay(500)
                    loadSuggestListFromNet()
                }
            }
        }
    }

    fun onFollowStateChanged(userId: String, state: Int, notifyItemChanged: (position: Int) -> Unit) {
        LogUtils.d(TAG, "onFollowStateChanged, userId: ${userId}, state: ${state}")
        // Only the current type's cached list is searched. The first item with that userId is
        // updated, and negative states are ignored; the index passed back is the position in that
        // cached list.
        val list = resultAllMap[_currentType.value] ?: return
        for ((index, item) in list.withIndex()) {
            if (userId == item.userId && state >= 0) {
                list[index].followStatus = state
                notifyItemChanged(index)
                return
            }
        }
    }

    fun onResultListUpdated(type: String) {
        // Saved list state is restored only when the list came from the cache on a tab switch, not
        // after a fresh load.
        if (loadState.value == LOAD_CACHE_SUCCESS) {
            getTab(type)?.let {
                if (it.state != null) {
                    this._restoreListState.value = it
                }
            }
        }
    }

    fun refreshSuggestList() {
        LogUtils.d(TAG, "refreshSuggestList()")
        // The true flag is raised before the fetch; loadSuggestListFromNet sets it back to false
        // on a non-empty response.
        _refreshSuggestListEvent.value = true
        loadSuggestListFromNet()
    }

    fun selectHistoryText(view: View, text: String) {
        LogUtils.d(TAG, "selectHistoryText: ${text}")
        keyword.value = text
        userInputKeyword = false
        startSearch(view, true)
    }

    fun selectMatchText(view: View, text: String, autoSearch: Boolean) {
        LogUtils.d(TAG, "selectMatchText: ${text}, autoSearch: $autoSearch")
        keyword.value = text
        if (autoSearch && text.isNotEmpty()) {
            userInputKeyword = false
            startSearch(view, true)
        } else if (text.isNotEmpty()) {
            selection.value = Pair(text, text.length)
        }
    }

    // 选中搜索建议词
    fun selectSuggestText(view: View, text: String) {
        LogUtils.d(TAG, "selectSuggestText: ${text}")
        keyword.value = text
        userInputKeyword = false
        startSearch(view, true)
    }

    fun startSearch(view: View, newSearch: Boolean) {
        // An empty input falls back to the current hint text.
        if (keyword.value.isNullOrEmpty() && !hintText.value.isNullOrEmpty()) {
            keyword.value = hintText.value
        }

        // A blank keyword clears the input and shows a toast; the block below then returns early
        // for it.
        if (keyword.value?.isBlank() == true) {
            clearInputText()
            ToastUtils.show(R.string.search_keyword_empty, AUtils.application)
        }

        // 有值
        keyword.value?.let { key ->
            if (key.isBlank()) return
            LogUtils.d(TAG, "new keyword search, clear all old result.")
            // A new keyword clears all cached data. The same keyword clears only the current
            // type's cache and extra, so it reloads from the first page.
            if (currentKeyword != key) {
                resetAllData()
            } else {
                // 清除 type 下的数据
                _currentType.value?.let {
                    getItemType(it).extra = ""
                    resultAllMap[it]?.clear()
                }
            }
            // A new search only navigates to the result screen, without setting currentKeyword or
            // loading. Otherwise the keyword is recorded, the display is cleared and the first
            // page for the current type is requested.
            if (newSearch) {
                _matchList.value = listOf()
                this._refreshSuggestListEvent.value = false
                view.findNavController().navigate(R.id.navigate_to_search_result)
            } else {
                currentKeyword = key
                _currentResultList.value = listOf()
                _currentType.value?.let {
                    loadSearchResult(it, false)
                }
            }
            // 添加到历史
            if (!noRecordModel) {
                addToHistory(key)
            }
            val eventName = if (userInputKeyword) "enter_search" else "trending_words_click"
            EventReporter.report(eventName) {
                it.put("content", keyword.value)
            }
            userInputKeyword = true
        }
    }

    // 切换一级 Tab
    fun switchMainTab(hint: Int) {
        // Selecting the same tab does nothing. Re-setting _mainTabList with a copy makes observers
        // redraw the tab list.
        if (_selectMainTab.value == hint) return
        LogUtils.d(TAG, "switchMainTab: ${hint}")
        _selectMainTab.value = hint
        mainTabList.value?.let {
            _mainTabList.value = it.toList()
            LogUtils.d(TAG, "mainTabList update, ${it.toList()}")
        }
    }

    // 切换二级 Tab
    fun switchSecondTab(pos: Int) {
        // 选中的 Tab
        val tab = TAB_MAP[_selectMainTab.value]!![pos]
        val newType = tab.type

        // pos must be a valid index in the selected group, or the lookup above throws. Selecting
        // the current type again is ignored while a keyword is active.
        if (newType == _currentType.value && currentKeyword.isNotEmpty()) {
            return
        }
        LogUtils.d(TAG, "switchSecondTab: $pos")
        // currentKeyword is taken from the input box; if keyword is null nothing changes. Setting
        // _currentType makes the mediator show the cached list or emit a preload request.
        keyword.value?.let { newKeyword ->
            currentKeyword = newKeyword
            _selectMainTab.value!!.let {
                _secondTabSelected[it] = pos
                _currentType.value = newType
            }
        }
    }
}
