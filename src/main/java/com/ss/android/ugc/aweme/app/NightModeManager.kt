/*
 * Holds night-mode state as mutable fields that Java sees as plain static fields. Anyone can read
 * or reassign them, except followSystemDayNight, which is fixed once the object is first set up.
 */
package com.ss.android.ugc.aweme.app

import com.ss.android.ugc.aweme.R

/**
 * Night mode state and settings.
 */
object NightModeManager {
    @JvmField
    var nightModeEnabled = false

    @JvmField
    var appearanceMode: AppearanceMode? = null

    @JvmField
    var nightModeKey: String = "nightMode"

    @JvmField
    val followSystemDayNight = AwemeApplication.getApplication().resources.getBoolean(R.bool.follow_system_day_night_mode)

    @JvmField
    var modeProvider: Function0<AppearanceMode> = { AppearanceMode.APPEARANCE_DARK_MODE }
}
