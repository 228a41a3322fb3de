package com.ss.android.ugc.aweme.player

import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.player.PlayerController.PlayerAction
import com.ss.android.ugc.aweme.player.PlayerController.PlayerEvent
import com.ss.android.ugc.aweme.player.PlayerController.PlayerState2

/**
 * Logs every valid transition of the player's state machine.
 */
class LoggingObserver : PlaybackStateListener {
    override fun onStateChange(transition: StateMachine.Transition.Valid<PlayerState2, PlayerEvent, PlayerAction>) {
        Logger.i(
            "VideoPlayFlow",
            "${transition.fromState.javaClass.simpleName} --${transition.event.javaClass.simpleName}--> " +
                "${transition.toState.javaClass.simpleName}, action: ${transition.sideEffect?.javaClass?.simpleName}"
        )
    }
}
