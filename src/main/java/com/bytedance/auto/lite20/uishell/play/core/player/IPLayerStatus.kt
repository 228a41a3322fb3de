/*
 * Publishes player state as LiveData, so observers are told of changes instead of polling.
 * Continuous values such as position, duration and buffering are plain streams. Events such as
 * prepared, loading, render, completion and error are Pairs: the first part is the payload, often
 * Unit, and the second is a Boolean. playingMedia is the only plain read here; it sits beside its
 * observable form.
 */
package com.bytedance.auto.lite20.uishell.play.core.player

import androidx.lifecycle.LiveData
import com.bytedance.auto.lite.player.PlayerState
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.play.PlaybackStatus
import com.ss.ttvideoengine.Resolution

interface IPLayerStatus {
    /**
     * 播放状态
     */
    val playbackStatus: LiveData<PlaybackStatus>

    /**
     * 当前状态带上一个MediaModel
     */
    val playbackStatusWithMedia: LiveData<Pair<PlaybackStatus, FeedItemModel?>>

    /**
     * Unlike the other events, the first part is a String rather than Unit.
     */
    val stopped: LiveData<Pair<String, Boolean>>

    /**
     * 播放媒体切换使用
     */
    val playingMediaLiveData: LiveData<FeedItemModel?>

    /**
     * 渲染回调
     */
    val render: LiveData<Pair<Unit, Boolean>>

    /**
     * Non-observable read of the current media, matching playingMediaLiveData.
     */
    val playingMedia: FeedItemModel?

    val prepared: LiveData<Pair<Unit, Boolean>>

    val loading: LiveData<Pair<Unit, Boolean>>

    val loadingDone: LiveData<Pair<Unit, Boolean>>

    /**
     * 播放进度
     */
    val position: LiveData<Int>

    val duration: LiveData<Int>

    val bufferedProgress: LiveData<Int>

    val playerState: LiveData<PlayerState>

    val completion: LiveData<Pair<Unit, Boolean>>

    /**
     * Error event whose first part is an Int.
     */
    val error: LiveData<Pair<Int, Boolean>>

    val currentResolution: LiveData<Resolution>    // 当前清晰度

    val supportResolutions: LiveData<Array<Resolution>> // 可选清晰度列表

    val currentPlaySpeed: LiveData<Float> // 播放速度

    /**
     * The video size, given as two Int values.
     */
    val videoSize: LiveData<Pair<Int, Int>>
}
