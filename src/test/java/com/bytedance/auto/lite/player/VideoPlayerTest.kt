package com.bytedance.auto.lite.player

import android.os.Looper
import com.bytedance.auto.lite20.app.BootTest
import com.bytedance.auto.lite20.uishell.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The video player on the video engine in the program (Application20, whose platform boot gives the audio focus):
 * playback starts only with the audio focus, taken while a screen of the app is in front. The program's start leaves
 * process-wide state (see BootTest): these player tests (with OldVideoPlayerTest) have a sandbox of their own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BootTest.FirstRun::class, instrumentedPackages = ["com.bytedance.auto.lite.player"])
class VideoPlayerTest {
    private val states = mutableListOf<PlayerState>()
    private val callback = object : PlayerCallback {
        override fun onStateChanged(state: PlayerState) { states += state }
        override fun onError(errorCode: Int) { states += PlayerState.ERROR }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun inTheForegroundAPreparedVideoTakesTheFocusAndPlays() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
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
