/*
 * Reuses the ABAwemeSettings getters under a separate storage key and settings id.
 */
package com.ss.android.ugc.aweme.setting.settings;

import com.bytedance.news.common.settings.api.annotation.Settings;

@Settings(storageKey = "ab_aweme_settings_4sdk", settingsId = "ab_aweme_settings_4sdk")
public interface ABAwemeSettingsIncSDK extends ABAwemeSettings {

}
