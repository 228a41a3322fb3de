/*
 * Serves the host app's settings: each getter reads one key from an injected Storage and falls
 * back to a fixed or provider-computed default when the key or the storage is missing. Keys whose
 * stored value is JSON text are parsed into objects on first read and memoized in mCachedSettings.
 * Every getter first records the key as exposed through ExposedManager and, when ExposedManager
 * asks for it, logs the read with its stack through IEnsure. updateSettings picks fresh or locally
 * cached SettingsData, copies each recognized key from its app-settings JSON into storage, drops
 * memoized objects for the keys it rewrote, then applies the storage and stores the data's token
 * in MetaInfo.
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
import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.aweme.setting.type.CarplayTabInfo;
import com.ss.android.ugc.aweme.setting.type.CarplayTabInfoConverter;
import com.ss.android.ugc.aweme.setting.type.DefaultAnyOfFiveFlagsProvider;
import com.ss.android.ugc.aweme.setting.type.DefaultCarplayTabInfo;
import com.ss.android.ugc.aweme.setting.type.DefaultIntProvider;
import com.ss.android.ugc.aweme.setting.type.DefaultExpireInfo;
import com.ss.android.ugc.aweme.setting.type.DefaultPromptTextsProvider;
import com.ss.android.ugc.aweme.setting.type.DefaultSingleFlagProvider;
import com.ss.android.ugc.aweme.setting.type.DefaultAnyOfThreeFlagsProvider;
import com.ss.android.ugc.aweme.setting.type.NetworkTimeoutProvider;
import com.ss.android.ugc.aweme.setting.type.DefaultCarBrandFlagProvider;
import com.ss.android.ugc.aweme.setting.type.ExpireInfo;
import com.ss.android.ugc.aweme.setting.type.ExpireInfoConverter;
import com.ss.android.ugc.aweme.setting.type.TabSettings;
import com.ss.android.ugc.aweme.setting.type.ObjectSettingConverter;
import com.ss.android.ugc.aweme.setting.type.NetworkTimeout;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Primitive and plain-string settings are not memoized, so each call goes back to storage; only
 * app_exceed, global_tips, get_network_timeout and tab_data_list pass through mCachedSettings. A
 * bad stored JSON value does not escape a getter as an exception: the parser's exception is
 * caught, a default is substituted and the failure is reported.
 */
public class HostSettings$$Impl implements HostSettings {

    /**
     * Schema stamp compared with the version MetaInfo holds for this storage key; when the two
     * differ, updateSettings reloads the local settings cache and writes this value back as the
     * stored version.
     */
    private static final int VERSION = 1944637267;
    /**
     * Shared Gson instance used only by getNetworkTimeout; the other JSON-valued keys are parsed
     * by their own converter classes.
     */
    private static final Gson GSON = new Gson();

