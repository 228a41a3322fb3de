/*
 * Sends each media command either to the attached extendController or to this controller's own
 * player and callback. A command reaches extendController only when one is set and interceptor
 * returns false. Otherwise play and pause go to player, and next and previous are reported to
 * callback as NEXT or PREVIOUS state changes.
 */
package com.bytedance.auto.lite.player.component

import com.bytedance.auto.lite.player.IPlayer
import com.bytedance.auto.lite.player.PlayerCallback
import com.bytedance.auto.lite.player.PlayerState
import com.bytedance.mediacenter.IMediaController

class VideoController(private val player: IPlayer, private val type: Int) : IMediaController {

    override fun getType() = type

    private var callback: PlayerCallback? = null

    var extendController: IMediaController? = null
    /**
     * Called only when extendController is set. The default false lets any attached controller
     * receive every command.
     */
    var interceptor: () -> Boolean = { false }

    override fun next() {
        extendController?.takeIf {
            !interceptor()
        }?.next() ?: run {
            // If no callback has been set, the command has no effect.
            callback?.onStateChanged(PlayerState.NEXT)
        }
    }

    override fun pause() {
        extendController?.takeIf {
            !interceptor()
        }?.pause() ?: run {
            player.pause()
        }
    }

    override fun play() {
        extendController?.takeIf {
            !interceptor()
        }?.play() ?: run {
            player.play()
        }
    }

    override fun previous() {
        extendController?.takeIf {
            !interceptor()
        }?.previous() ?: run {
            callback?.onStateChanged(PlayerState.PREVIOUS)
        }
    }

    fun setPlayerCallback(callback: PlayerCallback?) {
        this.callback = callback
    }

}
