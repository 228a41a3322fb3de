/*
 * Times a block in milliseconds on the elapsed-realtime clock, which keeps counting during deep
 * sleep and ignores wall-clock changes.
 */
package cn.lorriren.utils

import android.os.SystemClock

object ElapsedTimer {
    @JvmStatic
    fun measureTime(next: () -> Unit): Long {
        val start = SystemClock.elapsedRealtime()

        next.invoke()

        return SystemClock.elapsedRealtime() - start
    }
}
