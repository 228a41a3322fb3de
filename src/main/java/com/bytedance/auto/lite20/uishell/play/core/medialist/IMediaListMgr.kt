/*
 * Defines the contract for switching between keyed playback lists and for exposing the selected
 * list's items, index, current media, resume position and load status, both as plain values and as
 * LiveData. Callers switch or restore a list by key first. Later index and position calls then act
 * on whichever list is currently selected.
 */
package com.bytedance.auto.lite20.uishell.play.core.medialist

import androidx.lifecycle.LiveData
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.MediaType
import com.bytedance.auto.lite20.uishell.data.PlayerEventWrapper
import com.bytedance.auto.lite20.uishell.play.PlayParamOperation
import com.bytedance.auto.lite20.uishell.play.repository.DisplayStatus
import com.bytedance.auto.lite20.uishell.play.repository.IRepo

interface IMediaListMgr {

    // playing or restoring
    fun switchMediaList(
        key: String,
        operation: PlayParamOperation = PlayParamOperation.RESET,
        index: Int = 0,
        start: Int = -1,
        repoSupplier: () -> IRepo
    )

    /**
     * Applies the index to the currently selected list only, not to any other list stored under a
     * key.
     */
    fun selectMediaByIndex(index: Int)

    /**
     * The position is stored on the current media of the selected list and becomes its resume
     * point.
     */
    fun saveMediaPlayPosition(position: Int)

    /**
     * The default implementation reads the selected repo's media type on every access, so the
     * result changes when the selected list changes.
     */
    val isVideoListSelected: Boolean
        get() = repo.getMediaType() == MediaType.VIDEO

    // for lifecycle
    fun saveCurrentMediaList(key: String)

    fun removeMediaList(key: String)

    fun getRepoByKey(key: String): IRepo?

    val repoIdLiveData: LiveData<String>

    val selectedMediaListKey: String

    val displayStatusLiveData: LiveData<PlayerEventWrapper<DisplayStatus>>

    val playListLiveData: LiveData<List<FeedItemModel>>

    val playListLiveDataWithId: LiveData<Pair<String, List<FeedItemModel>>>

    val indexLiveData: LiveData<Int>

    val mediaLiveData: LiveData<FeedItemModel>

    val media: FeedItemModel?

    val index: Int

    val playPosition: Int

    val playList: List<FeedItemModel>

    val mediaType: LiveData<MediaType>

    val isPlayingLastMedia: Boolean

    val isPlayingFeedLiveData: LiveData<Boolean>

    val repo: IRepo
}
