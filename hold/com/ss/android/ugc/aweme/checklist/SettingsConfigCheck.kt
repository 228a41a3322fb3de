package com.ss.android.ugc.aweme.checklist

import com.ss.android.ugc.aweme.setting.SettingsCenter

/**
 * Check item for checkConfig, with the class taken by reference.
 */
object SettingsConfigCheck : Function0<CheckItem> {
    override fun invoke(): CheckItem {
        return CheckItem(
            "SettingsCenter 检查配置 区别superApp",
            SettingsCenter::class.java.name,
            "checkConfig"
        )
    }
}
