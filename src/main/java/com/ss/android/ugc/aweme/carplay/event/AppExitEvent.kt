/*
 * A data class pairing a private speed with a public cancelExit flag; both count in equals and
 * hashCode.
 */
package com.ss.android.ugc.aweme.carplay.event

data class AppExitEvent(private val speed: Float, val cancelExit: Boolean)
