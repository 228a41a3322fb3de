/*
 * Tells whether a click on a view comes within a given interval of that view's last accepted
 * click. Times are kept in a WeakHashMap keyed by view, and a null view never counts as fast.
 */
package com.ss.android.ugc.aweme.carplay.utils

import android.view.View
import java.util.WeakHashMap

object ClickDebouncer {

    private val lastClickTimes = WeakHashMap<View, Long>()

    @JvmStatic
    fun isFastClick(view: View?, interval: Long): Boolean {
        if (view == null) return false

        val lastTime: Long? = lastClickTimes[view]
        val currentTime: Long = System.nanoTime() / 1000000

        if (lastTime == null) {
            lastClickTimes[view] = currentTime
            return false
        }

        val elapsed: Long = currentTime - lastTime
        // Only accepted clicks update the stored time. With interval 1200 and clicks at 0, 800 and
        // 1500 ms, the click at 800 is fast, and the click at 1500 passes because 1500 > 1200.
        if (elapsed > interval) {
            lastClickTimes[view] = currentTime
            return false
        }

        return true
    }
}
