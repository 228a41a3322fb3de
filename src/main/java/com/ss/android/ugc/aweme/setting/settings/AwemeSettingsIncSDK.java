/*
 * Binds this settings interface to its settings id and storage key through @Settings.
 */
package com.ss.android.ugc.aweme.setting.settings;

import com.bytedance.news.common.settings.api.annotation.Settings;

@Settings(settingsId="aweme_settings_4sdk", storageKey="aweme_settings_4sdk")
public interface AwemeSettingsIncSDK extends AwemeSettings {

}
