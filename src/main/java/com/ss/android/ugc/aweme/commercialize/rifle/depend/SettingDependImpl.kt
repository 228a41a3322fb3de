/*
 * Serves the Rifle settings JSON string by delegating each call to
 * RifleSettingsReader.getRifleSettingsJson.
 */
package com.ss.android.ugc.aweme.commercialize.rifle.depend

import com.bytedance.ies.android.rifle.initializer.depend.global.ISettingDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.OnSettingUpdateCallback

class SettingDependImpl : ISettingDepend {
    override fun registerSettingUpdate(callback: OnSettingUpdateCallback) {

    }

    override fun getRifleSettingsJsonString(): String {
        return RifleSettingsReader.getRifleSettingsJson()
    }
}
