/*
 * Feeds state-machine transitions directly to PlayStateHandler.onStateChange and records, in
 * order, the player calls that each side effect causes. The handler gets a test player that logs
 * start, pause, resume, release and stop, and a URL provider that keeps the bound item and serves
 * its first URL. Its loop check reads a mutable flag. Only the event and side effect of each
 * transition change; the from and to states stay fixed.
 */
package com.ss.android.ugc.aweme.player

import android.view.Surface
import com.ss.android.ugc.aweme.feed.model.FeedItem
import com.ss.android.ugc.aweme.player.PlayerController.PlayerAction
import com.ss.android.ugc.aweme.player.PlayerController.PlayerEvent
import com.ss.android.ugc.aweme.player.PlayerController.PlayerState2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The player side of the play flow: each side effect of the state machine drives the player. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlayStateHandlerTest {
    /**
     * The whole list is compared, so an extra, missing or reordered player call fails the test.
     */
    private val calls = mutableListOf<String>()

    private val player = object : Player2 {
        override fun startPlay(url: String, shouldCheckHijack: Boolean, startPos: Int) {
            calls.add("start $url $shouldCheckHijack $startPos")
        }
        override fun pause() { calls.add("pause") }
        override fun resume() { calls.add("resume") }
        override fun release() { calls.add("release") }
        override fun stop() { calls.add("stop") }
        override fun seekTo(pos: Int) {}
        override fun setSurface(surface: Surface) {}
        override fun getState(): Int = PlayerType.EXO
        override fun getPosition(): Int = 0
        override fun getDuration(): Int = 0
    }

    private val urls = object : PlayUrlProvider {
        var bound: FeedItem? = null
        // A URL counts as ready only for an H.265 item, so the item in the first test reports a
        // ready URL.
        override fun isUrlReady() = bound?.isH265 ?: false
        override fun bindVideo(feedItem: FeedItem) { bound = feedItem }
        // A fetch fails at once and never calls onSuccess.
        override fun fetchPlayUrl(onSuccess: (String) -> Unit, onFail: () -> Unit) = onFail()
        override fun getPlayUrl(): String? = bound?.urlList?.firstOrNull()
    }

    /**
     * The handler reads this through its lambda, so a test can flip the value between transitions.
     */
    private var loop = true
    private val handler = PlayStateHandler(object : PlayerProvider {
        override fun getPlayer() = player
    }, urls) { loop }

    private fun fire(event: PlayerEvent, effect: PlayerAction) = handler.onStateChange(
        StateMachine.Transition.Valid(PlayerState2.InitState, event, PlayerState2.PreparingState, effect))

    @Test
    fun startBindsTheVideoAndPlaysItsUrlFromThePosition() {
        val item = FeedItem().apply { urlList = listOf("http://127.0.0.1/v.mp4"); isH265 = true }
        fire(PlayerEvent.PlayEvent(item, 1200), PlayerAction.StartPreparing)
        // The logged start shows the first URL, the item's H.265 flag passed as shouldCheckHijack,
        // and the start position 1200 taken from the PlayEvent.
        assertEquals(listOf("start http://127.0.0.1/v.mp4 true 1200"), calls)
    }

    @Test
    fun replayStopsOnlyWhenTheLoopCheckAllowsAndErrorsRelease() {
        loop = false
        fire(PlayerEvent.CompleteEvent, PlayerAction.PlayAgain)
        loop = true
        fire(PlayerEvent.CompleteEvent, PlayerAction.PlayAgain)
        fire(PlayerEvent.ErrorEvent(RuntimeException("x")), PlayerAction.ErrorHappen(RuntimeException("x")))
        // The two PlayAgain transitions together log a single stop, so only one value of the loop
        // flag leads to a stop; the error side effect then logs release.
        assertEquals(listOf("stop", "release"), calls)
    }
}
