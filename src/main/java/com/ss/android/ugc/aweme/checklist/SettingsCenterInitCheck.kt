/*
 * Gives back a new CheckItem naming SettingsCenter.updateSettings, with the class and method given
 * as strings rather than as references.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object SettingsCenterInitCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "SettingsCenter 初始化基础配置时 区别superApp",
                "com.ss.android.ugc.aweme.setting.SettingsCenter",
                "updateSettings")
    }
}
