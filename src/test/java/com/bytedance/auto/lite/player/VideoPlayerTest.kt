package com.bytedance.auto.lite.player

import android.app.Application
import android.os.Looper
import com.bytedance.auto.lite.adaption.platform.DefaultAudioFocus
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.mediacenter.MediaCenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The video player on the video engine: playback starts only with the audio focus. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoPlayerTest {
    private val states = mutableListOf<PlayerState>()
    private val callback = object : PlayerCallback {
        override fun onStateChanged(state: PlayerState) { states += state }
        override fun onError(errorCode: Int) { states += PlayerState.ERROR }
    }

    @Before
    fun setUp() {
        AUtils.initialize(RuntimeEnvironment.getApplication(), false)
        MediaCenter.getInstance().setAudioFocusProvider { DefaultAudioFocus() }
    }

    @After
    fun tearDown() {
        AUtils.isAppForeground = false
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun inTheForegroundAPreparedVideoTakesTheFocusAndPlays() {
        AUtils.isAppForeground = true
        val player = VideoPlayer(RuntimeEnvironment.getApplication(), 1)
        player.setPlayListener(callback)

        player.setDataSource("https://v.example/a.mp4")
        idle(3000)

        assertTrue(player.isPlaying)
        assertTrue(player.isAudioFocus)
        assertTrue(states.containsAll(listOf(PlayerState.PREPARED, PlayerState.PLAY)))
        assertTrue(player.currentPosition > 0)
        player.release()
    }

    @Test
    fun inTheBackgroundWithoutFocusPlayDoesNothing() {
        AUtils.isAppForeground = false
        val player = VideoPlayer(RuntimeEnvironment.getApplication(), 1, autoPlayInterceptor = { false })
        player.setPlayListener(callback)
        player.setDataSource("https://v.example/a.mp4")
        idle(3000)

        player.play()
        idle(1000)

        assertFalse(player.isPlaying)
        assertEquals(0, player.currentPosition)
        assertFalse(states.contains(PlayerState.PLAY))
        player.release()
    }
}
