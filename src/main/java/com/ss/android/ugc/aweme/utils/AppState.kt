/*
 * Keeps two global flags, and isActive is true only when active is set and paused is not.
 */
package com.ss.android.ugc.aweme.utils

object AppState {
    @JvmField
    var active: Boolean = false
    var paused: Boolean = false

    fun isActive() = active && !paused
}
