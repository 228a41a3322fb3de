/*
 * Maps each side effect of a player state transition onto a call on the player supplied by the
 * provider. For the preparing actions, a play event first binds its model to the url provider and
 * plays the built url. A redirect event instead plays the url it already carries. The pause,
 * resume, loop, completion, release and error actions call the matching player method, and any
 * other action is ignored.
 */
package com.ss.android.ugc.aweme.player

import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.player.PlayerController.PlayerAction
import com.ss.android.ugc.aweme.player.PlayerController.PlayerEvent
import com.ss.android.ugc.aweme.player.PlayerController.PlayerState2

class PlayStateHandler(private val playerProvider: PlayerProvider, private val urlProvider: PlayUrlProvider, private val checkLoop: () -> Boolean) : PlaybackStateListener {
    override fun onStateChange(transition: StateMachine.Transition.Valid<PlayerState2, PlayerEvent, PlayerAction>) {
        // The player is looked up again on every transition rather than held.
        val player = playerProvider.getPlayer()

        when (transition.sideEffect) {
            PlayerAction.StartPreparing, PlayerAction.NextPreparing, PlayerAction.Restart -> {
                (transition.event as? PlayerEvent.PlayEvent)?.run {
                    urlProvider.bindVideo(model)

                    val url = urlProvider.getPlayUrl()
                    // In VideoUrlProvider this is the model's isH265 flag, and it is passed as
                    // startPlay's shouldCheckHijack argument.
                    val notifyUi = urlProvider.isUrlReady()

                    Logger.i("VideoPlayFlow", "start play $url, isH265: $notifyUi, startFromPosition: $position")

                    // When the provider has no url, nothing is played and the player stays as it
                    // was.
                    if (url != null) {
                        player.startPlay(url, notifyUi, position)
                    }
                }
                (transition.event as? PlayerEvent.RedirectEvent)?.run {
                    Logger.i("VideoPlayFlow", "start 302url play ${url}, isH265: ${notifyUi}, startFromPosition: ${position}")
                    player.startPlay(url, notifyUi, position)
                }
            }

            PlayerAction.EnterPaused -> player.pause()
            is PlayerAction.ResumePlaying -> player.resume()
            // The player is stopped only when checkLoop returns true; otherwise this action does
            // nothing here.
            PlayerAction.PlayAgain, PlayerAction.AdPlayAgain -> if (checkLoop()) player.stop()
            PlayerAction.EnterRelease, PlayerAction.PlayCompleted, PlayerAction.AdPlayCompleted -> {
                Logger.i("VideoPlayFlow", "player go to release")
                player.release()
            }
            is PlayerAction.ErrorHappen -> player.release()
            else -> {}
        }
    }
}
