/*
 * Stores a debug player type in a private shared-preferences file and reads it back from there.
 * The file is opened once, on the first read or write, and -1 means no type was saved.
 */
package com.ss.android.ugc.aweme.setting.debug

import android.content.Context
import android.content.SharedPreferences
import com.ss.android.ugc.aweme.app.AwemeApplication

/**
 * Debug-only player options, stored in their own shared preferences.
 */
object DebugPlayerSettings {
    private val debugSpLazy = lazy {
        AwemeApplication.getApplication().getSharedPreferences("aweme_iot_debug", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun setDebugPlayerType(type: Int) {
        debugSp.edit().run {
            putInt("debug_player_type", type)
            // apply() writes to disk in the background, so the new value can be read back at once
            // without waiting.
            apply()
        }
    }

    @JvmStatic
    fun getDebugPlayerType(): Int {
        return debugSp.getInt("debug_player_type", -1)
    }

    private val debugSp: SharedPreferences
        get() = debugSpLazy.value
}
