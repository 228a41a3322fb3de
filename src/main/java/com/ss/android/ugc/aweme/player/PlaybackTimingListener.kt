/*
 * Turns player state-machine side effects into timing and outcome records sent to a
 * PlayInfoListener. Start-type actions stamp the uptime for both prepare and first-frame timing.
 * PlayerPrepared and FirstFrameRendered report the elapsed milliseconds and reset their stamp to
 * -1, so each start is reported once. Release or completion records success and the watched
 * percentage, and errors record failure. Every record carries the player state and whether the URL
 * provider reports a ready URL.
 */
package com.ss.android.ugc.aweme.player

import com.ss.android.ugc.aweme.utils.ui.clip
import android.os.SystemClock
import com.ss.android.ugc.aweme.player.PlayerController.PlayerAction
import com.ss.android.ugc.aweme.player.PlayerController.PlayerAction.EnterRelease
import com.ss.android.ugc.aweme.player.PlayerController.PlayerAction.ErrorHappen
import com.ss.android.ugc.aweme.player.PlayerController.PlayerAction.FirstFrameRendered
import com.ss.android.ugc.aweme.player.PlayerController.PlayerAction.NextPreparing
import com.ss.android.ugc.aweme.player.PlayerController.PlayerAction.PlayAgain
import com.ss.android.ugc.aweme.player.PlayerController.PlayerAction.PlayCompleted
import com.ss.android.ugc.aweme.player.PlayerController.PlayerAction.PlayerPrepared
import com.ss.android.ugc.aweme.player.PlayerController.PlayerAction.Restart
import com.ss.android.ugc.aweme.player.PlayerController.PlayerAction.StartPreparing
import com.ss.android.ugc.aweme.player.PlayerController.PlayerEvent
import com.ss.android.ugc.aweme.player.PlayerController.PlayerState2
import com.ss.android.ugc.aweme.player.exo.ReleasedPlayer
import com.ss.android.ugc.aweme.player.info.PlayInfoListener
import com.ss.android.ugc.aweme.player.info.PlayInfoRecorder
import com.ss.android.ugc.aweme.setting.SettingsCenter
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import java.util.Locale

/**
 * 视频播放的时长、耗时等跟时间相关的统计
 */
class PlaybackTimingListener(
    private val delegate: PlayerProvider,
    private val urlProvider: PlayUrlProvider,
    private val recorder: PlayInfoListener = PlayInfoRecorder.listener
) : PlaybackStateListener {

    /**
     * -1 means no prepare is being timed. Start actions set it, and PlayerPrepared clears
     * it, so a second prepared action with no new start records nothing.
     */
    private var bufferStartTime = -1L

    /**
     * Follows the same -1 convention as bufferStartTime but is cleared by FirstFrameRendered, so
     * only the first frame after a start is timed.
     */
    private var renderStartTime = -1L

    override fun onStateChange(
        transition: StateMachine.Transition.Valid<PlayerState2, PlayerEvent, PlayerAction>
    ) {
        val player = delegate.getPlayer()
        // Once the provider hands back a ReleasedPlayer, nothing is recorded and the start stamps
        // are not updated either.
        if (player is ReleasedPlayer) {
            return
        }
        with(transition.sideEffect) {
            when (this) {
                StartPreparing, NextPreparing, Restart, PlayAgain -> {
                    // Both timers restart together; e.g. start at 1000 ms, prepared at 1350 ms and
                    // first frame at 1600 ms record 350 and 600.
                    bufferStartTime = SystemClock.uptimeMillis()
                    renderStartTime = SystemClock.uptimeMillis()
                }
                PlayerPrepared -> {
                    (recorder.takeIf { bufferStartTime > 0L })?.recordPrepareTime(
                        player.getState(),
                        (SystemClock.uptimeMillis() - bufferStartTime).toInt(),
                        urlProvider.isUrlReady()
                    )
                    bufferStartTime = -1L

                    // When the setting is on, this record is written on every prepared action,
                    // even when no prepare time was recorded above.
                    if (SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java).useH265()) {
                        recorder.recordH265EnableRealPlayAddrType(
                            player.getState(),
                            urlProvider.isUrlReady()
                        )
                    }
                }

                FirstFrameRendered -> {
                    (recorder.takeIf { renderStartTime > 0L })?.recordFirstFrameTime(
                        player.getState(),
                        (SystemClock.uptimeMillis() - renderStartTime).toInt(),
                        urlProvider.isUrlReady()
                    )
                    renderStartTime = -1L
                }

                EnterRelease, PlayCompleted -> {
                    // Both release and completion land here, so one playback is reported more than
                    // once if both actions occur.
                    recorder.recordPlaySuccess(player.getState())

                    // A duration of 0 or less, or a negative position, skips the play-time record
                    // below but not the success record above.
                    val watchedDuration = player.getPosition()
                    val videoDuration = player.getDuration()
                    (recorder.takeIf { videoDuration > 0 && watchedDuration >= 0 })?.run {
                        // The percentage is rounded to two decimals through a US-locale string, so
                        // the decimal point parses back, and is then clipped to 0–100; e.g.
                        // position 4500 of 9000 gives 50.00.
                        recordPlayTime(
                            player.getState(),
                            watchedDuration,
                            "%.2f".format(Locale.US, watchedDuration * 1.0F / videoDuration * 100F)
                                .toFloat().clip(0F, 100F)
                        )
                    }
                }
                is ErrorHappen -> {
                    // Failure is recorded for every ErrorHappen action whatever it carries, and
                    // the timers are left as they are.
                    recorder.recordPlayFail(player.getState(), urlProvider.isUrlReady())
                }
                else -> {
                }
            }
        }
    }
}
