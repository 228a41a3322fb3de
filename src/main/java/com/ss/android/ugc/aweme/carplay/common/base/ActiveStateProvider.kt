package com.ss.android.ugc.aweme.carplay.common.base

/**
 * Mark that the class can provide active state.
 */
interface ActiveStateProvider {
    /**
     * Check if the host is active or not
     */
    fun isActive(): Boolean
}
