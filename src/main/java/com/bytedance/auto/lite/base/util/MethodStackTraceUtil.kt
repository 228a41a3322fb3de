/*
 * Returns the current stack as text, one tab-indented frame per line.
 */
package com.bytedance.auto.lite.base.util

fun printStackTrace(): String {
    val stack = Thread.currentThread().stackTrace.toList()
    // Drops frames through this function so the caller comes first, and with no match -1 + 1 keeps
    // the whole stack.
    val index = stack.indexOfFirst { it.methodName == "printStackTrace" } + 1

    return stack.subList(index, stack.size).run {
        fold("StackTrace:") { acc, stackTraceElement -> "${acc}\n" + "\t$stackTraceElement" }
    }
}
