/*
 * Serves a fixed set of remote-configurable settings from a key-value Storage, and falls back to a
 * built-in or computed default when a key is absent or Storage is null. Each getter first may
 * report the read through IEnsure, then answers from Storage. Four object-valued settings are kept
 * in Storage as JSON text; they are parsed through a converter or Gson and memoized in
 * mCachedSettings. updateSettings copies the keys present in a SettingsData's app-settings JSON
 * into Storage, drops the memoized objects whose text changed, applies the batch and records the
 * data's token. Called with null, it may first load locally cached settings data, depending on the
 * stored version and migration flags in MetaInfo, so getters only see new values after such a call
 * has written Storage.
 */
package com.ss.android.ugc.aweme.setting.settings;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.news.common.settings.api.SettingsData;
import com.bytedance.news.common.settings.api.Storage;
import com.bytedance.news.common.settings.api.exposed.ExposedManager;
import com.bytedance.news.common.settings.internal.GlobalConfig;
import com.bytedance.news.common.settings.internal.InstanceCache;
import com.bytedance.news.common.settings.internal.InstanceCreator;
import com.bytedance.news.common.settings.internal.JsonUtil;
import com.bytedance.news.common.settings.internal.LocalCache;
import com.bytedance.news.common.settings.internal.MetaInfo;
import com.bytedance.services.apm.api.IEnsure;
import com.google.gson.Gson;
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
import com.ss.android.ugc.aweme.setting.type.DefaultSingleFlagProvider;
import com.ss.android.ugc.aweme.setting.type.DefaultCarBrandFlagProvider;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class AwemeSettingsIncSDK$$Impl implements AwemeSettingsIncSDK {
    /**
     * Compared with the version MetaInfo holds for this settings key; when they differ,
     * updateSettings(null) loads the locally cached settings data and, in most branches, stores
     * this value so the reload is not repeated.
     */
    private static final int VERSION = -29524062;
    /**
     * Used only by getNetworkTimeout, the one object setting parsed without a dedicated converter
     * class.
     */
    private static final Gson GSON = new Gson();
    private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<>();
    /**
     * Parsed objects keyed by their storage key. ConcurrentHashMap forbids null values, so every
     * put here is guarded by a null check, and a get right after containsKey can still return null
     * if updateSettings removed the key in between.
     */
    private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();
    /**
     * May be null; every getter then returns its default, and updateSettings returns without
     * writing anything.
     */
    private Storage mStorage;
    private ExposedManager mExposedManager;
    /**
     * Every use is guarded by a null check, so reporting is skipped when ServiceManager supplies
     * no IEnsure.
     */
    private IEnsure iEnsure;

    public AwemeSettingsIncSDK$$Impl(Storage storage) {
        mStorage = storage;
        mExposedManager = ExposedManager.getInstance(GlobalConfig.getContext());
        iEnsure = ServiceManager.getService(IEnsure.class);
    }

    /**
     * Factory handed to InstanceCache.obtain for each default provider and converter. It matches
     * the requested class by identity against eleven known helper classes, and create returns null
     * for any other class, so a new helper type needs its own branch here.
     */
    private final InstanceCreator mInstanceCreator = new InstanceCreator() {
        @Override
        public final <T> T create(Class<T> cls) {
            if (cls == DefaultPromptTextsProvider.class) {
                return (T) new DefaultPromptTextsProvider();
            }
            if (cls == ObjectSettingConverter.class) {
                return (T) new ObjectSettingConverter();
            }
            if (cls == DefaultExpireInfo.class) {
                return (T) new DefaultExpireInfo();
            }
            if (cls == ExpireInfoConverter.class) {
                return (T) new ExpireInfoConverter();
            }
            if (cls == DefaultCarBrandFlagProvider.class) {
                return (T) new DefaultCarBrandFlagProvider();
            }
            if (cls == DefaultSingleFlagProvider.class) {
                return (T) new DefaultSingleFlagProvider();
            }
            if (cls == DefaultIntProvider.class) {
                return (T) new DefaultIntProvider();
            }
            if (cls == DefaultCarplayTabInfo.class) {
                return (T) new DefaultCarplayTabInfo();
            }
            if (cls == CarplayTabInfoConverter.class) {
                return (T) new CarplayTabInfoConverter();
            }
            if (cls == NetworkTimeoutProvider.class) {
                return (T) new NetworkTimeoutProvider();
            }
            if (cls == DefaultAnyOfThreeFlagsProvider.class) {
                return (T) new DefaultAnyOfThreeFlagsProvider();
            }
            return null;
        }
    };

    @Override
    public String forceWarningTipCloseCidList() {
        // The bare Throwable captures the reader's call stack, and the message adds the key, the
        // settings-using time and the thread name. It is sent only when
        // ExposedManager.needsReporting returns true for this key.
        if (ExposedManager.needsReporting("warning_tip_force_close")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(new Throwable(),
                        "get settings key = warning_tip_force_close time = " +
                        ExposedManager.getSettingsUsingTime() + " thread name = " +
                        Thread.currentThread().getName());
            }
        }
        // The contains check means the empty-string default is used only when the key is missing;
        // a stored empty string is returned as it is.
        if (mStorage != null && mStorage.contains("warning_tip_force_close")) {
            return mStorage.getString("warning_tip_force_close");
        }
        return "";
    }

    @Override
    public int getAdDisplayTime() {
        if (ExposedManager.needsReporting("ad_display_time")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(new Throwable(),
                        "get settings key = ad_display_time time = " +
                        ExposedManager.getSettingsUsingTime() + " thread name = " +
                        Thread.currentThread().getName());
            }
        }
        if (mStorage != null && mStorage.contains("ad_display_time")) {
            return mStorage.getInt("ad_display_time");
        }
        // Default used until a value for this key has been written by updateSettings.
        return 3;
    }

    @Override
    public int getExoPreloadSize() {
        if (ExposedManager.needsReporting("exo_preload")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(new Throwable(),
                        "get settings key = exo_preload time = " +
                        ExposedManager.getSettingsUsingTime() + " thread name = " +
                        Thread.currentThread().getName());
            }
        }
        if (mStorage != null && mStorage.contains("exo_preload")) {
            return mStorage.getInt("exo_preload");
        }
        InstanceCache.obtain(DefaultIntProvider.class, mInstanceCreator);
        return 512;
    }

    /**
     * Lookup order: the memoized object in mCachedSettings, then the stored JSON parsed by
     * ExpireInfoConverter, then a default built by DefaultExpireInfo. Any non-null result is
     * memoized, so later calls skip parsing until updateSettings removes the entry.
     */
    @Override
    public ExpireInfo getExpireInfo() {
        if (ExposedManager.needsReporting("app_exceed")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(new Throwable(),
                        "get settings key = app_exceed time = " +
                        ExposedManager.getSettingsUsingTime() + " thread name = " +
                        Thread.currentThread().getName());
            }
        }
        ExpireInfo expireInfo = null;
        // Reached when an earlier call memoized a value. A null here can only come from a
        // concurrent removal between containsKey and get; a default is then returned without being
        // cached.
        if (mCachedSettings.containsKey("app_exceed")) {
            expireInfo = (ExpireInfo)mCachedSettings.get("app_exceed");
            if (expireInfo == null) {
                expireInfo = InstanceCache.obtain(DefaultExpireInfo.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null app_exceed");
                }
            }
            return expireInfo;
        }
        if (mStorage != null && mStorage.contains("app_exceed")) {
            String rawValue = mStorage.getString("app_exceed");
            ExpireInfoConverter jsonConverter = InstanceCache.obtain(ExpireInfoConverter.class, mInstanceCreator);
            // On a parse failure the default is used and the raw text is reported. That default is
            // then cached like a parsed value, so a malformed stored string keeps yielding the
            // default until updateSettings sends this key again.
            try {
                expireInfo = jsonConverter.to(rawValue);
            } catch (Exception e) {
                expireInfo = InstanceCache.obtain(DefaultExpireInfo.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + rawValue);
                }
                e.printStackTrace();
            }
        } else {
            // With the key absent, the default object is built and cached as well; a later write
            // of this key through updateSettings removes it so the stored value takes over.
            expireInfo = InstanceCache.obtain(DefaultExpireInfo.class, mInstanceCreator).create();
        }
        // The null check is required because ConcurrentHashMap.put rejects null values. A null
        // from the converter gets a fresh default that is returned but not cached, so the next
        // call parses again.
        if (expireInfo != null) {
            mCachedSettings.put("app_exceed", expireInfo);
        } else {
            expireInfo = InstanceCache.obtain(DefaultExpireInfo.class, mInstanceCreator).create();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null key = app_exceed");
            }
        }
        return expireInfo;
    }

    /**
     * Same three-level lookup as getExpireInfo, but it uses ObjectSettingConverter for parsing and
     * DefaultPromptTextsProvider for the fallback value.
     */
    @Override
    public TabSettings getGlobalTips() {
        if (ExposedManager.needsReporting("global_tips")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(new Throwable(),
                        "get settings key = global_tips time = " +
                        ExposedManager.getSettingsUsingTime() + " thread name = " +
                        Thread.currentThread().getName());
            }
        }
        TabSettings tabSettings = null;
        if (mCachedSettings.containsKey("global_tips")) {
            tabSettings = (TabSettings)mCachedSettings.get("global_tips");
            if (tabSettings == null) {
                tabSettings = InstanceCache.obtain(DefaultPromptTextsProvider.class, mInstanceCreator).buildDefaultPromptTexts();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null global_tips");
                }
            }
            return tabSettings;
        }
        if (mStorage != null && mStorage.contains("global_tips")) {
            String rawValue = mStorage.getString("global_tips");
            ObjectSettingConverter jsonConverter = InstanceCache.obtain(ObjectSettingConverter.class, mInstanceCreator);
            try {
                tabSettings = jsonConverter.to(rawValue);
            } catch (Exception e) {
                tabSettings = InstanceCache.obtain(DefaultPromptTextsProvider.class, mInstanceCreator).buildDefaultPromptTexts();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + rawValue);
                }
                e.printStackTrace();
            }
        } else {
            tabSettings = InstanceCache.obtain(DefaultPromptTextsProvider.class, mInstanceCreator).buildDefaultPromptTexts();
        }
        if (tabSettings != null) {
            mCachedSettings.put("global_tips", tabSettings);
        } else {
            tabSettings = InstanceCache.obtain(DefaultPromptTextsProvider.class, mInstanceCreator).buildDefaultPromptTexts();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null key = global_tips");
            }
        }
        return tabSettings;
    }

    @Override
    public int getLocationTimeLimit() {
        if (ExposedManager.needsReporting("location_time_limit")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(new Throwable(),
                        "get settings key = location_time_limit time = " +
                        ExposedManager.getSettingsUsingTime() + " thread name = " +
                        Thread.currentThread().getName());
            }
        }
        if (mStorage != null && mStorage.contains("location_time_limit")) {
            return mStorage.getInt("location_time_limit");
        }
        // Default of 3000 when the key is absent.
        return 3000;
    }

    @Override
    public int getMultipleClickTimeInterval() {
        if (ExposedManager.needsReporting("multiple_click_time_interval")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(new Throwable(),
                        "get settings key = multiple_click_time_interval time = " +
                        ExposedManager.getSettingsUsingTime() + " thread name = " +
                        Thread.currentThread().getName());
            }
        }
        if (mStorage != null && mStorage.contains("multiple_click_time_interval")) {
            return mStorage.getInt("multiple_click_time_interval");
        }
        // Default of 500 when the key is absent.
        return 500;
    }

    @Override
    public boolean getNeedPreLoad() {
        if (ExposedManager.needsReporting("need_pre_load")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(new Throwable(),
                        "get settings key = need_pre_load time = " +
                        ExposedManager.getSettingsUsingTime() + " thread name = " +
                        Thread.currentThread().getName());
            }
        }
        if (mStorage != null && mStorage.contains("need_pre_load")) {
            return mStorage.getBoolean("need_pre_load");
        }
        return true;
    }

    /**
     * Same lookup and caching as the other object settings, except that the stored text is parsed
     * directly with the shared Gson instance and the fallback comes from
     * NetworkTimeoutProvider.createDefault.
     */
    @Override
    public NetworkTimeout getNetworkTimeout() {
        if (ExposedManager.needsReporting("get_network_timeout")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(new Throwable(),
                        "get settings key = get_network_timeout time = " +
                        ExposedManager.getSettingsUsingTime() + " thread name = " +
                        Thread.currentThread().getName());
            }
        }
        NetworkTimeout networkTimeout = null;
        if (mCachedSettings.containsKey("get_network_timeout")) {
            networkTimeout = (NetworkTimeout)mCachedSettings.get("get_network_timeout");
            if (networkTimeout == null) {
                networkTimeout = InstanceCache.obtain(NetworkTimeoutProvider.class, mInstanceCreator).createDefault();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null get_network_timeout");
                }
            }
            return networkTimeout;
        }
        if (mStorage != null && mStorage.contains("get_network_timeout")) {
            String rawValue = mStorage.getString("get_network_timeout");
            try {
                // The anonymous TypeToken subclass carries the target type. Gson returns null for
                // an empty string, so a stored "" reaches the null branch below: a default is
                // returned, it is not cached, and the input is parsed again on every call.
                networkTimeout = GSON.fromJson(rawValue, new com.google.gson.reflect.TypeToken<NetworkTimeout>() {}.getType());
            } catch (Exception e) {
                networkTimeout = InstanceCache.obtain(NetworkTimeoutProvider.class, mInstanceCreator).createDefault();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + rawValue);
                }
                e.printStackTrace();
            }
        } else {
            networkTimeout = InstanceCache.obtain(NetworkTimeoutProvider.class, mInstanceCreator).createDefault();
        }
        if (networkTimeout != null) {
            mCachedSettings.put("get_network_timeout", networkTimeout);
        } else {
            networkTimeout = InstanceCache.obtain(NetworkTimeoutProvider.class, mInstanceCreator).createDefault();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null key = get_network_timeout");
            }
        }
        return networkTimeout;
    }

    @Override
    public String getRifleSettings() {
        if (ExposedManager.needsReporting("commercial_rifle_settings")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(new Throwable(),
                        "get settings key = commercial_rifle_settings time = " +
                        ExposedManager.getSettingsUsingTime() + " thread name = " +
                        Thread.currentThread().getName());
            }
        }
        if (mStorage != null && mStorage.contains("commercial_rifle_settings")) {
            return mStorage.getString("commercial_rifle_settings");
        }
        return "";
    }

    /**
     * Same lookup as the other object settings, using CarplayTabInfoConverter and
     * DefaultCarplayTabInfo. The unchecked cast relies on only this method putting a value under
     * this key. The cached list is handed to each caller as the same instance, so a caller that
     * mutates it changes what later calls receive.
     */
    @Override
    public ArrayList<CarplayTabInfo> getTabDataList() {
        if (ExposedManager.needsReporting("tab_data_list")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(new Throwable(),
                        "get settings key = tab_data_list time = " +
                        ExposedManager.getSettingsUsingTime() + " thread name = " +
                        Thread.currentThread().getName());
            }
        }
        // Starts as null so that a converter returning null is caught by the null check below.
        ArrayList<CarplayTabInfo> tabDataList = null;
        if (mCachedSettings.containsKey("tab_data_list")) {
            tabDataList = (ArrayList<CarplayTabInfo>)mCachedSettings.get("tab_data_list");
            if (tabDataList == null) {
                tabDataList = InstanceCache.obtain(DefaultCarplayTabInfo.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null tab_data_list");
                }
            }
            return tabDataList;
        }
        if (mStorage != null && mStorage.contains("tab_data_list")) {
            String rawValue = mStorage.getString("tab_data_list");
            CarplayTabInfoConverter jsonConverter = InstanceCache.obtain(CarplayTabInfoConverter.class, mInstanceCreator);
            try {
                tabDataList = jsonConverter.to(rawValue);
            } catch (Exception e) {
                tabDataList = InstanceCache.obtain(DefaultCarplayTabInfo.class, mInstanceCreator).create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + rawValue);
                }
                e.printStackTrace();
            }
        } else {
            tabDataList = InstanceCache.obtain(DefaultCarplayTabInfo.class, mInstanceCreator).create();
        }
        if (tabDataList != null) {
            mCachedSettings.put("tab_data_list", tabDataList);
        } else {
            tabDataList = InstanceCache.obtain(DefaultCarplayTabInfo.class, mInstanceCreator).create();
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null key = tab_data_list");
            }
        }
        return tabDataList;
    }

    @Override
    public int getTmallPlayerType() {
        if (ExposedManager.needsReporting("tmall_player_type")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(new Throwable(),
                        "get settings key = tmall_player_type time = " +
                        ExposedManager.getSettingsUsingTime() + " thread name = " +
                        Thread.currentThread().getName());
            }
        }
        if (mStorage != null && mStorage.contains("tmall_player_type")) {
            return mStorage.getInt("tmall_player_type");
        }
        // Default of 1 when the key is absent.
        return 1;
    }

    @Override
    public String getTrackSDKSettings() {
        if (ExposedManager.needsReporting("track_sdk_settings")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(new Throwable(),
                        "get settings key = track_sdk_settings time = " +
                        ExposedManager.getSettingsUsingTime() + " thread name = " +
                        Thread.currentThread().getName());
            }
        }
        if (mStorage != null && mStorage.contains("track_sdk_settings")) {
            return mStorage.getString("track_sdk_settings");
        }
        return "";
    }

    @Override
    public int getXiaoduPlayerType() {
        if (ExposedManager.needsReporting("xiaodu_player_type")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(new Throwable(),
                        "get settings key = xiaodu_player_type time = " +
                        ExposedManager.getSettingsUsingTime() + " thread name = " +
                        Thread.currentThread().getName());
            }
        }
        if (mStorage != null && mStorage.contains("xiaodu_player_type")) {
            return mStorage.getInt("xiaodu_player_type");
        }
        // Default of 0 when the key is absent.
        return 0;
    }

    @Override
    public boolean isApmMonitorEnable() {
        if (ExposedManager.needsReporting("apm_monitor_enable")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(new Throwable(),
                        "get settings key = apm_monitor_enable time = " +
                        ExposedManager.getSettingsUsingTime() + " thread name = " +
                        Thread.currentThread().getName());
            }
        }
        if (mStorage != null && mStorage.contains("apm_monitor_enable")) {
            return mStorage.getBoolean("apm_monitor_enable");
        }
        return false;
    }

    @Override
    public boolean isColdBootCacheEnabled() {
        if (ExposedManager.needsReporting("cold_boot_cache")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(new Throwable(),
                        "get settings key = cold_boot_cache time = " +
                        ExposedManager.getSettingsUsingTime() + " thread name = " +
                        Thread.currentThread().getName());
            }
        }
        if (mStorage != null && mStorage.contains("cold_boot_cache")) {
            return mStorage.getBoolean("cold_boot_cache");
        }
        return false;
    }

    @Override
    public boolean isDeviceMonitor() {
        if (ExposedManager.needsReporting("device_monitor")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(new Throwable(),
                        "get settings key = device_monitor time = " +
                        ExposedManager.getSettingsUsingTime() + " thread name = " +
                        Thread.currentThread().getName());
            }
        }
        if (mStorage != null && mStorage.contains("device_monitor")) {
            return mStorage.getBoolean("device_monitor");
        }
        return true;
    }

    @Override
    public boolean isFreshAnimation() {
        if (ExposedManager.needsReporting("fresh_animation")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(new Throwable(),
                        "get settings key = fresh_animation time = " +
                        ExposedManager.getSettingsUsingTime() + " thread name = " +
                        Thread.currentThread().getName());
            }
        }
        if (mStorage != null && mStorage.contains("fresh_animation")) {
            return mStorage.getBoolean("fresh_animation");
        }
        return false;
    }

    /**
     * When the key is absent the default is computed through DefaultSingleFlagProvider on every
     * call; it is neither stored nor cached.
     */
    @Override
    public boolean isHardwareDecodeEnabeld() {
        if (ExposedManager.needsReporting("hardware_decode_enabled")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(new Throwable(),
                        "get settings key = hardware_decode_enabled time = " +
                        ExposedManager.getSettingsUsingTime() + " thread name = " +
                        Thread.currentThread().getName());
            }
        }
        if (mStorage != null && mStorage.contains("hardware_decode_enabled")) {
            return mStorage.getBoolean("hardware_decode_enabled");
        }
        return InstanceCache.obtain(DefaultSingleFlagProvider.class, mInstanceCreator).computeDefaultSingleFlag();
    }

    @Override
    public boolean isNetworkClientSwitch() {
        if (ExposedManager.needsReporting("change_network_client")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(new Throwable(),
                        "get settings key = change_network_client time = " +
                        ExposedManager.getSettingsUsingTime() + " thread name = " +
                        Thread.currentThread().getName());
            }
        }
        if (mStorage != null && mStorage.contains("change_network_client")) {
            return mStorage.getBoolean("change_network_client");
        }
        return false;
    }

    @Override
    public boolean isShowBlurCover() {
        if (ExposedManager.needsReporting("show_blur_cover")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(new Throwable(),
                        "get settings key = show_blur_cover time = " +
                        ExposedManager.getSettingsUsingTime() + " thread name = " +
                        Thread.currentThread().getName());
            }
        }
        if (mStorage != null && mStorage.contains("show_blur_cover")) {
            return mStorage.getBoolean("show_blur_cover");
        }
        return false;
    }

    @Override
    public boolean isTTPlayerEnabled() {
        if (ExposedManager.needsReporting("ttplayer_enabled")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(new Throwable(),
                        "get settings key = ttplayer_enabled time = " +
                        ExposedManager.getSettingsUsingTime() + " thread name = " +
                        Thread.currentThread().getName());
            }
        }
        if (mStorage != null && mStorage.contains("ttplayer_enabled")) {
            return mStorage.getBoolean("ttplayer_enabled");
        }
        // The absent-key default is computed on each call by DefaultCarBrandFlagProvider and is
        // not cached.
        return InstanceCache.obtain(DefaultCarBrandFlagProvider.class, mInstanceCreator).computeDefaultCarBrandFlag();
    }

    @Override
    public boolean showLightModeSwitch() {
        if (ExposedManager.needsReporting("show_light_mode_switch")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(new Throwable(),
                        "get settings key = show_light_mode_switch time = " +
                        ExposedManager.getSettingsUsingTime() + " thread name = " +
                        Thread.currentThread().getName());
            }
        }
        if (mStorage != null && mStorage.contains("show_light_mode_switch")) {
            return mStorage.getBoolean("show_light_mode_switch");
        }
        // The absent-key default is computed on each call by DefaultAnyOfThreeFlagsProvider and is
        // not cached.
        return InstanceCache.obtain(DefaultAnyOfThreeFlagsProvider.class, mInstanceCreator).computeAnyOfThreeFlagsDefault();
    }

    /**
     * Copies the keys present in the incoming app-settings JSON into Storage, invalidates the
     * matching parsed objects, then applies and records the token. A null argument means no fresh
     * data, and the method decides from MetaInfo whether to use the locally cached settings data
     * instead.
     */
    @Override
    public void updateSettings(SettingsData settingsData) {
        MetaInfo metaInfo = MetaInfo.getInstance(GlobalConfig.getContext());
        if (settingsData == null) {
            // Version mismatch: the local data is loaded. In one-SP mode the version is recorded
            // only if data was found, so a later null call retries the load; otherwise the version
            // is recorded unconditionally.
            if (VERSION != metaInfo.getSettingsVersion("aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK")) {
                settingsData = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("aweme_settings_4sdk");
                try {
                    if (ExposedManager.isUseOneSpForAppSettingsStatic()) {
                        if (settingsData != null) {
                            metaInfo.setSettingsVersion("aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK", VERSION);
                        }
                    } else {
                        metaInfo.setSettingsVersion("aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK", VERSION);
                    }
                } catch (Throwable tr) {
                    if (settingsData != null) {
                        metaInfo.setSettingsVersion("aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK", VERSION);
                    }
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(tr, "isUseOneSpForAppSettingsStatic error");
                    }
                }
            } else {
                // Versions match: needUpdate decides whether the local data is reloaded under this
                // settings key.
                if (metaInfo.needUpdate("aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK", "aweme_settings_4sdk")) {
                    settingsData = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("aweme_settings_4sdk");
                } else {
                    try {
                        if (settingsData == null) {
                            // One-time migration. It loads the local data and marks the migration
                            // done, so later null calls with matching versions load nothing and
                            // return at the check below.
                            if (ExposedManager.isUseOneSpForAppSettingsStatic() && !metaInfo.isOneSpMigrateDone("aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK")) {
                                settingsData = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("aweme_settings_4sdk");
                                metaInfo.setOneSpMigrateDone("aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK");
                            }
                        }
                    } catch (Throwable tr) {
                        if (iEnsure != null) {
                            iEnsure.ensureNotReachHere(tr, "isUseOneSpForAppSettingsStatic error");
                        }
                    }
                }
            }
        }
        // With no data to write, the method returns before apply and before the token update, so
        // Storage and the recorded token stay unchanged.
        if (settingsData == null || mStorage == null) {
            return;
        }
        // Only keys present in the JSON are written. Keys missing from it keep their earlier
        // stored value, and no key is ever deleted, so a getter's default comes back only if the
        // key was never stored.
        JSONObject json = settingsData.getAppSettings();
        if (json != null) {
            if (json.has("fresh_animation")) {
                // Booleans go through JsonUtil.optBoolean, while ints below use JSONObject.optInt,
                // which turns a non-numeric value into 0; for example, "ad_display_time":"abc"
                // stores 0 rather than leaving the getter's default of 3.
                mStorage.putBoolean("fresh_animation", JsonUtil.optBoolean(json, "fresh_animation"));
            }
            if (json.has("global_tips")) {
                // Object settings are stored as text; optString returns the JSON text of a nested
                // object, and getGlobalTips parses it later.
                mStorage.putString("global_tips", json.optString("global_tips"));
                // The cache entry is removed after the new text is stored. Removing it first would
                // let a concurrent getGlobalTips re-parse and re-cache the old text between the
                // two steps.
                mCachedSettings.remove("global_tips");
            }
            if (json.has("device_monitor")) {
                mStorage.putBoolean("device_monitor", JsonUtil.optBoolean(json, "device_monitor"));
            }
            if (json.has("need_pre_load")) {
                mStorage.putBoolean("need_pre_load", JsonUtil.optBoolean(json, "need_pre_load"));
            }
            if (json.has("ad_display_time")) {
                mStorage.putInt("ad_display_time", json.optInt("ad_display_time"));
            }
            if (json.has("app_exceed")) {
                mStorage.putString("app_exceed", json.optString("app_exceed"));
                // Same put-then-invalidate order as global_tips, so the next getExpireInfo parses
                // the new text.
                mCachedSettings.remove("app_exceed");
            }
            if (json.has("ttplayer_enabled")) {
                mStorage.putBoolean("ttplayer_enabled", JsonUtil.optBoolean(json, "ttplayer_enabled"));
            }
            if (json.has("hardware_decode_enabled")) {
                mStorage.putBoolean("hardware_decode_enabled", JsonUtil.optBoolean(json, "hardware_decode_enabled"));
            }
            if (json.has("change_network_client")) {
                mStorage.putBoolean("change_network_client", JsonUtil.optBoolean(json, "change_network_client"));
            }
            if (json.has("exo_preload")) {
                mStorage.putInt("exo_preload", json.optInt("exo_preload"));
            }
            if (json.has("warning_tip_force_close")) {
                mStorage.putString("warning_tip_force_close", json.optString("warning_tip_force_close"));
            }
            if (json.has("apm_monitor_enable")) {
                mStorage.putBoolean("apm_monitor_enable", JsonUtil.optBoolean(json, "apm_monitor_enable"));
            }
            if (json.has("commercial_rifle_settings")) {
                mStorage.putString("commercial_rifle_settings", json.optString("commercial_rifle_settings"));
            }
            if (json.has("track_sdk_settings")) {
                mStorage.putString("track_sdk_settings", json.optString("track_sdk_settings"));
            }
            if (json.has("multiple_click_time_interval")) {
                mStorage.putInt("multiple_click_time_interval", json.optInt("multiple_click_time_interval"));
            }
            if (json.has("cold_boot_cache")) {
                mStorage.putBoolean("cold_boot_cache", JsonUtil.optBoolean(json, "cold_boot_cache"));
            }
            if (json.has("tab_data_list")) {
                mStorage.putString("tab_data_list", json.optString("tab_data_list"));
                // Invalidated so the next getTabDataList parses the new text instead of returning
                // the previously cached list.
                mCachedSettings.remove("tab_data_list");
            }
            if (json.has("show_blur_cover")) {
                mStorage.putBoolean("show_blur_cover", JsonUtil.optBoolean(json, "show_blur_cover"));
            }
            if (json.has("location_time_limit")) {
                mStorage.putInt("location_time_limit", json.optInt("location_time_limit"));
            }
            if (json.has("get_network_timeout")) {
                mStorage.putString("get_network_timeout", json.optString("get_network_timeout"));
                // Invalidated so getNetworkTimeout re-parses with Gson on its next call.
                mCachedSettings.remove("get_network_timeout");
            }
            if (json.has("use_h265")) {
                mStorage.putBoolean("use_h265", JsonUtil.optBoolean(json, "use_h265"));
            }
            if (json.has("show_light_mode_switch")) {
                mStorage.putBoolean("show_light_mode_switch", JsonUtil.optBoolean(json, "show_light_mode_switch"));
            }
            if (json.has("tmall_player_type")) {
                mStorage.putInt("tmall_player_type", json.optInt("tmall_player_type"));
            }
            if (json.has("xiaodu_player_type")) {
                mStorage.putInt("xiaodu_player_type", json.optInt("xiaodu_player_type"));
            }
        }
        // All puts above are committed together with a single apply call.
        mStorage.apply();
        // The token is recorded only after the apply call, and also when the JSON was null and
        // nothing was written.
        metaInfo.setStorageKeyUpdateToken("aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK", settingsData.getToken());
    }

    @Override
    public boolean useH265() {
        if (ExposedManager.needsReporting("use_h265")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(new Throwable(),
                        "get settings key = use_h265 time = " +
                        ExposedManager.getSettingsUsingTime() + " thread name = " +
                        Thread.currentThread().getName());
            }
        }
        if (mStorage != null && mStorage.contains("use_h265")) {
            return mStorage.getBoolean("use_h265");
        }
        // Default false when updateSettings has never stored this key.
        return false;
    }
}