    private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<>();
    /**
     * Memo of parsed objects keyed by setting key. A getter fills it after a parse or a default,
     * and updateSettings removes the entry whenever it rewrites that key, so the next read parses
     * again. ConcurrentHashMap rejects null values, so a null from get right after containsKey
     * means another thread removed the entry in between.
     */
    private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();
    /**
     * May be null; then every getter returns its default and updateSettings returns before writing
     * anything.
     */
    private Storage mStorage;
    private ExposedManager mExposedManager;
    /**
     * Resolved once in the constructor and possibly null, so each report is guarded; with no
     * service the reports are skipped but the fallbacks still happen.
     */
    private IEnsure iEnsure;
    /**
     * Factory handed to InstanceCache.obtain to build default providers and converters; classes
     * are matched by identity, so a subclass or an unlisted class is not built.
     */
    private final InstanceCreator mInstanceCreator = new InstanceCreator() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> T create(Class<T> type) {
            // Each branch returns a new instance; whether it is reused across calls is up to
            // InstanceCache.
            if (type ==  DefaultPromptTextsProvider.class) {
                return (T) new DefaultPromptTextsProvider();
            }

            if (type ==  ObjectSettingConverter.class) {
                return (T) new ObjectSettingConverter();
            }

            if (type ==  DefaultExpireInfo.class) {
                return (T) new DefaultExpireInfo();
            }

            if (type ==  ExpireInfoConverter.class) {
                return (T) new ExpireInfoConverter();
            }

            if (type ==  DefaultCarBrandFlagProvider.class) {
                return (T) new DefaultCarBrandFlagProvider();
            }

            if (type ==  DefaultSingleFlagProvider.class) {
                return (T) new DefaultSingleFlagProvider();
            }

            if (type ==  DefaultIntProvider.class) {
                return (T) new DefaultIntProvider();
            }

            if (type ==  DefaultCarplayTabInfo.class) {
                return (T) new DefaultCarplayTabInfo();
            }

            if (type ==  CarplayTabInfoConverter.class) {
                return (T) new CarplayTabInfoConverter();
            }

            if (type ==  NetworkTimeoutProvider.class) {
                return (T) new NetworkTimeoutProvider();
            }

            if (type ==  DefaultAnyOfThreeFlagsProvider.class) {
                return (T) new DefaultAnyOfThreeFlagsProvider();
            }

            if (type ==  DefaultAnyOfFiveFlagsProvider.class) {
                return (T) new DefaultAnyOfFiveFlagsProvider();
            }

            if (type ==  DefaultAnyOfFiveFlagsProvider.class) {
                return (T) new DefaultAnyOfFiveFlagsProvider();
            }

            // Any type not listed above yields null, so a new provider or converter obtained with
            // this creator needs its own branch here.
            return null;
        }
    };

    /**
     * Keeps the given storage, takes the ExposedManager for the GlobalConfig context, and resolves
     * IEnsure through ServiceManager once for all later reports.
     */
    public HostSettings$$Impl(Storage storage) {
        mStorage = storage;
        mExposedManager = ExposedManager.getInstance(GlobalConfig.getContext());

        iEnsure = ServiceManager.getService(IEnsure.class);
    }

    /**
     * Returns the stored string, or an empty string when the key or the storage is missing. Like
     * every getter here, it marks exposure before reading, so the read is recorded even when
     * storage is null.
     */
    @Override
    public String forceWarningTipCloseCidList() {
        mExposedManager.markExposed("warning_tip_force_close");
        // needsReporting decides whether this read is logged; the new Throwable is never thrown
        // and only carries the caller's stack, with the usage time and thread name in the message.
        if (ExposedManager.needsReporting("warning_tip_force_close")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = warning_tip_force_close time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        String result = "";

        // contains is checked first so a missing key takes the default instead of whatever
        // getString would give for an absent key.
        if (mStorage != null && mStorage.contains("warning_tip_force_close")) {
            result = mStorage.getString("warning_tip_force_close");
        } else {
            result = "";
        }

        return result;
    }

    /**
     * Stored int, or 3 when the key or storage is missing.
     */
    @Override
    public int getAdDisplayTime() {
        mExposedManager.markExposed("ad_display_time");
        if (ExposedManager.needsReporting("ad_display_time")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = ad_display_time time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        int result = 0;

        if (mStorage != null && mStorage.contains("ad_display_time")) {
            result = mStorage.getInt("ad_display_time");
        } else {
            result = 3;
        }

        return result;
    }

    /**
     * Stored int, or 512 when the key or storage is missing.
     */
    @Override
    public int getExoPreloadSize() {
        mExposedManager.markExposed("exo_preload");
        if (ExposedManager.needsReporting("exo_preload")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = exo_preload time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        int result = 0;

        if (mStorage != null && mStorage.contains("exo_preload")) {
            result = mStorage.getInt("exo_preload");
        } else {
            InstanceCache.obtain(DefaultIntProvider.class, mInstanceCreator);
            result = 512;
        }

        return result;
    }

    /**
     * Resolves app_exceed in three steps: a memo hit in mCachedSettings, else parse the stored
     * JSON with ExpireInfoConverter, else DefaultExpireInfo.create(). For example, with a
     * malformed stored string the first call catches the converter's exception, reports it, caches
     * the default and returns it; later calls return that cached default with no report until
     * updateSettings rewrites the key.
     */
    @Override
    public ExpireInfo getExpireInfo() {
        mExposedManager.markExposed("app_exceed");
        if (ExposedManager.needsReporting("app_exceed")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = app_exceed time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        ExpireInfo result = null;

        // A hit returns the memo directly; a null here means the entry vanished after containsKey,
        // and the default built then is returned without being cached.
        if (mCachedSettings.containsKey("app_exceed")) {
            result = (ExpireInfo) mCachedSettings.get("app_exceed");
            if (null == result) {
                DefaultExpireInfo instance =
                        (DefaultExpireInfo) InstanceCache.obtain(DefaultExpireInfo.class, mInstanceCreator);
                result = instance.create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null app_exceed");
                }
            }
            return result;
        }

        // A parse failure is caught and replaced by the default, with the raw JSON text included
        // in the report.
        if (mStorage != null && mStorage.contains("app_exceed")) {
            String jsonValue = mStorage.getString("app_exceed");
            ExpireInfoConverter converter =
                    (ExpireInfoConverter) InstanceCache.obtain(ExpireInfoConverter.class, mInstanceCreator);
            try {
                result = converter.to(jsonValue);
            } catch (Exception e) {
                DefaultExpireInfo instance =
                        (DefaultExpireInfo) InstanceCache.obtain(DefaultExpireInfo.class, mInstanceCreator);
                result = instance.create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + jsonValue);
                }
                e.printStackTrace();
            }
        } else {
            DefaultExpireInfo instance =
                    (DefaultExpireInfo) InstanceCache.obtain(DefaultExpireInfo.class, mInstanceCreator);
            result = instance.create();
        }

        // Whatever was obtained, parsed or default, is cached, so later calls skip the converter
        // until updateSettings removes the entry.
        if (result != null) {
            mCachedSettings.put("app_exceed", result);
            return result;
        }

        // Reached only when the converter or the default factory returned null; nothing is cached,
        // so the next call tries the stored value again.
        DefaultExpireInfo instance =
                (DefaultExpireInfo) InstanceCache.obtain(DefaultExpireInfo.class, mInstanceCreator);
        result = instance.create();
        if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null key = app_exceed");
        }

        return result;
    }

    /**
     * Returns global_tips as TabSettings, parsed by the static ObjectSettingConverter.parseEntry.
     */
    @Override
    public TabSettings getGlobalTips() {
        mExposedManager.markExposed("global_tips");
        if (ExposedManager.needsReporting("global_tips")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = global_tips time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        TabSettings result = null;

        // Same cache, parse and fallback order as getExpireInfo, with the default built by
        // DefaultPromptTextsProvider.buildDefaultPromptTexts.
        if (mCachedSettings.containsKey("global_tips")) {
            result = (TabSettings) mCachedSettings.get("global_tips");
            if (null == result) {
                InstanceCache.obtain(DefaultPromptTextsProvider.class, mInstanceCreator);
                result = DefaultPromptTextsProvider.buildDefaultPromptTexts();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null global_tips");
                }
            }
            return result;
        }

        // A parse failure yields the default prompt texts plus a report carrying the raw JSON.
        if (mStorage != null && mStorage.contains("global_tips")) {
            String jsonValue = mStorage.getString("global_tips");
            InstanceCache.obtain(ObjectSettingConverter.class, mInstanceCreator);
            try {
                result = ObjectSettingConverter.parseEntry(jsonValue);
            } catch (Exception e) {
                InstanceCache.obtain(DefaultPromptTextsProvider.class, mInstanceCreator);
                result = DefaultPromptTextsProvider.buildDefaultPromptTexts();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + jsonValue);
                }
                e.printStackTrace();
            }
        } else {
            InstanceCache.obtain(DefaultPromptTextsProvider.class, mInstanceCreator);
            result = DefaultPromptTextsProvider.buildDefaultPromptTexts();
        }

        // As with the other object settings, a default built above is memoized as well, so it is
        // not rebuilt on the next call.
        if (result != null) {
            mCachedSettings.put("global_tips", result);
            return result;
        }

        InstanceCache.obtain(DefaultPromptTextsProvider.class, mInstanceCreator);
        result = DefaultPromptTextsProvider.buildDefaultPromptTexts();
        if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null key = global_tips");
        }

        return result;
    }

    /**
     * 位置获取时间限制
     */
    @Override
    public int getLocationTimeLimit() {
        // Stored int, or 3000 when the key or storage is missing.
        mExposedManager.markExposed("location_time_limit");
        if (ExposedManager.needsReporting("location_time_limit")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = location_time_limit time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        int result = 0;

        if (mStorage != null && mStorage.contains("location_time_limit")) {
            result = mStorage.getInt("location_time_limit");
        } else {
            result = 3000;
        }

        return result;
    }

    /**
     * 两次点击的时间间隔
     */
    @Override
    public int getMultipleClickTimeInterval() {
        // Stored int, or 500 when the key or storage is missing.
        mExposedManager.markExposed("multiple_click_time_interval");
        if (ExposedManager.needsReporting("multiple_click_time_interval")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = multiple_click_time_interval time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        int result = 0;

        if (mStorage != null && mStorage.contains("multiple_click_time_interval")) {
            result = mStorage.getInt("multiple_click_time_interval");
        } else {
            result = 500;
        }

        return result;
    }

    /**
     * Stored boolean, defaulting to true when absent, as device_monitor also does.
     */
    @Override
    public boolean getNeedPreLoad() {
        mExposedManager.markExposed("need_pre_load");
        if (ExposedManager.needsReporting("need_pre_load")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = need_pre_load time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        boolean result = false;

        if (mStorage != null && mStorage.contains("need_pre_load")) {
            result = mStorage.getBoolean("need_pre_load");
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Same memo, parse and fallback order as getExpireInfo, but the stored JSON is parsed directly
     * by Gson into NetworkTimeout and the default comes from NetworkTimeoutProvider.createDefault.
     */
    @Override
    public NetworkTimeout getNetworkTimeout() {
        mExposedManager.markExposed("get_network_timeout");
        if (ExposedManager.needsReporting("get_network_timeout")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = get_network_timeout time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        NetworkTimeout result = null;

        if (mCachedSettings.containsKey("get_network_timeout")) {
            result = (NetworkTimeout) mCachedSettings.get("get_network_timeout");
            if (null == result) {
                InstanceCache.obtain(NetworkTimeoutProvider.class, mInstanceCreator);
                result = NetworkTimeoutProvider.createDefault();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null get_network_timeout");
                }
            }
            return result;
        }

        if (mStorage != null && mStorage.contains("get_network_timeout")) {
            String jsonValue = mStorage.getString("get_network_timeout");
            try {
                // The anonymous TypeToken subclass captures the target type for Gson. Gson returns
                // null for empty input instead of throwing, which sends an empty stored string to
                // the uncached fallback below rather than to the catch block.
                result = GSON.fromJson(jsonValue, new TypeToken<NetworkTimeout>() {
                }.getType());
            } catch (Exception e) {
                InstanceCache.obtain(NetworkTimeoutProvider.class, mInstanceCreator);
                result = NetworkTimeoutProvider.createDefault();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + jsonValue);
                }
                e.printStackTrace();
            }
        } else {
            InstanceCache.obtain(NetworkTimeoutProvider.class, mInstanceCreator);
            result = NetworkTimeoutProvider.createDefault();
        }

        if (result != null) {
            mCachedSettings.put("get_network_timeout", result);
            return result;
        }

        // Reached when fromJson or createDefault produced null; this default is reported but not
        // memoized, so each such call parses again.
        InstanceCache.obtain(NetworkTimeoutProvider.class, mInstanceCreator);
        result = NetworkTimeoutProvider.createDefault();
        if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null key = get_network_timeout");
        }

        return result;
    }

    /**
     * Returns the raw stored string, or an empty string when absent; no parsing happens here.
     */
    @Override
    public String getRifleSettings() {
        mExposedManager.markExposed("commercial_rifle_settings");
        if (ExposedManager.needsReporting("commercial_rifle_settings")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = commercial_rifle_settings time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        String result = "";

        if (mStorage != null && mStorage.contains("commercial_rifle_settings")) {
            result = mStorage.getString("commercial_rifle_settings");
        } else {
            result = "";
        }

        return result;
    }

    /**
     * Same three-step order as getExpireInfo, using CarplayTabInfoConverter and
     * DefaultCarplayTabInfo. The cached list itself is returned to every caller, so changing it in
     * place changes what later calls see until updateSettings drops the entry.
     */
    @Override
    public ArrayList<CarplayTabInfo> getTabDataList() {
        mExposedManager.markExposed("tab_data_list");
        if (ExposedManager.needsReporting("tab_data_list")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = tab_data_list time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        ArrayList<CarplayTabInfo> result = null;

        if (mCachedSettings.containsKey("tab_data_list")) {
            // The unchecked cast holds because the memo receives values for this key only from
            // this method, and each is an ArrayList of CarplayTabInfo.
            result = (ArrayList<CarplayTabInfo>) mCachedSettings.get("tab_data_list");
            if (null == result) {
                DefaultCarplayTabInfo instance =
                        (DefaultCarplayTabInfo) InstanceCache.obtain(DefaultCarplayTabInfo.class, mInstanceCreator);
                result = instance.create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null tab_data_list");
                }
            }
            return result;
        }

        if (mStorage != null && mStorage.contains("tab_data_list")) {
            String jsonValue = mStorage.getString("tab_data_list");
            CarplayTabInfoConverter converter =
                    (CarplayTabInfoConverter) InstanceCache.obtain(CarplayTabInfoConverter.class, mInstanceCreator);
            try {
                // A converter exception falls back to the default list and reports the raw JSON.
                result = converter.to(jsonValue);
            } catch (Exception e) {
                DefaultCarplayTabInfo instance =
                        (DefaultCarplayTabInfo) InstanceCache.obtain(DefaultCarplayTabInfo.class, mInstanceCreator);
                result = instance.create();
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(e, "gson from json error" + jsonValue);
                }
                e.printStackTrace();
            }
        } else {
            DefaultCarplayTabInfo instance =
                    (DefaultCarplayTabInfo) InstanceCache.obtain(DefaultCarplayTabInfo.class, mInstanceCreator);
            result = instance.create();
        }

        if (result != null) {
            mCachedSettings.put("tab_data_list", result);
            return result;
        }

        DefaultCarplayTabInfo instance =
                (DefaultCarplayTabInfo) InstanceCache.obtain(DefaultCarplayTabInfo.class, mInstanceCreator);
        result = instance.create();
        if (iEnsure != null) {
            iEnsure.ensureNotReachHere("value == null key = tab_data_list");
        }

        return result;
    }

    /**
     * 天猫播放器种类
     */
    @Override
    public int getTmallPlayerType() {
        // Stored int, or 1 when the key or storage is missing.
        mExposedManager.markExposed("tmall_player_type");
        if (ExposedManager.needsReporting("tmall_player_type")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = tmall_player_type time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        int result = 0;

        if (mStorage != null && mStorage.contains("tmall_player_type")) {
            result = mStorage.getInt("tmall_player_type");
        } else {
            result = 1;
        }

        return result;
    }

    /**
     * Returns the raw stored string, or an empty string when absent.
     */
    @Override
    public String getTrackSDKSettings() {
        mExposedManager.markExposed("track_sdk_settings");
        if (ExposedManager.needsReporting("track_sdk_settings")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = track_sdk_settings time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        String result = "";

        if (mStorage != null && mStorage.contains("track_sdk_settings")) {
            result = mStorage.getString("track_sdk_settings");
        } else {
            result = "";
        }

        return result;
    }

    /**
     * 小度播放器类型
     */
    @Override
    public int getXiaoduPlayerType() {
        // Stored int; the default is 0, so callers cannot tell an absent key from a stored 0.
        mExposedManager.markExposed("xiaodu_player_type");
        if (ExposedManager.needsReporting("xiaodu_player_type")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = xiaodu_player_type time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        int result = 0;

        if (mStorage != null && mStorage.contains("xiaodu_player_type")) {
            result = mStorage.getInt("xiaodu_player_type");
        } else {
            result = 0;
        }

        return result;
    }

    @Override
    public boolean hasTeenTab() {
        mExposedManager.markExposed("teen_tab");
        if (ExposedManager.needsReporting("teen_tab")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = teen_tab time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        boolean result = false;

        if (mStorage != null && mStorage.contains("teen_tab")) {
            result = mStorage.getBoolean("teen_tab");
        } else {
            // While the key is absent, the default is recomputed by DefaultAnyOfFiveFlagsProvider on every
            // read and is not cached. The same helper supplies the default for
            // isWideVideoResizeByWidth.
            InstanceCache.obtain(DefaultAnyOfFiveFlagsProvider.class, mInstanceCreator);
            result = DefaultAnyOfFiveFlagsProvider.computeDefaultAnyOfFiveFlags();
        }

        return result;
    }

    /**
     * Stored boolean, false when the key or storage is missing.
     */
    @Override
    public boolean isApmMonitorEnable() {
        mExposedManager.markExposed("apm_monitor_enable");
        if (ExposedManager.needsReporting("apm_monitor_enable")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = apm_monitor_enable time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        boolean result = false;

        if (mStorage != null && mStorage.contains("apm_monitor_enable")) {
            result = mStorage.getBoolean("apm_monitor_enable");
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Stored boolean, false when the key or storage is missing.
     */
    @Override
    public boolean isColdBootCacheEnabled() {
        mExposedManager.markExposed("cold_boot_cache");
        if (ExposedManager.needsReporting("cold_boot_cache")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = cold_boot_cache time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        boolean result = false;

        if (mStorage != null && mStorage.contains("cold_boot_cache")) {
            result = mStorage.getBoolean("cold_boot_cache");
        } else {
            result = false;
        }

        return result;
    }

    /**
     * 是否监控设备
     */
    @Override
    public boolean isDeviceMonitor() {
        // Stored boolean, defaulting to true when the key or storage is missing.
        mExposedManager.markExposed("device_monitor");
        if (ExposedManager.needsReporting("device_monitor")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = device_monitor time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        boolean result = false;

        if (mStorage != null && mStorage.contains("device_monitor")) {
            result = mStorage.getBoolean("device_monitor");
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Stored boolean, false when the key or storage is missing.
     */
    @Override
    public boolean isFreshAnimation() {
        mExposedManager.markExposed("fresh_animation");
        if (ExposedManager.needsReporting("fresh_animation")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = fresh_animation time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        boolean result = false;

        if (mStorage != null && mStorage.contains("fresh_animation")) {
            result = mStorage.getBoolean("fresh_animation");
        } else {
            result = false;
        }

        return result;
    }

    /**
     * When the key is absent, the default comes from
     * DefaultSingleFlagProvider.computeDefaultSingleFlag on every call and is never written to
     * storage or the memo.
     */
    @Override
    public boolean isHardwareDecodeEnabeld() {
        mExposedManager.markExposed("hardware_decode_enabled");
        if (ExposedManager.needsReporting("hardware_decode_enabled")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = hardware_decode_enabled time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        boolean result = false;

        if (mStorage != null && mStorage.contains("hardware_decode_enabled")) {
            result = mStorage.getBoolean("hardware_decode_enabled");
        } else {
            InstanceCache.obtain(DefaultSingleFlagProvider.class, mInstanceCreator);
            result = DefaultSingleFlagProvider.computeDefaultSingleFlag();
        }

        return result;
    }

    /**
     * 网络库切换
     */
    @Override
    public boolean isNetworkClientSwitch() {
        // Stored boolean, false when the key or storage is missing.
        mExposedManager.markExposed("change_network_client");
        if (ExposedManager.needsReporting("change_network_client")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = change_network_client time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        boolean result = false;

        if (mStorage != null && mStorage.contains("change_network_client")) {
            result = mStorage.getBoolean("change_network_client");
        } else {
            result = false;
        }

        return result;
    }

    /**
     * show blur video cover
     */
    @Override
    public boolean isShowBlurCover() {
        // Stored boolean, false when the key or storage is missing.
        mExposedManager.markExposed("show_blur_cover");
        if (ExposedManager.needsReporting("show_blur_cover")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = show_blur_cover time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        boolean result = false;

        if (mStorage != null && mStorage.contains("show_blur_cover")) {
            result = mStorage.getBoolean("show_blur_cover");
        } else {
            result = false;
        }

        return result;
    }

    /**
     * When the key is absent, DefaultCarBrandFlagProvider computes the default on each call; the
     * result is not cached.
     */
    @Override
    public boolean isTTPlayerEnabled() {
        mExposedManager.markExposed("ttplayer_enabled");
        if (ExposedManager.needsReporting("ttplayer_enabled")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = ttplayer_enabled time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        boolean result = false;

        if (mStorage != null && mStorage.contains("ttplayer_enabled")) {
            result = mStorage.getBoolean("ttplayer_enabled");
        } else {
            InstanceCache.obtain(DefaultCarBrandFlagProvider.class, mInstanceCreator);
            result = DefaultCarBrandFlagProvider.computeDefaultCarBrandFlag();
        }

        return result;
    }

    /**
     * 是否根据宽度铺屏
     */
    @Override
    public boolean isWideVideoResizeByWidth() {
        mExposedManager.markExposed("wide_video_resize_by_width");
        if (ExposedManager.needsReporting("wide_video_resize_by_width")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = wide_video_resize_by_width time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        boolean result = false;

        if (mStorage != null && mStorage.contains("wide_video_resize_by_width")) {
            result = mStorage.getBoolean("wide_video_resize_by_width");
        } else {
            InstanceCache.obtain(DefaultAnyOfFiveFlagsProvider.class, mInstanceCreator);
            result = DefaultAnyOfFiveFlagsProvider.computeDefaultAnyOfFiveFlags();
        }

        return result;
    }

    /**
     * When the key is absent, DefaultAnyOfThreeFlagsProvider computes the default on each call;
     * the result is not cached.
     */
    @Override
    public boolean showLightModeSwitch() {
        mExposedManager.markExposed("show_light_mode_switch");
        if (ExposedManager.needsReporting("show_light_mode_switch")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = show_light_mode_switch time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        boolean result = false;

        if (mStorage != null && mStorage.contains("show_light_mode_switch")) {
            result = mStorage.getBoolean("show_light_mode_switch");
        } else {
            InstanceCache.obtain(DefaultAnyOfThreeFlagsProvider.class, mInstanceCreator);
            result = DefaultAnyOfThreeFlagsProvider.computeAnyOfThreeFlagsDefault();
        }

        return result;
    }

    /**
     * Chooses which SettingsData to apply, then writes each recognized key from its app settings
     * into storage. Keys missing from the JSON keep their stored values, since nothing is cleared.
     * Passing null leaves it to MetaInfo's version and update state whether the local cache gets
     * reapplied.
     */
    @Override
    public void updateSettings(SettingsData data) {
        // MetaInfo keeps, under this class's storage key string, the version stamp, the update
        // flag, the one-sp migration flag and the last applied token.
        MetaInfo metaInfo = MetaInfo.getInstance(GlobalConfig.getContext());
        // Without fresh data, fall back to the locally cached settings when the version changed,
        // an update is needed, or the one-sp migration has not been done yet.
        if (data != null) {
        } else if (VERSION != metaInfo.getSettingsVersion("aweme_settings_host_com.ss.android.ugc.aweme.setting.settings.HostSettings")) {
            // Version mismatch: reload the local cache. With one-sp storage the stamp is written
            // only if local data was found, so an empty cache is retried on the next call;
            // otherwise the stamp is written even when data is null.
            data = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("");
            try {
                if (ExposedManager.isUseOneSpForAppSettingsStatic()) {
                    if (data != null) {
                        metaInfo.setSettingsVersion("aweme_settings_host_com.ss.android.ugc.aweme.setting.settings.HostSettings", VERSION);
                    }
                } else {
                    metaInfo.setSettingsVersion("aweme_settings_host_com.ss.android.ugc.aweme.setting.settings.HostSettings", VERSION);
                }
            } catch (Throwable th) {
                // If the one-sp check throws, the stamp is still written when local data exists,
                // and the error is reported.
                if (data != null) {
                    metaInfo.setSettingsVersion("aweme_settings_host_com.ss.android.ugc.aweme.setting.settings.HostSettings", VERSION);
                }
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(th, "isUseOneSpForAppSettingsStatic error");
                }
            }
        } else if (!metaInfo.needUpdate("aweme_settings_host_com.ss.android.ugc.aweme.setting.settings.HostSettings", "")) {
            // Version matches and no update is pending: normally nothing is applied and the method
            // returns at the null check below. The exception is a one-sp migration not yet done,
            // which reapplies the local cache once and marks the migration done.
            try {
                if (data == null && ExposedManager.isUseOneSpForAppSettingsStatic() &&
                        !metaInfo.isOneSpMigrateDone("aweme_settings_host_com.ss.android.ugc.aweme.setting.settings.HostSettings")) {
                    data = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("");
                    metaInfo.setOneSpMigrateDone("aweme_settings_host_com.ss.android.ugc.aweme.setting.settings.HostSettings");
                }
            } catch (Throwable th) {
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere(th, "isUseOneSpForAppSettingsStatic error");
                }
            }
        } else {
            // Version matches but MetaInfo reports that an update is needed, so the local cache is
            // reapplied.
            data = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("");
        }
        // Without data or storage nothing is written and the stored token stays unchanged.
        if (data == null || mStorage == null) {
            return;
        }

        // A null app-settings object skips every write but still applies storage and records the
        // token.
        JSONObject json = data.getAppSettings();
        if (json != null) {

            // Each key is copied only when present in the JSON; booleans are read through
            // JsonUtil.optBoolean.
            if (json.has("fresh_animation")) {
                mStorage.putBoolean("fresh_animation", JsonUtil.optBoolean(json, "fresh_animation"));
            }

            if (json.has("global_tips")) {
                // optString turns a nested JSON object into its JSON text, the form the getters
                // parse later. The memo entry is dropped so the next getGlobalTips parses the new
                // text.
                mStorage.putString("global_tips", json.optString("global_tips"));
                mCachedSettings.remove("global_tips");
            }

            if (json.has("device_monitor")) {
                mStorage.putBoolean("device_monitor", JsonUtil.optBoolean(json, "device_monitor"));
            }

            if (json.has("need_pre_load")) {
                mStorage.putBoolean("need_pre_load", JsonUtil.optBoolean(json, "need_pre_load"));
            }

            if (json.has("ad_display_time")) {
                // optInt yields 0 for a non-numeric value: ad_display_time sent as the text x is
                // stored as 0, and getAdDisplayTime then returns 0 rather than its default 3.
                mStorage.putInt("ad_display_time", json.optInt("ad_display_time"));
            }

            if (json.has("app_exceed")) {
                // Same invalidation as global_tips, so the next getExpireInfo parses the new
                // string.
                mStorage.putString("app_exceed", json.optString("app_exceed"));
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
                // Plain strings are not memoized, so there is no cache entry to remove here.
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
                // Dropping the memo also stops callers from getting the old list instance.
                mStorage.putString("tab_data_list", json.optString("tab_data_list"));
                mCachedSettings.remove("tab_data_list");
            }

            if (json.has("show_blur_cover")) {
                mStorage.putBoolean("show_blur_cover", JsonUtil.optBoolean(json, "show_blur_cover"));
            }

            if (json.has("location_time_limit")) {
                mStorage.putInt("location_time_limit", json.optInt("location_time_limit"));
            }

            if (json.has("get_network_timeout")) {
                // Invalidated so the next getNetworkTimeout parses the new JSON with Gson.
                mStorage.putString("get_network_timeout", json.optString("get_network_timeout"));
                mCachedSettings.remove("get_network_timeout");
            }

            if (json.has("use_h265")) {
                // Read back by useH265.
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

            if (json.has("wide_video_resize_by_width")) {
                mStorage.putBoolean("wide_video_resize_by_width", JsonUtil.optBoolean(json, "wide_video_resize_by_width"));
            }

            if (json.has("teen_tab")) {
                mStorage.putBoolean("teen_tab", JsonUtil.optBoolean(json, "teen_tab"));
            }

        }

        // Storage is applied before the token is recorded, so the token marks data whose values
        // were already handed to storage; it is written even when the JSON held none of these
        // keys.
        mStorage.apply();
        metaInfo.setStorageKeyUpdateToken("aweme_settings_host_com.ss.android.ugc.aweme.setting.settings.HostSettings", data.getToken());
    }

    /**
     * Stored boolean, false when the key or storage is missing.
     */
    @Override
    public boolean useH265() {
        mExposedManager.markExposed("use_h265");
        if (ExposedManager.needsReporting("use_h265")) {
            if (iEnsure != null) {
                iEnsure.reportLogException(
                        new Throwable(),
                        "get settings key = use_h265 time = " + ExposedManager.getSettingsUsingTime() +
                                " thread name = " + Thread.currentThread().getName()
                );
            }
        }
        boolean result = false;

        if (mStorage != null && mStorage.contains("use_h265")) {
            result = mStorage.getBoolean("use_h265");
        } else {
            result = false;
        }

        return result;
    }

}
