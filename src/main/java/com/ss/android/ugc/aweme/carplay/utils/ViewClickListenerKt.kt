/*
 * Adds a click listener that ignores clicks arriving within interval milliseconds (1200 by
 * default) of the last accepted one.
 */
package com.ss.android.ugc.aweme.carplay.utils

import android.view.View

fun View.setSingleClickListener(interval: Long = 1200L, block: (View) -> Unit) {
    setOnClickListener { view ->
        if (ClickDebouncer.isFastClick(view, interval)) {
            return@setOnClickListener
        }
        block(view)
    }
}
