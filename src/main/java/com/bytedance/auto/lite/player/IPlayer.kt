package com.bytedance.auto.lite.player

import android.view.Surface
import com.ss.ttvideoengine.Resolution

/**
 * A media player: its source (url or video model), playback control, speed and resolution, the
 * surface it draws on, and the listener that hears its state.
 */
interface IPlayer {
    /** How much is buffered, in thousandths of the whole. */
    val bufferedProgress: Int
    /** Position in milliseconds. */
    val currentPosition: Int
    val currentResolution: Resolution
    /** Length in milliseconds; 0 while unknown. */
    val duration: Int
    val supportedResolutions: Array<Resolution>?
    val videoHeight: Int
    val videoWidth: Int
    val isAudioFocus: Boolean
    val isPlaying: Boolean

    fun pause()
    fun play()
    fun release()
    /** Builds the player again and goes on from the same model and position. */
    fun resetPlayer()
    fun seekTo(position: Int)
    fun setDataSource(url: String?)
    fun setDataSource(url: String?, position: Int)
    fun setHeader(key: String, value: String)
    fun setPlayListener(callback: PlayerCallback?)
    fun setPlaybackSpeed(speed: Float)
    fun setResolution(resolution: Resolution)
    fun setStartTime(startTime: Int)
    fun setSurface(surface: Surface?)
    fun setVideoModel(videoModel: String?)
    fun setVideoModel(videoModel: String?, position: Int)
    fun stop()
}
