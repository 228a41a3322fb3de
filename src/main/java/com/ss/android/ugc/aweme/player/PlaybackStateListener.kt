package com.ss.android.ugc.aweme.player

import com.ss.android.ugc.aweme.player.PlayerController.PlayerAction
import com.ss.android.ugc.aweme.player.PlayerController.PlayerEvent
import com.ss.android.ugc.aweme.player.PlayerController.PlayerState2

/**
 * An observer of the player's state machine (PlayerController.addObservers): told of every valid
 * transition, with the state it came from and went to, its event and its side effect.
 */
fun interface PlaybackStateListener {
    fun onStateChange(transition: StateMachine.Transition.Valid<PlayerState2, PlayerEvent, PlayerAction>)
}
