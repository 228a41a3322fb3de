package com.ss.android.ugc.aweme.player

import android.os.SystemClock
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.player.core.PlayerFlow.PlayerAction
import com.ss.android.ugc.aweme.player.core.PlayerFlow.PlayerAction.FirstFrameAction
import com.ss.android.ugc.aweme.player.core.PlayerFlow.PlayerAction.NextPreparingAction
import com.ss.android.ugc.aweme.player.core.PlayerFlow.PlayerAction.PlayAgainAction
import com.ss.android.ugc.aweme.player.core.PlayerFlow.PlayerAction.RestartAction
import com.ss.android.ugc.aweme.player.core.PlayerFlow.PlayerAction.StartPreparingAction
import com.ss.android.ugc.aweme.player.core.PlayerFlow.PlayerEvent
import com.ss.android.ugc.aweme.player.core.PlayerFlow.PlayerState2

/**
 * 统计渲染2首帧的耗时
 */
class RenderCostTracker : PlaybackStateListener {
    /**
     * Stays 0 until the first start action.
     */
    private var renderStartTime = 0L
    private var renderCount = 0
    private var totalRenderCost = 0L
    override fun onStateChange(
        transition: StateMachine.Transition.ValidTransition<PlayerState2, PlayerEvent, PlayerAction>
    ) {
        with(transition.sideEffect) {
            when (this) {
                StartPreparingAction, NextPreparingAction, RestartAction, PlayAgainAction -> {
                    renderStartTime = SystemClock.uptimeMillis()
                }
                is FirstFrameAction -> {
                    // Measured from the latest start action, which is never reset here.
                    val renderCost = SystemClock.uptimeMillis() - renderStartTime
                    // The count goes up before the division, so it is never zero there. The
                    // average uses integer division: costs 100 and 151 average to 125.
                    renderCount++
                    totalRenderCost += renderCost
                    Logger.i(
                        "VideoPlayFlow",
                        "render cost time = $renderCost, average = ${(totalRenderCost / renderCount)}"
                    )
                }
            }
        }
    }
}
