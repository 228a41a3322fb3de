/*
 * Contract for inflaters keyed by an Activity class, each with a priority, that LegoScheduler
 * registers and runs.
 */
package com.ss.android.ugc.aweme.lego

import android.app.Activity
import android.content.Context

abstract class ActivityInflater {
    abstract fun getActivityClass(): Class<out Activity?>
    abstract fun inflate(context: Context?, binder: Activity?)
    abstract fun getPriority(): Int
}
