/*
 * Routes leveled log calls to ALog and drops any call whose level is below the mutable threshold
 * in level. The enum's declaration order V, D, I, W, E defines that comparison. The Supplier
 * overloads build the message only after the threshold check passes. The Throwable overloads go
 * straight to ALog.e whatever the threshold.
 */
package com.bytedance.auto.lite.base.util

import android.util.Log
import com.ss.android.agilelogger.ALog
import java.util.function.Supplier

object LogRouter {
    private const val DEBUG_ONLY_LOGCAT = true

    private fun printToALog(level: Level): (String, String) -> Unit = when (level) {
        Level.V -> ALog::v
        Level.D -> ALog::d
        Level.I -> ALog::i
        Level.W -> ALog::w
        Level.E -> ALog::e
    }

    private fun printToLogcat(level: Level): (String, String) -> Unit = when (level) {
        Level.V -> Log::v
        Level.D -> Log::d
        Level.I -> Log::i
        Level.W -> Log::w
        Level.E -> Log::e
    }

    private fun print(level: Level, tag: String, content: String) {
        printToALog(level)(tag, content)
    }

    enum class Level {
        V, D, I, W, E
    }

    /**
     * Threshold for tryPrint: with W set, d calls are dropped while w and e calls print.
     */
    var level = Level.V

    private fun tryPrint(level: Level, tag: String, content: String) {
        if (level >= this.level) {
            print(level, tag, content)
        }
    }

    /**
     * Calling get only inside the check avoids building messages that would be dropped.
     */
    private fun tryPrint(level: Level, tag: String, supplier: Supplier<String>) {
        if (level >= this.level) {
            print(level, tag, supplier.get())
        }
    }

    fun v(tag: String, msg: String) {
        tryPrint(Level.V, tag, msg)
    }

    fun d(tag: String, msg: String) {
        tryPrint(level = Level.D, tag, msg)
    }

    fun i(tag: String, msg: String) {
        tryPrint(Level.I, tag, msg)
    }

    fun w(tag: String, msg: String) {
        tryPrint(Level.W, tag, msg)
    }
    fun e(tag: String, msg: String) {
        tryPrint(Level.E, tag, msg)
    }

    fun v(tag: String, supplier: Supplier<String>) {
        tryPrint(level = Level.V, tag, supplier)
    }

    fun d(tag: String, supplier: Supplier<String>) {
        tryPrint(level = Level.D, tag, supplier)
    }

    fun i(tag: String, supplier: Supplier<String>) {
        tryPrint(level = Level.I, tag, supplier)
    }
    fun w(tag: String, supplier: Supplier<String>) {
        tryPrint(level = Level.W, tag, supplier)
    }
    fun e(tag: String, supplier: Supplier<String>) {
        tryPrint(level = Level.E, tag, supplier)
    }

    /**
     * Not filtered by level, so errors with a throwable always reach ALog.
     */
    fun e(tag: String, msg: String, t: Throwable) {
        ALog.e(tag, msg, t)
    }

    /**
     * The supplier is evaluated here without any level check.
     */
    fun e(tag: String, supplier: Supplier<String>, t: Throwable) {
        e(tag, supplier.get(), t)
    }
}
