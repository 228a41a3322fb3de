/*
 * Checks how VideoController routes commands. A fake player, a fake screen controller and a
 * PlayerCallback all append to one shared calls list. The interceptor lambda reads a local flag,
 * so changing the flag part way through shows commands going to the screen while it is false and
 * to the player while it is true. A previous command under interception shows up only as a
 * PREVIOUS state reported through the callback.
 */
package com.bytedance.auto.lite.player

import android.view.Surface
import com.bytedance.auto.lite.player.component.VideoController
import com.bytedance.mediacenter.IMediaController
import com.ss.ttvideoengine.Resolution
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The media-center controller of a video player: key and voice commands go to the screen's own
 * controller unless the interceptor says the player must answer them itself.
 */
class VideoControllerTest {
    /**
     * A single list records calls from the player, the screen and the callback in the order they
     * happen.
     */
    private val calls = mutableListOf<String>()

    /**
     * Only play and pause leave a record; every other member does nothing or returns a fixed
     * value.
     */
    private val player = object : IPlayer {
        override val bufferedProgress = 0
        override val currentPosition = 0
        override val currentResolution = Resolution.High
        override val duration = 0
        override val supportedResolutions: Array<Resolution>? = null
        override val videoHeight = 0
        override val videoWidth = 0
        override val isAudioFocus = true
        override val isPlaying = false
        override fun pause() { calls += "player pause" }
        override fun play() { calls += "player play" }
        override fun release() {}
        override fun resetPlayer() {}
        override fun seekTo(position: Int) {}
        override fun setDataSource(url: String?) {}
        override fun setDataSource(url: String?, position: Int) {}
        override fun setHeader(key: String, value: String) {}
        override fun setPlayListener(callback: PlayerCallback?) {}
        override fun setPlaybackSpeed(speed: Float) {}
        override fun setResolution(resolution: Resolution) {}
        override fun setStartTime(startTime: Int) {}
        override fun setSurface(surface: Surface?) {}
        override fun setVideoModel(videoModel: String?) {}
        override fun setVideoModel(videoModel: String?, position: Int) {}
        override fun stop() {}
    }

    private val screen = object : IMediaController {
        override fun next() { calls += "screen next" }
        override fun previous() { calls += "screen previous" }
        override fun play() { calls += "screen play" }
        override fun pause() { calls += "screen pause" }
        // The screen reports type 1, and the test later checks that the controller's type equals
        // the 1 passed to its constructor.
        override fun getType() = 1
    }

    @Test
    fun commandsGoToTheScreenUnlessIntercepted() {
        var intercept = false
        val controller = VideoController(player, 1).apply {
            extendController = screen
            // The lambda reads intercept on each call, so changing the local variable later takes
            // effect without building a new controller.
            interceptor = { intercept }
            setPlayerCallback(object : PlayerCallback {
                override fun onStateChanged(state: PlayerState) { calls += "state $state" }
                override fun onError(errorCode: Int) {}
            })
        }

        controller.play(); controller.next()
        intercept = true
        controller.play(); controller.pause(); controller.previous()

        // Traced: play and next go to the screen; after intercept is set, play and pause reach the
        // player, and previous appears only as the PREVIOUS state, since IPlayer has no previous
        // method.
        assertEquals(listOf("screen play", "screen next", "player play", "player pause", "state PREVIOUS"), calls)
        assertEquals(1, controller.type)
    }
}
