/*
 * Builds a CheckItem pointing at SettingsCenter.checkConfig, with the class given as a fully
 * qualified string.
 */
package com.ss.android.ugc.aweme.checklist


object SettingsConfigCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        return CheckItem(
            "SettingsCenter 检查配置 区别superApp",
            "com.ss.android.ugc.aweme.setting.SettingsCenter",
            "checkConfig"
        )
    }
}
