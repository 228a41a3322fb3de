/*
 * Reports user actions on media as analytics events and keeps running totals, in seconds, of play
 * time in the foreground and in the background. init subscribes to the global app-foreground
 * signal. Each change passes through notifyAppState, which first closes the current interval with
 * recordDuration and then flips isForeground. All state lives in this single object.
 */
package com.bytedance.auto.lite20.uishell.applog

import android.os.SystemClock

import com.bytedance.auto.lite.base.ThrowingConsumer
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.uishell.play.core.PlayCore
import com.bytedance.auto.lite20.uishell.play.core.player.IMediaPlayer
import com.bytedance.cube.launch.applog.EventReporter
import com.bytedance.cube.launch.applog.EventsGlobal

import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

object MediaEvents {
    private const val TAG = "MediaEvents"
    const val UGC_FOLLOW = "follow"
    const val UGC_SUBSCRIBE = "subscribe"
    const val UGC_UNINTERESTING = "uninteresting"
    const val UGC_DIGG = "digg"
    const val UGC_COLLECT = "collect"

    private val player: IMediaPlayer by lazy { PlayCore.player }
    /**
     * Elapsed-realtime start of the open interval; zero means no interval has started.
     */
    private var startTime: Long = 0
    private var fgDuration: Long = 0
    private var isForeground = true

    private var bgDuration: Long = 0

    // Adds the seconds since startTime to the foreground or background total.
    private fun recordDuration() {
        val currentTime = SystemClock.elapsedRealtime()
        if (startTime > 0) {
            // Truncates to whole seconds: from a startTime of 10000 ms to 13500 ms it adds 3, and
            // the leftover 500 ms is dropped.
            val duration = TimeUnit.MILLISECONDS.toSeconds(currentTime - startTime)
            if (isForeground) {
                fgDuration += duration
            } else {
                bgDuration += duration
            }
        }
        // The next interval begins now only while playing.
        if (playEvent == PlayEvent.PLAY) {
            startTime = currentTime
        }
        LogUtils.d(TAG, "recordDuration(), fg=$fgDuration, bg=$bgDuration, startTime=$startTime")
    }

    private var playEvent = PlayEvent.NEW

    private enum class PlayEvent {
        NEW, PLAY, STOP, END
    }

    private fun notifyAppState(isForeground: Boolean) {
        if (playEvent == PlayEvent.PLAY) {
            // Only audio media is timed; other media types leave the totals unchanged.
            if ("audio" == player.playingMedia?.mediaType) {
                recordDuration()
            }
        }
        // Set after recording, so the elapsed time counts toward the state that was in effect.
        this.isForeground = isForeground
    }

    fun reportUgcAction(action: String, cancel: Boolean = false, json: ThrowingConsumer<JSONObject, JSONException>? = null) {
        when (action) {
            // cancel selects the reverse event name; an action outside the four constants reports
            // nothing.
            UGC_FOLLOW -> EventReporter.report(if (cancel) "unfollow" else "follow") { j ->
                json?.accept(j)
            }
            UGC_DIGG -> EventReporter.report(if (cancel) "unlike" else "like") { j ->
                json?.accept(j)
            }
            UGC_COLLECT -> EventReporter.report(if (cancel) "unfavorite" else "favorite") { j ->
                json?.accept(j)
            }
            // Dislike has no cancel form, so cancel is ignored here.
            UGC_UNINTERESTING -> EventReporter.report("dislike") { j ->
                json?.accept(j)
            }
        }
    }

    fun init() {
        LogUtils.d(TAG, "init()")
        EventsGlobal.appForeground.observeForever { foreground ->
            notifyAppState(foreground)
        }
    }
}
