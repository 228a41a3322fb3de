/*
 * Playback error that also carries a player position, defaulting to 0.
 */
package com.ss.android.ugc.aweme.player.core.exception

data class VideoUrlExpiredException(override val message: String?, val playerCurrentPosition : Int = 0) : PlaybackException(message)
