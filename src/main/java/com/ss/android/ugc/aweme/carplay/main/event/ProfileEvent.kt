/*
 * Immutable event value that carries only the id of the user to show.
 */
package com.ss.android.ugc.aweme.carplay.main.event

data class ProfileEvent(val userId: String)
