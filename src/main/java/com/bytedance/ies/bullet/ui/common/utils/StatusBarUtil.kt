package com.bytedance.ies.bullet.ui.common.utils

import android.content.Context

object StatusBarUtil {
    /** The status bar height in pixels (0 when the system has none). */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
