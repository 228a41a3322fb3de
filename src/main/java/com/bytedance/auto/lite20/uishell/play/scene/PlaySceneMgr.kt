/*
 * Tracks which play scene is active and turns scene changes into video player actions and surface
 * events. switchScene assigns currentScene. Its observable delegate calls handlePlaySceneChange
 * only when the value changes while a video list is selected. That method releases the video
 * player. If the new scene has a surface, it first saves the play status and afterwards resumes
 * the current media through PlayCore. Last, it publishes the surface flag, which is deduplicated
 * and forwarded to eventVideoSurfaceLossGain.
 */
package com.bytedance.auto.lite20.uishell.play.scene

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.base.ext.unSticky
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.uishell.play.core.PlayCore
import com.bytedance.auto.lite20.uishell.play.core.medialist.IMediaListMgr
import com.bytedance.auto.lite20.uishell.play.core.player.IMediaPlayer
import kotlin.properties.Delegates

internal class PlaySceneMgr(
    private val mediaListMgr: IMediaListMgr,
    private val videoPlayer: IMediaPlayer
) : IPlaySceneMgr {
    /**
     * Id of the media that was playing at the last change into a surface scene;
     * videoAutoPlayOnPrepare compares against it.
     */
    private var playingMediaIdBeforePlaySceneChange: String? = null

    private val _withVideoSurfaceLiveData = MutableLiveData<Boolean>()
    /**
     * distinctUntilChanged drops equal repeats. For example, moving from feeder (1) to immerse (4)
     * publishes true twice, but only the first true reaches the loss/gain event.
     */
    override val withVideoSurfaceLiveData: LiveData<Boolean> = _withVideoSurfaceLiveData.distinctUntilChanged().apply {
        observeForever {
            _eventVideoSurfaceLossGain.value = it
        }
    }

    private val _eventVideoSurfaceLossGain = MutableLiveData<Boolean>()
    override val eventVideoSurfaceLossGain = _eventVideoSurfaceLossGain.unSticky().apply {
        observeUnSticky {
            if (it) {
                LogUtils.d(TAG) { "onSurfaceGain" }
            } else {
                LogUtils.d(TAG) { "onSurfaceLoss" }
            }
        }
    }

    /**
     * Assigning the same scene again does nothing. A change made while no video list is selected
     * only updates the field, and the surface LiveData keeps its old value.
     */
    private var currentScene by Delegates.observable(PLAY_SCENE_NO_SURFACE) { _, old, new ->
        if (new != old && mediaListMgr.isVideoListSelected) {
            handlePlaySceneChange()
        }
    }
    /**
     * Starts as true, so before any status has been saved the shortcut scene auto-plays.
     */
    private var isPlayingBeforePlaySceneChange: Boolean = true


    private fun handlePlaySceneChange() {
        if (withVideoSurface) {
            if (mediaListMgr.isVideoListSelected) {
                // The status is read before release() runs; otherwise the saved state would
                // describe the released player.
                savePlayStatusBeforePlaySceneChange()
                videoPlayer.release()
                PlayCore.resumePlayCurrentMedia()
            }
        } else {
            if (mediaListMgr.isVideoListSelected) {
                videoPlayer.release()
            }
        }
        _withVideoSurfaceLiveData.value = withVideoSurface
    }

    private fun savePlayStatusBeforePlaySceneChange() {
        isPlayingBeforePlaySceneChange = videoPlayer.isPlaying
        playingMediaIdBeforePlaySceneChange = videoPlayer.playingMedia?.itemId
    }

    override fun switchScene(scene: Int) {
        LogUtils.d(TAG) { "switchScene(), scene: $scene" }
        currentScene = scene
    }

    override val videoAutoPlayOnPrepare: Boolean
        get() = if (withVideoSurface) {
            if (currentScene == PLAY_SCENE_HOME_SHORTCUT) {
                // This auto-plays if a different item is playing than at the last save, or if
                // playback was running then. For example, the same item paused at the save gives
                // false and stays paused.
                videoPlayer.playingMedia?.itemId != playingMediaIdBeforePlaySceneChange || isPlayingBeforePlaySceneChange
            } else {
                true
            }
        } else {
            false
        }

    override val withVideoSurface: Boolean
        get() = currentScene > PLAY_SCENE_NO_SURFACE

    companion object {
        private const val TAG = "PlaySceneMgr"
    }
}
