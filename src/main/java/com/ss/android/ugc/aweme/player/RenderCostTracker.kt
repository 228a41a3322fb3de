/*
 * Logs how long each first frame took after a start-type action, plus a running average over all
 * first frames this instance has seen. Start, next-prepare, restart and replay actions stamp the
 * uptime. Each FirstFrameRendered adds the elapsed time to a total and increments a count.
 */
package com.ss.android.ugc.aweme.player

import android.os.SystemClock
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.player.PlayerController.PlayerAction
import com.ss.android.ugc.aweme.player.PlayerController.PlayerAction.FirstFrameRendered
import com.ss.android.ugc.aweme.player.PlayerController.PlayerAction.NextPreparing
import com.ss.android.ugc.aweme.player.PlayerController.PlayerAction.PlayAgain
import com.ss.android.ugc.aweme.player.PlayerController.PlayerAction.Restart
import com.ss.android.ugc.aweme.player.PlayerController.PlayerAction.StartPreparing
import com.ss.android.ugc.aweme.player.PlayerController.PlayerEvent
import com.ss.android.ugc.aweme.player.PlayerController.PlayerState2

/**
 * 统计渲染2首帧的耗时
 */
class RenderCostTracker : PlaybackStateListener {
    /**
     * Starts at 0 and is never reset, so a first frame seen before any start measures from boot
     * uptime, and repeated frames measure from the same stamp.
     */
    private var renderStartTime = 0L
    private var renderCount = 0
    private var totalRenderCost = 0L
    override fun onStateChange(
        transition: StateMachine.Transition.Valid<PlayerState2, PlayerEvent, PlayerAction>
    ) {
        with(transition.sideEffect) {
            when (this) {
                StartPreparing, NextPreparing, Restart, PlayAgain -> {
                    renderStartTime = SystemClock.uptimeMillis()
                }
                is FirstFrameRendered -> {
                    val renderCost = SystemClock.uptimeMillis() - renderStartTime
                    // The average uses integer division; e.g. costs 300 and 451 give a total of
                    // 751, a count of 2 and an average of 375.
                    renderCount++
                    totalRenderCost += renderCost
                    Logger.i(
                        "VideoPlayFlow",
                        "render cost time = $renderCost, average = ${(totalRenderCost / renderCount)}"
                    )
                }
                else -> {}
            }
        }
    }
}
