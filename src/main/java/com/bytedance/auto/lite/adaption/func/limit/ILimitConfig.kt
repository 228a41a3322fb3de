/*
 * Speed and threshold source polled by LimitDaemon. Limiting is off and the poll interval is 3000
 * ms unless an implementation overrides them.
 */
package com.bytedance.auto.lite.adaption.func.limit

interface ILimitConfig {
    companion object {
        const val DEFAULT_INTERVAL = 3000L
    }

    fun enableLimit(): Boolean = false

    val pollInterval: Long
        get() = DEFAULT_INTERVAL

    val speed: Float

    val speedLimitActivate: Float

    val speedLimitRelease: Float
}
