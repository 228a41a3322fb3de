/*
 * Wraps android.util.Log so each Rifle message carries a tag with the "Rifle-" prefix, as debug or
 * error with an optional throwable.
 */
package com.bytedance.ies.android.rifle.utils

import android.util.Log

/** Rifle's log (android.util.Log under tags "Rifle-<tag>"). */
object RifleLogger {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d("Rifle-$tag", msg)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, msg: String, throwable: Throwable? = null) {
        Log.e("Rifle-$tag", msg, throwable)
    }
}
