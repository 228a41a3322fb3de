package com.ss.android.ugc.aweme.player

interface PlayerProvider {

    /**
     * Queried on every transition rather than cached by PlayStateHandler.
     */
    fun getPlayer(): Player2
}
