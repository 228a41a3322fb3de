/*
 * Drives the home screen by turning suggest-card picks and user actions into LiveData events that
 * the UI observes, routing each card by the path of its schema URI. A tapped card goes through a
 * one-second debounce and then to a navigation, hot-list or playback event. A shared countdown
 * flow drives the countdown widget and its tip text, and plays the saved feed card once the count
 * reaches 2. That feed card must first be stored by findAndSaveCardFeed. Play-location flags live
 * in the shared GlobalPlayScene object, so every instance sees the same values.
 */
package com.bytedance.auto.lite20.main.home

import android.net.Uri
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.bytedance.auto.lite.adaption.common.PlatformLoader
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.core.vm.BaseViewModel
import com.bytedance.auto.lite.base.ext.base64Encode
import com.bytedance.auto.lite.base.ext.unSticky
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.printStackTrace
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard
import com.bytedance.auto.lite20.uishell.business.playscene.GlobalPlayScene
import com.bytedance.auto.lite20.uishell.mgr.LocationMgr
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class HomeViewModel : BaseViewModel() {

    companion object {

        const val NAV_DEST_RECOMMEND = "recommend"

        const val NAV_DEST_CATEGORY = "category"

        private const val TAG = "HomeViewModel"
    }

    /**
     * Set at most once, by findAndSaveCardFeed, to the first card whose plid is "feed";
     * triggerFeed plays it, and feed() compares it with the last clicked card.
     */
    private var cardFeed: SuggestCard? = null

    val loadStatusCategory = HomeDataRepo.loadStatusCategory

    val categoryList = HomeDataRepo.categoryList

    private val playSceneRecorder: GlobalPlayScene = GlobalPlayScene

    /**
     * Seeded from the shared scene flag when the view model is built; later changes arrive only
     * through togglePlayLocation.
     */
    private val _playOnShortcut: MutableLiveData<Boolean> =
        MutableLiveData(playSceneRecorder.isPlayByShortcut)

    val playOnShortcut: LiveData<Boolean> = _playOnShortcut.distinctUntilChanged()

    /**
     * Starts at NAV_DEST_RECOMMEND, so getCurrentNavContentPage reports "Main" before any
     * navigation happens.
     */
    private val _eventNavContentEnter: MutableLiveData<String> = MutableLiveData<String>(
        NAV_DEST_RECOMMEND
    ).also { liveData ->
        // Reset the prime category name whenever a top-level page is shown
        liveData.observeForever { dest ->
            if (dest == NAV_DEST_RECOMMEND || dest == NAV_DEST_CATEGORY) {
                currentCategoryPrime = "Null"
            }
        }
    }

    val eventNavContentEnter = _eventNavContentEnter.unSticky()


    private val _eventNavContentPop = MutableLiveData(Unit)

    val eventNavContentPop = _eventNavContentPop.unSticky()

    private val _eventCategoryListRollback = MutableLiveData(Unit)

    val eventCategoryListRollback = _eventCategoryListRollback.unSticky()

    private val _currentClickCard = MutableLiveData<SuggestCard>()
    val currentClickCard = _currentClickCard.unSticky()
    var currentSelectCard: SuggestCard? = null

    private val _innerNavSchema = MutableLiveData<String>()
    val innerNavSchema = _innerNavSchema.unSticky()

    private val _outerNavSchema = MutableLiveData<String>()
    val outerNavSchema = _outerNavSchema.unSticky()

    private val _hotListSchema = MutableLiveData<Uri>()
    val hotListSchema = _hotListSchema.unSticky()

    private val _showFeedPref = MutableLiveData<Unit>()
    val showFeedPref = _showFeedPref.unSticky()

    private val _showRelocationTip = MutableLiveData<Unit>()
    val showRelocationTip = _showRelocationTip.unSticky()

    private val _showGpsAuthorizeDialog = MutableLiveData<Unit>()
    val showGpsAuthorizeDialog = _showGpsAuthorizeDialog.unSticky()
    var firstLoadRecommandPage = false

    val location = LocationMgr.locationLiveData

    val isSupportShooting = PlatformLoader.config.isSupportShooting

    /**
     * Zero means no countdown is running, and the widget is hidden.
     */
    private val _countDown = MutableLiveData(0)

    val countDown: LiveData<Int> = _countDown

    private var countDownToFeedTask: Job? = null

    private var debounceTime = 0L

    val countDownWidgetVisibility = countDown.map {
        if (it > 0) View.VISIBLE else View.GONE
    }

    /**
     * The shown number is two less than the count, so 5, 4 and 3 display 3, 2 and 1; at 2, when
     * feed playback begins, and at 1 the start text is shown; 0 clears the tip.
     */
    val tipString: LiveData<String> = countDown.map {
        when (it) {
            5, 4, 3 -> AUtils.application.resources
                .getString(R.string.home_count_down_to_feed, it - 2)
            2, 1 -> AUtils.application.resources
                .getString(R.string.home_feed_begin)
            else -> ""
        }
    }

    var currentCategoryPrime = "Null" // 记录当前category一级页面名，用作二级页上报，初始化为Null
        private set

    init {
        // Runs once per view model instance to start loading the shared category data.
        viewModelScope.launch {
            HomeDataRepo.fetchData()
        }
    }

    private fun performSuggestPick(suggestCard: SuggestCard) {
        // Cards with an empty schema are logged and dropped, so currentSelectCard keeps the
        // previous card.
        if (suggestCard.schema.isEmpty()) {
            LogUtils.e(TAG, "Schema is invalid")
            return
        }

        val uri = Uri.parse(suggestCard.schema)
        LogUtils.d(TAG, "onSchema(), uri: $uri")
        currentSelectCard = suggestCard
        uri.path?.let { path ->
            when (path) {
                "/suggest" -> {
                    // Set before posting because the destination observer clears the name only for
                    // the two top-level destinations, and the encoded URI is neither of them.
                    currentCategoryPrime = suggestCard.title
                    // The whole URI, base64-encoded, becomes the destination, so
                    // getCurrentNavContentPage treats it as a sub page.
                    _eventNavContentEnter.postValue(uri.toString().base64Encode())
                }
                "/collection", // 歌单
                "/album_audio", // 专辑(音乐)
                "/album_video", // 专辑(短剧)
                "/local", // 本地
                -> {
                    performPlayListChange(suggestCard)
                }
                "/feed" -> {
                    // Starts the saved feed card rather than the picked card, with no visible
                    // countdown.
                    feed()
                }
                "/folder_no_bar", // 文件夹(无标题)
                -> {
                    _innerNavSchema.postValue(uri.toString())
                }
                "/hot" -> {
                    _hotListSchema.postValue(Uri.parse(suggestCard.schema))
                }
                "/aweme" -> {
                    _outerNavSchema.postValue(uri.toString())
                }
                "/live" -> {
                    _outerNavSchema.postValue(uri.toString())
                }
                else -> {
                    _innerNavSchema.postValue(uri.toString())
                }
            }
        } ?: _innerNavSchema.postValue(uri.toString())
    }


    private fun performPlayListChange(it: SuggestCard) {
        // Any card that is not a feed card stops a running countdown and hides the widget, so an
        // earlier countdown cannot override a later manual pick.
        if (it.navType != "feed") {
            countDownToFeedTask?.cancel()
            _countDown.postValue(0)
        }
        val uri = Uri.parse(it.schema)
        // Only the feed and local paths fill in report fields and the play-at-home flag; other
        // cards keep whatever report values they already carry.
        if (uri.path == "/feed") {
            it.isFeed = true
            it.playAtHome = true
            it.reportCategoryName = "Null"
            it.reportEnterFrom = "click_recommend"
            it.reportPageName = "Main"
            _currentClickCard.postValue(it)
        } else if (uri.path == "/local") {
            it.isFeed = false
            it.playAtHome = false
            it.reportCategoryName = "Null"
            it.reportEnterFrom = "click_nearby"
            it.reportPageName = "NearbyFeeder"
            _currentClickCard.postValue(it)
        } else {
            it.isFeed = false
            _currentClickCard.postValue(it)
        }
    }

    private fun triggerFeed(withCountDown: Boolean) {
        // Cancelling first ensures that only one countdown job posts to _countDown at a time.
        countDownToFeedTask?.cancel()
        val firstCount = if (withCountDown) 5 else 2
        countDownToFeedTask = flow {
            // With the countdown, the flow emits 5, 4, 3, 2, 1, 0 one second apart, so the feed
            // card starts about three seconds in; without it, the flow starts at 2, plays at once,
            // and hides the widget two seconds later.
            for (i in firstCount downTo 0) {
                emit(i)
                delay(TimeUnit.SECONDS.toMillis(1))
            }
        }.onEach {
            _countDown.postValue(it)
            if (it == 2) {
                cardFeed?.let { card ->
                    performPlayListChange(card)
                }
            }
        }.launchIn(viewModelScope)
    }

    fun categoryListRollback() {
        _eventCategoryListRollback.postValue(Unit)
    }

    fun configPreference() {
        _showFeedPref.postValue(Unit)
    }

    fun contentPop() {
        _eventNavContentPop.postValue(Unit)
    }

    fun countDownToFeed() {
        triggerFeed(withCountDown = true)
    }

    fun feed() {
        val currentCard = _currentClickCard.value
        // When the feed card is already the current click, the restart waits 300 ms before calling
        // triggerFeed; any other state starts the feed at once.
        if (currentCard != null && currentCard == cardFeed) {
            viewModelScope.launch {
                delay(300)
                triggerFeed(withCountDown = false)
            }
        } else {
            triggerFeed(withCountDown = false)
        }
    }

    fun findAndSaveCardFeed(list: List<SuggestCard>, hasLegalRepo: Boolean) {
        // Does nothing once a feed card has been found, so repeated list updates cannot restart
        // playback.
        if (cardFeed == null) {
            list.firstOrNull { it.plid == "feed" }?.let {
                cardFeed = it
            }
            LogUtils.d(TAG, "findAndSaveCardFeed hasLegalRepo: $hasLegalRepo")
            // Auto-play happens only when there is no legal repo, a feed card exists and the user
            // has not clicked any card yet.
            if (hasLegalRepo || cardFeed == null) {
                return
            }
            if (_currentClickCard.value == null) {
                feed()
            }
        }
    }

    fun getCurrentNavContentPage(): String {
        val currDest = _eventNavContentEnter.value
        // Any destination other than the two constants, such as an encoded suggest URI, is
        // reported as "MainCategorySub".
        return if (currDest == NAV_DEST_RECOMMEND) {
            "Main"
        } else if (currDest == NAV_DEST_CATEGORY) {
            "MainCategoryPrime"
        } else {
            "MainCategorySub"
        }
    }

    fun handlePageStart() {

    }

    fun handlePageStop() {

    }

    // 判断是否由快捷方式直接进入播放
    fun isPlayingOnShortcut(): Boolean {
        return playSceneRecorder.isPlayByShortcut
    }

    fun selectSuggestCard(card: SuggestCard) {
        val nowTime = SystemClock.elapsedRealtime()
        // Accepts a pick only if more than 1000 ms have passed since the last accepted pick; for
        // example, taps at 10.0 s, 10.6 s and 11.2 s run the first and third and drop the second.
        if (nowTime - debounceTime > TimeUnit.SECONDS.toMillis(1)) {
            debounceTime = nowTime
            performSuggestPick(card)
        }
    }

    fun showCategory() {
        _eventNavContentEnter.postValue(NAV_DEST_CATEGORY)
    }

    fun showRecommend() {
        _eventNavContentEnter.postValue(NAV_DEST_RECOMMEND)
    }

    fun togglePlayByHome(value: Boolean) {
        // Writes the shared scene object directly, so the value lasts beyond this view model.
        playSceneRecorder.isPlayByHome = value
    }

    fun togglePlayLocation(onShortcut: Boolean) {
        LogUtils.d(TAG, "togglePlayLocation, onShortcut: $onShortcut")
        LogUtils.d(TAG, printStackTrace())
        playSceneRecorder.isPlayByShortcut = onShortcut
        // Repeated equal values are posted but filtered out by distinctUntilChanged on
        // playOnShortcut.
        _playOnShortcut.postValue(onShortcut)
    }

    fun updateLocation() {
        // Without location permission, only the authorize dialog is requested and no location
        // refresh is tried.
        if (!LocationMgr.hasLocationAuthorized()) {
            _showGpsAuthorizeDialog.postValue(Unit)
            return
        }
        location.value?.let {
            // Only a Failed status shows the relocation tip and asks LocationMgr to update; a null
            // or other status leaves everything unchanged.
            if (it is LocationMgr.LocationStatus.Failed) {
                _showRelocationTip.postValue(Unit)
                LocationMgr.updateLocation()
            }
        }
    }
}
