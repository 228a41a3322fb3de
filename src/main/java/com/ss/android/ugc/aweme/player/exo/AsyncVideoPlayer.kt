/*
 * Wraps a Player2 so its commands run in order on a dedicated "async_player" HandlerThread.
 * Control calls such as startPlay, pause, seekTo and release are posted and return at once.
 * Duration and position block the caller for up to 500 ms waiting on a latch and fall back to 0.
 * getState reads the wrapped player directly on the caller's thread.
 */
package com.ss.android.ugc.aweme.player.exo

import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.player.Player2
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class AsyncVideoPlayer(playerProvider: () -> Player2) : Player2 {
    private var player: Player2
    private val thread = HandlerThread("async_player")
    private val handler: Handler

    init {
        // The wrapped player is created on the constructing thread, not on the handler thread that
        // later drives it.
        player = playerProvider()
        thread.start()
        handler = Handler(thread.looper)
    }

    override fun getState(): Int {
        return player.getState()
    }

    override fun getDuration(): Int {
        val latch = CountDownLatch(1)
        var duration = 0

        handler.post(object : Runnable {
            override fun run() {
                duration = player.getDuration()
                latch.countDown()
            }
        })

        // The await result is ignored: on timeout the initial 0 is returned, and the posted read
        // may still write duration afterwards.
        latch.await(500, TimeUnit.MILLISECONDS)
        Logger.i("VideoPlayFlow", "duration result : $duration")

        // Negative results, e.g. -1, are reported as 0.
        return if (duration >= 0) {
            duration
        } else {
            0
        }
    }

    override fun getPosition(): Int {
        val latch = CountDownLatch(1)
        var pos = 0
        Logger.i("VideoPlayFlow", "getCurrentPositionSync()")
        handler.post(object : Runnable {
            override fun run() {
                pos = player.getPosition()
                latch.countDown()
                Logger.i("VideoPlayFlow", "lock.countDown()")
            }
        })

        // As with duration, a timeout returns 0 and the log below shows that fallback, not the
        // player's position.
        latch.await(500, TimeUnit.MILLISECONDS)
        Logger.i("VideoPlayFlow", "position result : $pos")

        return if (pos >= 0) {
            pos
        } else {
            0
        }
    }

    override fun pause() {
        handler.post { player.pause() }
    }

    override fun resume() {
        handler.post { player.resume() }
    }

    override fun release() {
        Logger.i("VideoPlayFlow", "AsyncPlayer release()")
        // Queued behind earlier commands, so those still run before release.
        handler.post { player.release() }
    }

    override fun stop() {
        handler.post { player.stop() }
    }

    override fun setSurface(surface: Surface) {
        handler.post {
            player.setSurface(surface)
        }
    }

    override fun startPlay(url: String, immediately: Boolean, position: Int) {
        handler.post { player.startPlay(url, immediately, position) }
    }

    override fun seekTo(position: Int) {
        handler.post { player.seekTo(position) }
    }

}
