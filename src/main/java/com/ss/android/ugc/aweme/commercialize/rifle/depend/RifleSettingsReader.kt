/*
 * Reads the Rifle settings JSON from the app's AwemeSettings, falling back to defaultSettings when
 * reading fails.
 */
package com.ss.android.ugc.aweme.commercialize.rifle.depend

import com.bytedance.common.utility.Logger
import com.bytedance.news.common.settings.SettingsManager
import com.ss.android.ugc.aweme.setting.settings.AwemeSettings

object RifleSettingsReader {
    private var defaultSettings: String = ""
    @JvmStatic
    fun getRifleSettingsJson(): String {
        // Any throwable from SettingsManager or the settings getter is caught and printed, so
        // callers always get a String instead of an exception.
        return try {
            val rifleSettings = SettingsManager.obtain(AwemeSettings::class.java).rifleSettings
            Logger.i("RifleSettings", rifleSettings)
            rifleSettings
        } catch (t: Throwable) {
            t.printStackTrace()
            defaultSettings
        }
    }
}
