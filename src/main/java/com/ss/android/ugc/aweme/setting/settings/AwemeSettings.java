/*
 * Declares the settings group for this app: one annotated getter per server key, with the key, a
 * fixed default or a default provider, and for object values a type converter. The paired
 * implementation reads each key from storage, then from SharedPrefsMigration, then from these
 * defaults. Settings with a TypeConverter are parsed from a JSON string, and the parsed result is
 * memoized.
 */
package com.ss.android.ugc.aweme.setting.settings;

import com.bytedance.news.common.settings.api.annotation.AppSettingGetter;
import com.bytedance.news.common.settings.api.annotation.DefaultValueProvider;
import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;
import com.bytedance.news.common.settings.api.annotation.TypeConverter;
import com.bytedance.news.common.settings.converter.GsonConverter;
import com.ss.android.ugc.aweme.setting.type.CarplayTabInfo;
import com.ss.android.ugc.aweme.setting.type.CarplayTabInfoConverter;
import com.ss.android.ugc.aweme.setting.type.DefaultCarplayTabInfo;
import com.ss.android.ugc.aweme.setting.type.DefaultExpireInfo;
import com.ss.android.ugc.aweme.setting.type.ExpireInfo;
import com.ss.android.ugc.aweme.setting.type.ExpireInfoConverter;
import com.ss.android.ugc.aweme.setting.type.DefaultAnyOfThreeFlagsProvider;
import com.ss.android.ugc.aweme.setting.type.DefaultPromptTextsProvider;
import com.ss.android.ugc.aweme.setting.type.NetworkTimeoutProvider;
import com.ss.android.ugc.aweme.setting.type.DefaultIntProvider;
import com.ss.android.ugc.aweme.setting.type.TabSettings;
import com.ss.android.ugc.aweme.setting.type.ObjectSettingConverter;
import com.ss.android.ugc.aweme.setting.type.NetworkTimeout;
import com.ss.android.ugc.aweme.setting.type.SharedPrefsMigration;
import com.ss.android.ugc.aweme.setting.type.DefaultSingleFlagProvider;
import com.ss.android.ugc.aweme.setting.type.DefaultCarBrandFlagProvider;

import java.util.ArrayList;

/**
 * storageKey is part of the meta-info key the implementation uses for versions and update tokens.
 * The listed migration is the one the implementation registers in its constructor.
 */
@Settings(storageKey = "aweme_settings", migrations = SharedPrefsMigration.class)
public interface AwemeSettings extends ISettings {

    /**
     * defaultBoolean = true becomes the implementation's initial value, returned when neither
     * storage nor the migration has device_monitor.
     */
    @AppSettingGetter(desc = "AwemeSetting移植", key = "device_monitor", owner = "aweme", defaultBoolean = true)
    boolean isDeviceMonitor();

    @AppSettingGetter(desc = "feed背景显示高斯模糊封面", key = "show_blur_cover", owner = "dev.three@corp.example", defaultBoolean = false)
    boolean isShowBlurCover();

    @AppSettingGetter(desc = "替换Api、NetworkUtils使用的Client", key = "change_network_client", owner = "dev.three@corp.example", defaultBoolean = false)
    boolean isNetworkClientSwitch();

    @AppSettingGetter(desc = "amp looper 监控是否生效", key = "apm_monitor_enable", owner = "dev.seven@corp.example", defaultBoolean = false)
    boolean isApmMonitorEnable();

    @AppSettingGetter(desc = "tmall渠道播放器类型下发", key = "tmall_player_type", owner = "dev.six@corp.example", defaultInt = 1)
    int getTmallPlayerType();

    @AppSettingGetter(desc = "使用h265链接播放", key = "use_h265", owner = "dev.six@corp.example", defaultBoolean = false)
    boolean useH265();

    @AppSettingGetter(desc = "xiaodu渠道播放器类型下发", key = "xiaodu_player_type", owner = "dev.six", defaultInt = 0)
    int getXiaoduPlayerType();

    /**
     * When a DefaultValueProvider is present, the implementation returns the provider's computed
     * value rather than defaultBoolean.
     */
    @AppSettingGetter(desc = "显示浅色模式开关", key = "show_light_mode_switch", owner = "dev.one@corp.example", defaultBoolean = false)
    @DefaultValueProvider(DefaultAnyOfThreeFlagsProvider.class)
    boolean showLightModeSwitch();

