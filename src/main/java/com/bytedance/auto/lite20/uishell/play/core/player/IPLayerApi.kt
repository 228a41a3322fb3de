/*
 * Declares the commands that drive a player, plus plain reads of its state at the moment of the
 * call, unlike the LiveData streams of IPLayerStatus.
 */
package com.bytedance.auto.lite20.uishell.play.core.player

import android.view.Surface
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.ss.ttvideoengine.Resolution

/**
 * 统一 player 的接口
 */
interface IPLayerApi {

    /* 播放器行为部分 */
    fun playMedia(media: FeedItemModel, source: String, keepPos: Int)

    fun play()

    fun pause()

    fun stop()

    fun release()

    fun seekTo(position: Int)

    /**
     * Takes a nullable Surface, so a caller may pass null.
     */
    fun setSurface(surface: Surface?)

    // 当前播放速度
    val playSpeed: Float
    // 支持的清晰度
    val supportedResolutions: Array<Resolution>?
    // 当前清晰度
    val currentResolutionValue: Resolution?
    // 缓冲进度
    val bufferedProgressValue: Int

    /* 播放器状态部分 */
    val isPlaying: Boolean

    /**
     * Snapshot read; observers follow the position LiveData of IPLayerStatus instead.
     */
    val currentPosition: Int

    val durationValue: Int

    fun isAudioFocus(): Boolean

    /**
     * Use a value from supportedResolutions, which may be null when none are known.
     */
    fun setResolution(resolution: Resolution)

    fun setPlaybackSpeed(speed: Float)
}
