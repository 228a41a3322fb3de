/*
 * Keeps a pool of MediaList instances by key plus one current list, and relays the current list's
 * items, index, media and status into its own LiveData. Every list it creates is observed through
 * that list's own lifecycle owner, so only the started current list feeds the relays. The
 * mediaList setter stops the old list and starts the new one. A list leaves the pool when replaced
 * or removed, and is destroyed once no key maps to it; removeMediaList defers that for the current
 * list until playback switches away.
 */
package com.bytedance.auto.lite20.uishell.play.core.medialist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.MediaType
import com.bytedance.auto.lite20.uishell.data.PlayerEventWrapper
import com.bytedance.auto.lite20.uishell.play.PlayParamOperation
import com.bytedance.auto.lite20.uishell.play.core.PlayCore
import com.bytedance.auto.lite20.uishell.play.repository.DisplayStatus
import com.bytedance.auto.lite20.uishell.play.repository.FixRepo
import com.bytedance.auto.lite20.uishell.play.repository.IRepo

/**
 * 播放列表的切换和维护
 */
class MediaListMgr : IMediaListMgr {

    companion object {

        private const val TAG = "MediaListMgr"
    }

    /**
     * One list may sit under several keys after saveCurrentMediaList, which is why destruction
     * first checks every pooled value.
     */
    private val pool = mutableMapOf<String, MediaList>()
    /**
     * The current list after its key was removed; it is destroyed once playback switches away.
     */
    private var removedCurrent: MediaList? = null
    /**
     * The initial value bypasses the setter, so this list is never created, started or observed,
     * and the relay LiveData stay empty until the first switch.
     */
    var mediaList: MediaList = MediaList(FixRepo())
        private set(value) {
            // Stopping the old list first makes its observers inactive before the new list's
            // onStart pushes its values into the shared relays.
            field.onStop()
            val old = field
            field = value
            value.onStart()
            _mediaListLiveData.value = value
            // This handles a list that removeMediaList left alive because it was current. It is
            // destroyed now unless it was saved under a key again in the meantime.
            if (old === removedCurrent && old !== value) {
                removedCurrent = null
                ensureDestroyOnCondition(old)
            }
        }

    override fun getRepoByKey(key: String): IRepo? {
        return pool[key]?.repo
    }

    // 方便外部可以获取到所有参数的变化
    private val _mediaListLiveData = MutableLiveData<MediaList>()

    internal val mediaListLiveData: LiveData<MediaList> = _mediaListLiveData

    override val index: Int
        get() = mediaList.index

    override val media: FeedItemModel?
        get() = mediaList.media

    /**
     * distinctUntilChanged suppresses a new emission when switching between lists whose repos
     * share the same repoId.
     */
    override val repoIdLiveData = mediaListLiveData
        .map {
            it.repo.repoId
        }.distinctUntilChanged()

    override val mediaType: LiveData<MediaType>
        get() = mediaListLiveData.map { it.repo.getMediaType() }

    override val playList: List<FeedItemModel>
        get() = mediaList.playList

    override val playPosition: Int
        get() = mediaList.start

    override val repo: IRepo
        get() = mediaList.repo

    private val _displayStatusLiveData = MutableLiveData<PlayerEventWrapper<DisplayStatus>>()

    override val displayStatusLiveData: LiveData<PlayerEventWrapper<DisplayStatus>> =
        _displayStatusLiveData

    override val isPlayingLastMedia: Boolean
        get() = mediaList.isPlayingLastMedia

    private val _playListLiveData = MutableLiveData<List<FeedItemModel>>()

    private val _playListLiveDataWithId = MutableLiveData<Pair<String, List<FeedItemModel>>>()

    override val playListLiveData: LiveData<List<FeedItemModel>> = _playListLiveData

    override val playListLiveDataWithId: LiveData<Pair<String, List<FeedItemModel>>> = _playListLiveDataWithId

    private val _indexLiveData = MutableLiveData<Int>()

    override val indexLiveData: LiveData<Int> = _indexLiveData

    private val _mediaLiveData = MutableLiveData<FeedItemModel>()

    override val mediaLiveData: LiveData<FeedItemModel> = _mediaLiveData

    override var selectedMediaListKey: String = ""
        private set

    override val isPlayingFeedLiveData: LiveData<Boolean> = mediaListLiveData
        .map {
            // True whenever the repoId contains the substring "feed" anywhere.
            it.repo.repoId.contains("feed")
        }

    init {
        // observe live data
        mediaListLiveData.observeForever {
            LogUtils.d(TAG, "MediaList, repoId: ${it.repo.repoId}")
        }
        displayStatusLiveData.observeForever {
            LogUtils.d(TAG, "DisplayStatus: $it")
        }
        playListLiveData.observeForever {
            LogUtils.d(TAG, "PlayList:\n$it")
        }
        indexLiveData.observeForever {
            LogUtils.d(TAG, "Index: $it")
        }
        mediaLiveData.observeForever {
            LogUtils.d(TAG, "Media: $it")
        }
    }

