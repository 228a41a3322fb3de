/*
 * Gives any implementer a printLog and printReject that go to its inner logger when one is set and
 * otherwise to android.util.Log under the tag Bullet.
 */
package com.bytedance.ies.bullet.core.kit

import android.util.Log

/** Something that logs through the container's inner logger (or android.util.Log without one). */
interface ILoggable {
    val logger: IBulletInnerLogger?
        get() = null

    fun printLog(msg: String, logLevel: LogLevel = LogLevel.I, subModule: String = "") {
        // With subModule "web" and msg "ok" the text is "[web] ok"; an empty subModule leaves msg
        // as it is.
        val text = if (subModule.isEmpty()) msg else "[$subModule] $msg"
        // The Log.println fallback runs when logger is null, or when onLog itself yields null.
        logger?.onLog(text, logLevel) ?: Log.println(
            when (logLevel) {
                LogLevel.V -> Log.VERBOSE
                LogLevel.D -> Log.DEBUG
                LogLevel.I -> Log.INFO
                LogLevel.W -> Log.WARN
                LogLevel.E -> Log.ERROR
            }, "Bullet", text
        )
    }

    fun printReject(e: Throwable, extInfo: String? = null) {
        logger?.onReject(e, extInfo) ?: Log.w("Bullet", "rejected: ${extInfo ?: ""}", e)
    }
}
