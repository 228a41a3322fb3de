/*
 * Base for scheduled work: its stage decides how LegoScheduler runs it, and an optional flavor
 * filters it.
 */
package com.ss.android.ugc.aweme.lego

import android.content.Context

abstract class LegoTask {
    abstract fun run(context: Context?)
    abstract fun getStage(): TaskStage
    open fun getFlavor(): Flavor? {
        return null
    }
}
