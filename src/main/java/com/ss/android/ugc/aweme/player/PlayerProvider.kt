/*
 * Hands out the Player2 that PlayStateHandler commands. The nested Callback carries a player's
 * error, buffering, preparation and completion events.
 */
package com.ss.android.ugc.aweme.player

import com.ss.android.ugc.aweme.player.controller.exception.PlayerException

interface PlayerProvider {

    fun getPlayer(): Player2

    /** What a player reports to the player controller. */
    interface Callback {
        fun onError(e: PlayerException)
        fun onFirstFrameRendered()
        fun onCompletion()
        fun onPrepared()
        fun onAutoStart(width: Int, height: Int)
        fun onBuffering(start: Boolean)
    }
}