    /**
     * 获取mediaList再切换，通过key获取
     * @param index 播放的index
     * @param start 播放的位置
     */
    private fun createPlayListDataByKey(
        key: String,
        index: Int,
        start: Int,
        repoSupplier: () -> IRepo
    ): MediaList {
        // The index is only floored at 0 here, and start is passed on unchanged; the upper clamp
        // applies only when the index setter runs later.
        val repo = MediaList(
            repoSupplier(),
            // index 需要limite范围
            index.coerceAtLeast(0),
            start)
        // A list previously stored under this key is destroyed unless another key still holds it.
        pool.put(key, repo)?.apply {
            ensureDestroyOnCondition(this)
        }
        LogUtils.d(TAG, "MediaList.onCreate(), repoId: ${this.repo.repoId}")
        // onCreate runs the preload check immediately. The observers registered next receive
        // values only after the setter calls onStart on this list.
        repo.onCreate()
        observe(repo)
        return repo
    }

    /**
     * 确保不在缓存池中才进行销毁
     */
    private fun ensureDestroyOnCondition(mediaList: MediaList) {
        // MediaList does not override equals, so this is an identity check against the pooled
        // lists.
        if (!pool.containsValue(mediaList)) {
            mediaList.onDestroy()
        }
    }

    override fun saveCurrentMediaList(key: String) {
        LogUtils.d(TAG, "keepSnapshotByKey(), key: $key")
        // Stores the current list under the key. A different list previously under that key is
        // destroyed unless another key still maps to it.
        pool.put(key, mediaList)?.apply {
            ensureDestroyOnCondition(this)
        }
    }

    /**
     * The removed list is destroyed only when no other key still maps to it; the current list
     * is destroyed once playback switches away from it.
     */
    override fun removeMediaList(key: String) {
        LogUtils.d(TAG, "clearSnapshotByKey(): key, $key")
        // An unknown key leaves everything unchanged.
        pool.remove(key)?.apply {
            if (this === this@MediaListMgr.mediaList) {
                this@MediaListMgr.removedCurrent = this
            } else {
                ensureDestroyOnCondition(this)
            }
        }
    }

    override fun switchMediaList(
        key: String,
        operation: PlayParamOperation,
        index: Int,
        start: Int,
        repoSupplier: () -> IRepo
    ) {
        LogUtils.d(TAG, "switchMediaList(), key: $key, index: $index operation: $operation")
        when(operation) {
            PlayParamOperation.RESET -> {
                // RESET always builds a fresh list and pools it under the key, even when that key
                // is already selected or pooled.
                mediaList = createPlayListDataByKey(key, index, start, repoSupplier)
            }

            PlayParamOperation.RESTORE -> {
                // check restore on condition
                if (selectedMediaListKey == key) {
                    // restoring the selected list again, regard as replay
                    PlayCore.resumePlayCurrentMedia()
                    LogUtils.d(TAG, "restore return")
                    return
                }
                // if not in pool, create
                mediaList = pool[key]
                    ?.apply {
                        // while restore, update index
                        if (index >= 0) {
                            // A negative index keeps the pooled list's own index. Otherwise the
                            // setter clamps it to the list and resets the resume position.
                            this.index = index
                        }
                    }
                    ?: createPlayListDataByKey(key, index, start, repoSupplier)
            }

            else -> {}
        }
        // Any other operation switches no list, but the key is still recorded as selected.
        selectedMediaListKey = key
    }


    private fun observe(mediaList: MediaList) {
        // Lifecycle-bound observers only forward while this list is started and are removed once
        // it is destroyed. Because only the current list is started, the relays reflect the
        // current list.
        mediaList.playListLiveData.observe(mediaList.lifecycleOwner) {

            _playListLiveData.value = it
            // for extract
            _playListLiveDataWithId.value = mediaList.repo.repoId to it
        }
        mediaList.displayStatusLiveData.observe(mediaList.lifecycleOwner) {
            _displayStatusLiveData.value = it
        }
        mediaList.indexLiveData.observe(mediaList.lifecycleOwner) {
            _indexLiveData.value = it
        }
        mediaList.mediaLiveData.observe(mediaList.lifecycleOwner) {
            _mediaLiveData.value = it
        }
    }

    override fun selectMediaByIndex(index: Int) {
        LogUtils.d(TAG, "selectIndex(): $index")
        // The MediaList setter clamps the index and resets the resume position; selecting the same
        // index does nothing.
        mediaList.index = index
    }

    override fun saveMediaPlayPosition(position: Int) {
        // Does nothing when the current list has no media at its index.
        mediaList.saveMediaPlayPosition(position)
    }
}
