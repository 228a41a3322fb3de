package com.ss.android.ugc.aweme.player.exo

import android.view.Surface
import com.ss.android.ugc.aweme.player.Player2

/**
 * The player that stands in once the real one has been released: it plays nothing, ignores every
 * command and reports no position or duration. PlaybackTimingListener records nothing for it.
 */
class ReleasedPlayer : Player2 {
    override fun startPlay(url: String, shouldCheckHijack: Boolean, startPos: Int) {}
    override fun pause() {}
    override fun resume() {}
    override fun release() {}
    override fun stop() {}
    override fun seekTo(pos: Int) {}
    override fun setSurface(surface: Surface) {}
    override fun getState(): Int = -1
    override fun getPosition(): Int = 0
    override fun getDuration(): Int = 0
}
