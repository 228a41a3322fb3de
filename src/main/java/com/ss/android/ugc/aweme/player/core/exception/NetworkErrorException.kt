/*
 * Playback error subclass holding just a message, with data-class equality on it.
 */
package com.ss.android.ugc.aweme.player.core.exception

data class NetworkErrorException(override val message: String?) : PlaybackException(message)
