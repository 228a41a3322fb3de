/*
 * Combines two settings interfaces into one host settings contract stored under
 * aweme_settings_host.
 */
package com.ss.android.ugc.aweme.setting.settings;

import com.bytedance.news.common.settings.api.annotation.Settings;

@Settings(storageKey = "aweme" + "_settings_host")
public interface HostSettings extends ABAwemeSettingsIncSDK,  AwemeSettingsIncSDK {}
