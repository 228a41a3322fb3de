/*
 * A logging sink for messages and rejected errors; Base gives empty bodies so subclasses override
 * only what they need.
 */
package com.bytedance.ies.bullet.core.kit

interface IBulletInnerLogger {
    fun onLog(msg: String, level: LogLevel = LogLevel.I)
    fun onReject(e: Throwable, extInfo: String? = null)

    abstract class Base : IBulletInnerLogger {
        override fun onLog(msg: String, level: LogLevel) {}
        override fun onReject(e: Throwable, extInfo: String?) {}
    }
}
