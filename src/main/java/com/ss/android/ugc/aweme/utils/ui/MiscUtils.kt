/*
 * Small value helpers for range clamping, duration text and dp-to-pixel conversion.
 */
package com.ss.android.ugc.aweme.utils.ui

import com.ss.android.common.applog.GlobalContext

/**
 * Either bound may be null to leave that side open; 15.clip(0, 10) gives 10.
 */
fun <T : Comparable<T>> T.clip(min: T? = null, max: T? = null): T =
    if (min != null && this < min)
        min
    else if (max != null && this > max)
        max
    else
        this

/**
 * duration / 1000 truncates, so 65999 gives "01:05" and 3725000 gives "01:02:05"; the hour part
 * appears only when nonzero.
 */
fun formatDuration(duration: Int): String {
    val sec = duration / 1000
    val hour = sec / 3600
    val minute = sec % 3600 / 60
    val second = sec % 60

    if (hour == 0) {
        return String.format(
            "%s:%s",
            minute.toString().padStart(2, '0'),
            second.toString().padStart(2, '0')
        )
    }

    return String.format(
        "%s:%s:%s",
        hour.toString().padStart(2, '0'),
        minute.toString().padStart(2, '0'),
        second.toString().padStart(2, '0')
    )
}

fun dpToPx(dp: Int): Float {
    val context = GlobalContext.getContext()
    return dp * context.resources.displayMetrics.density + 0.5f
}