    /**
     * No fixed default is given here. The implementation falls back to 512 when the key is
     * missing.
     */
    @AppSettingGetter(desc = "exoplayer预加载大小", key = "exo_preload", owner = "dev.two")
    @DefaultValueProvider(DefaultIntProvider.class)
    int getExoPreloadSize();

    @AppSettingGetter(desc = "强制关闭黄色测试包警示水印（有水印就有本地Log输出）的cid列表", key = "warning_tip_force_close", owner = "dev.one@corp.example", defaultString = "")
    String forceWarningTipCloseCidList();

    @AppSettingGetter(desc = "冷启时是否加载上次缓存的未观看视频以提高首刷速度", key = "cold_boot_cache", owner = "dev.one@corp.example", defaultBoolean = false)
    boolean isColdBootCacheEnabled();

    @AppSettingGetter(desc = "AwemeSetting移植", key = "fresh_animation", owner = "aweme", defaultBoolean = false)
    boolean isFreshAnimation();

    /**
     * The stored string is converted by ExpireInfoConverter, and the implementation caches the
     * resulting object until new server data evicts it.
     */
    @AppSettingGetter(desc = "app逾期禁用（预留）", key = "app_exceed", owner = "dev.three@corp.example")
    @DefaultValueProvider(DefaultExpireInfo.class)
    @TypeConverter(ExpireInfoConverter.class)
    ExpireInfo getExpireInfo();

    @AppSettingGetter(desc = "商业化Rifle相关落库埋点", key = "commercial_rifle_settings", owner = "dev.five@corp.example", defaultString = "")
    String getRifleSettings();

    @AppSettingGetter(desc = "AwemeSetting移植", key = "global_tips", owner = "aweme")
    @DefaultValueProvider(DefaultPromptTextsProvider.class)
    @TypeConverter(ObjectSettingConverter.class)
    TabSettings getGlobalTips();

    @AppSettingGetter(desc = "AwemeSetting移植", key = "need_pre_load", owner = "aweme", defaultBoolean = true)
    boolean getNeedPreLoad();

    @AppSettingGetter(desc = "商业化监测埋点接入", key = "track_sdk_settings", owner = "dev.five@corp.example", defaultString = "")
    String getTrackSDKSettings();

    @AppSettingGetter(desc = "TTPlayer开关", key = "ttplayer_enabled", owner = "dev.eight")
    @DefaultValueProvider(DefaultCarBrandFlagProvider.class)
    boolean isTTPlayerEnabled();

    /**
     * The implementation returns the provider's value, so changing defaultBoolean here would not
     * change the fallback.
     */
    @AppSettingGetter(desc = "TTPlayer硬解开关", key = "hardware_decode_enabled", owner = "dev.eight", defaultBoolean = false)
    @DefaultValueProvider(DefaultSingleFlagProvider.class)
    boolean isHardwareDecodeEnabeld();

    @AppSettingGetter(desc = "AwemeSetting移植", key = "ad_display_time", owner = "aweme", defaultInt = 3)
    int getAdDisplayTime();

    @AppSettingGetter(desc = "多处点击拦截时间间隔", key = "multiple_click_time_interval", owner = "dev.five@corp.example", defaultInt = 500)
    int getMultipleClickTimeInterval();

    @AppSettingGetter(desc = "同城定位超时提示和返回刷新", key = "location_time_limit", owner = "dev.four@corp.example", defaultInt = 3000)
    int getLocationTimeLimit();

    /**
     * With GsonConverter declared, the implementation parses through Gson into NetworkTimeout and
     * uses NetworkTimeoutProvider on a parse error or a missing key.
     */
    @AppSettingGetter(desc = "网络请求超时设置", key = "get_network_timeout", owner = "dev.three@corp.example")
    @DefaultValueProvider(NetworkTimeoutProvider.class)
    @TypeConverter(GsonConverter.class)
    NetworkTimeout getNetworkTimeout();

    @AppSettingGetter(desc = "首页Tab列表", key = "tab_data_list", owner = "dev.one@corp.example")
    @DefaultValueProvider(DefaultCarplayTabInfo.class)
    @TypeConverter(CarplayTabInfoConverter.class)
    ArrayList<CarplayTabInfo> getTabDataList();

}
