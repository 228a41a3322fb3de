/*
 * Declares the two AB boolean settings read through the settings library under storage key
 * ab_aweme_settings, each falling back to DefaultAnyOfFiveFlagsProvider; ABAwemeSettings$$Impl
 * implements these getters with a Storage lookup.
 */
package com.ss.android.ugc.aweme.setting.settings;

import com.bytedance.news.common.settings.api.annotation.AppSettingGetter;
import com.bytedance.news.common.settings.api.annotation.DefaultValueProvider;
import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;
import com.ss.android.ugc.aweme.setting.type.DefaultAnyOfFiveFlagsProvider;
import com.ss.android.ugc.aweme.setting.type.SharedPrefsMigration;

/**
 * The migration listed here is the one the implementation registers and consults when Storage
 * lacks a key.
 */
@Settings(storageKey = "ab_aweme_settings", migrations = {SharedPrefsMigration.class})
public interface ABAwemeSettings extends ISettings {

    @AppSettingGetter(key = "wide_video_resize_by_width", owner = "wide-video-owner@corp.example", desc = "宽屏视频以宽为准拉伸的开关")
    @DefaultValueProvider(DefaultAnyOfFiveFlagsProvider.class)
    boolean isWideVideoResizeByWidth();

    @AppSettingGetter(key = "teen_tab", owner = "teen-tab-owner@corp.example", desc = "AB 是否开启青少年Tab")
    @DefaultValueProvider(DefaultAnyOfFiveFlagsProvider.class)
    boolean hasTeenTab();
}
