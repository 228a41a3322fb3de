/*
 * Base playback error; it overrides message rather than passing it to Exception's constructor.
 */
package com.ss.android.ugc.aweme.player.core.exception

open class PlaybackException(override val message: String?) : Exception()
