package com.ss.android.ugc.aweme.appearance.util

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

/**
 * Brings a running activity to the appearance (night) mode just stored: an AppCompat activity
 * reapplies its day/night setting, any other activity is recreated. A missing or finishing
 * activity is left alone.
 */
object AppearanceModeHelper {
    @JvmStatic
    fun applyAppearanceMode(activity: Activity?) {
        if (activity == null || activity.isFinishing) {
            return
        }
        if (activity is AppCompatActivity) {
            activity.delegate.applyDayNight()
        } else {
            activity.recreate()
        }
    }
}
