/*
 * Resource and window helpers that resolve against the global application context, apart from
 * isInMultiWindowMode, which uses the receiver context.
 */
package com.ss.android.ugc.aweme.utils.ui

import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.base.util.ViewUtils

@Suppress("SameParameterValue")
private fun Context.getColorCompat(id: Int): Int =
    ContextCompat.getColor(this, id)

/**
 * Colors come from the application context rather than an activity.
 */
fun getColor(colorId: Int): Int =
    GlobalContext.getContext().getColorCompat(colorId)

fun getString(resId: Int, vararg formatArgs: Any): String =
    GlobalContext.getContext().getString(resId, *formatArgs)

fun Context.isInMultiWindowMode(): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // vendor-specific build check, fixed at compile time
        if ("Lumora" == "Veltra") {
            return false
        }
        // Before API 24, or when no Activity is found from this context, the answer is false.
        val activity = ViewUtils.scanForActivity(this)
        return activity?.isInMultiWindowMode ?: false
    }
    return false
}
