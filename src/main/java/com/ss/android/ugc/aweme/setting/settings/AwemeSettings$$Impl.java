/*
 * Implements the settings interface by looking up each key in a persistent Storage first, then in
 * the registered Migration sources, then in a fixed or provider-computed default. updateSettings
 * writes server-delivered values into that same storage. Every getter first marks its key as
 * exposed and may log a stack trace with the read time and thread name. Boolean, int and string
 * settings are read from storage on every call. The four object settings are parsed from a JSON
 * string once and memoized in mCachedSettings, and updateSettings evicts that memo per key.
 * Converters, default providers and the migration are built lazily through mInstanceCreator.
 */
package com.ss.android.ugc.aweme.setting.settings;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.news.common.settings.api.Migration;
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
import com.ss.android.ugc.aweme.setting.type.SharedPrefsMigration;
import com.ss.android.ugc.aweme.setting.type.DefaultSingleFlagProvider;
import com.ss.android.ugc.aweme.setting.type.DefaultCarBrandFlagProvider;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * One instance serves all getters. The maps are concurrent, so getters and updateSettings may run
 * on different threads, but Storage writes are not synchronized here.
 */
public class AwemeSettings$$Impl implements AwemeSettings {

  /**
   * Compared in updateSettings with the version recorded for this settings group. A mismatch
   * forces a reload from the local cache, and then this value is recorded.
   */
  private static final int VERSION = -29524062;
  /**
   * Used only by getNetworkTimeout to turn the stored JSON string into a NetworkTimeout.
   */
  private static final Gson GSON = new Gson();

  /**
   * May be null. Every read checks it, and every migration branch also requires it, so with no
   * storage each getter skips both sources and returns its default.
   */
  private Storage mStorage;
  private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();
  private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<>();
  /**
   * Holds the parsed objects for app_exceed, global_tips, get_network_timeout and tab_data_list.
   * ConcurrentHashMap rejects null values, which is why every put below is guarded by a non-null
   * check.
   */
  private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();
  /**
   * Searched in insertion order, and the first migration that contains a key supplies its value.
   * The constructor adds the only entry.
   */
  private final ArrayList<Migration> mMigrations = new ArrayList<>();

  /**
   * Field initializers run before this body, so mInstanceCreator, declared near the end of the
   * class, is already set when the migration is obtained below.
   */
  public AwemeSettings$$Impl(Storage storage) {
    mStorage = storage;
    mExposedManager = ExposedManager.getInstance(GlobalConfig.getContext());
    // May be null when no implementation is registered. Every report below checks for null, so
    // reporting is optional and never blocks a read.
    iEnsure = ServiceManager.getService(IEnsure.class);
    // Registering the migration here makes every getter able to pull legacy values into mStorage
    // on first access.
    mMigrations.add(InstanceCache.obtain(SharedPrefsMigration.class, mInstanceCreator));
  }

  /**
   * Default true comes from the initializer, because the fallback path never reassigns value. For
   * example, with empty storage and no migration holding device_monitor, the call returns true and
   * nothing is written.
   */
  @Override
  public boolean isDeviceMonitor() {
    // Marking the key as exposed before the read records that the setting was consumed, even if a
    // later step throws.
    mExposedManager.markExposed("device_monitor");
    // When the exposure manager asks for reporting, a fresh Throwable supplies the caller's stack,
    // and the message carries the key, the usage time and the thread name.
    if (ExposedManager.needsReporting("device_monitor") && iEnsure != null) {
        iEnsure.reportLogException(new Throwable(), "get settings key = device_monitor" + " time = " + ExposedManager.getSettingsUsingTime() + " thread name = " + Thread.currentThread().getName());
    }
    boolean value = true;
    // Storage wins over migrations. Once a key is stored, no migration is consulted again for it.
    if (mStorage != null && mStorage.contains("device_monitor")) {
      value = mStorage.getBoolean("device_monitor");
    } else {
      // Runs only while storage lacks the key. The first migration that has it copies its value
      // into storage, so every later call takes the storage branch above.
      for (Migration migration : mMigrations) {
        if (migration.contains("device_monitor") && mStorage != null) {
          // JsonUtil.optBoolean reads the legacy entry, so the legacy value need not already be a
          // Java boolean.
          value = (JsonUtil.optBoolean(migration, "device_monitor"));
          mStorage.putBoolean("device_monitor", value);
          // apply persists the copied value right away. Without it, the next call would not find
          // the key in storage and would repeat the migration.
          mStorage.apply();
          return value;
        }
      }
    }
    return value;
  }


  /**
   * Set once in the constructor and used by every getter to record access. It is assumed non-null,
   * since calls on it are unguarded.
   */
  private ExposedManager mExposedManager;
  private IEnsure iEnsure;
  @Override
  public boolean isShowBlurCover() {
    mExposedManager.markExposed("show_blur_cover");
    if (ExposedManager.needsReporting("show_blur_cover") && iEnsure != null) {
        iEnsure.reportLogException(new Throwable(), "get settings key = show_blur_cover" + " time = " + ExposedManager.getSettingsUsingTime() + " thread name = " + Thread.currentThread().getName());
    }
    // Unlike isDeviceMonitor, value gets its default only after the migration loop finds nothing,
    // so the default appears once, in the else branch.
    boolean value;
    if (mStorage != null && mStorage.contains("show_blur_cover")) {
      value = mStorage.getBoolean("show_blur_cover");
    } else {
      for (Migration migration : mMigrations) {
        if (migration.contains("show_blur_cover") && mStorage != null) {
          value = (JsonUtil.optBoolean(migration, "show_blur_cover"));
          mStorage.putBoolean("show_blur_cover", value);
          mStorage.apply();
          return value;
        }
      }
      // Not written to storage, so a later updateSettings or migration entry can still supply a
      // real value.
      value = false;
    }
    return value;
  }

  @Override
  public boolean isNetworkClientSwitch() {
    mExposedManager.markExposed("change_network_client");
    if (ExposedManager.needsReporting("change_network_client") && iEnsure != null) {
        iEnsure.reportLogException(new Throwable(), "get settings key = change_network_client" + " time = " + ExposedManager.getSettingsUsingTime() + " thread name = " + Thread.currentThread().getName());
    }
    boolean value;
    if (mStorage != null && mStorage.contains("change_network_client")) {
      value = mStorage.getBoolean("change_network_client");
    } else {
      for (Migration migration : mMigrations) {
        if (migration.contains("change_network_client") && mStorage != null) {
          value = (JsonUtil.optBoolean(migration, "change_network_client"));
          mStorage.putBoolean("change_network_client", value);
          mStorage.apply();
          return value;
        }
      }
      value = false;
    }
    return value;
  }

  @Override
  public boolean isApmMonitorEnable() {
    mExposedManager.markExposed("apm_monitor_enable");
    if (ExposedManager.needsReporting("apm_monitor_enable") && iEnsure != null) {
        iEnsure.reportLogException(new Throwable(), "get settings key = apm_monitor_enable" + " time = " + ExposedManager.getSettingsUsingTime() + " thread name = " + Thread.currentThread().getName());
    }
    boolean value;
    if (mStorage != null && mStorage.contains("apm_monitor_enable")) {
      value = mStorage.getBoolean("apm_monitor_enable");
    } else {
      for (Migration migration : mMigrations) {
        if (migration.contains("apm_monitor_enable") && mStorage != null) {
          value = (JsonUtil.optBoolean(migration, "apm_monitor_enable"));
          mStorage.putBoolean("apm_monitor_enable", value);
          mStorage.apply();
          return value;
        }
      }
      value = false;
    }
    return value;
  }

  @Override
  public int getTmallPlayerType() {
    mExposedManager.markExposed("tmall_player_type");
    if (ExposedManager.needsReporting("tmall_player_type") && iEnsure != null) {
        iEnsure.reportLogException(new Throwable(), "get settings key = tmall_player_type" + " time = " + ExposedManager.getSettingsUsingTime() + " thread name = " + Thread.currentThread().getName());
    }
    // Ints follow the same order as booleans, but migrations are read with migration.getInt rather
    // than JsonUtil.
    int value;
    if (mStorage != null && mStorage.contains("tmall_player_type")) {
      value = mStorage.getInt("tmall_player_type");
    } else {
      for (Migration migration : mMigrations) {
        if (migration.contains("tmall_player_type") && mStorage != null) {
          value = (migration.getInt("tmall_player_type"));
          mStorage.putInt("tmall_player_type", value);
          mStorage.apply();
          return value;
        }
      }
      // Default 1 when neither storage nor any migration has tmall_player_type.
      value = 1;
    }
    return value;
  }

  @Override
  public boolean useH265() {
    mExposedManager.markExposed("use_h265");
    if (ExposedManager.needsReporting("use_h265") && iEnsure != null) {
        iEnsure.reportLogException(new Throwable(), "get settings key = use_h265" + " time = " + ExposedManager.getSettingsUsingTime() + " thread name = " + Thread.currentThread().getName());
    }
    boolean value;
    if (mStorage != null && mStorage.contains("use_h265")) {
      value = mStorage.getBoolean("use_h265");
    } else {
      for (Migration migration : mMigrations) {
        if (migration.contains("use_h265") && mStorage != null) {
          value = (JsonUtil.optBoolean(migration, "use_h265"));
          mStorage.putBoolean("use_h265", value);
          mStorage.apply();
          return value;
        }
      }
      value = false;
    }
    return value;
  }

  @Override
  public int getXiaoduPlayerType() {
    mExposedManager.markExposed("xiaodu_player_type");
    if (ExposedManager.needsReporting("xiaodu_player_type") && iEnsure != null) {
        iEnsure.reportLogException(new Throwable(), "get settings key = xiaodu_player_type" + " time = " + ExposedManager.getSettingsUsingTime() + " thread name = " + Thread.currentThread().getName());
    }
    int value;
    if (mStorage != null && mStorage.contains("xiaodu_player_type")) {
      value = mStorage.getInt("xiaodu_player_type");
    } else {
      for (Migration migration : mMigrations) {
        if (migration.contains("xiaodu_player_type") && mStorage != null) {
          value = (migration.getInt("xiaodu_player_type"));
          mStorage.putInt("xiaodu_player_type", value);
          mStorage.apply();
          return value;
        }
      }
      // Default 0, the only int setting here whose fallback is zero.
      value = 0;
    }
    return value;
  }

  @Override
  public boolean showLightModeSwitch() {
    mExposedManager.markExposed("show_light_mode_switch");
    if (ExposedManager.needsReporting("show_light_mode_switch") && iEnsure != null) {
        iEnsure.reportLogException(new Throwable(), "get settings key = show_light_mode_switch" + " time = " + ExposedManager.getSettingsUsingTime() + " thread name = " + Thread.currentThread().getName());
    }
    boolean value;
    if (mStorage != null && mStorage.contains("show_light_mode_switch")) {
      value = mStorage.getBoolean("show_light_mode_switch");
    } else {
      for (Migration migration : mMigrations) {
        if (migration.contains("show_light_mode_switch") && mStorage != null) {
          value = (JsonUtil.optBoolean(migration, "show_light_mode_switch"));
          mStorage.putBoolean("show_light_mode_switch", value);
          mStorage.apply();
          return value;
        }
      }
      // The provider is obtained only to ensure an instance exists. The value comes from its
      // static computeAnyOfThreeFlagsDefault, which is evaluated again on every call that reaches
      // this point, because the result is never stored.
      InstanceCache.obtain(DefaultAnyOfThreeFlagsProvider.class, mInstanceCreator);
      value = DefaultAnyOfThreeFlagsProvider.computeAnyOfThreeFlagsDefault();
    }
    return value;
  }

  @Override
  public int getExoPreloadSize() {
    mExposedManager.markExposed("exo_preload");
    if (ExposedManager.needsReporting("exo_preload") && iEnsure != null) {
        iEnsure.reportLogException(new Throwable(), "get settings key = exo_preload" + " time = " + ExposedManager.getSettingsUsingTime() + " thread name = " + Thread.currentThread().getName());
    }
    int value;
    if (mStorage != null && mStorage.contains("exo_preload")) {
      value = mStorage.getInt("exo_preload");
    } else {
      for (Migration migration : mMigrations) {
        if (migration.contains("exo_preload") && mStorage != null) {
          value = (migration.getInt("exo_preload"));
          mStorage.putInt("exo_preload", value);
          mStorage.apply();
          return value;
        }
      }
      // Although a provider is obtained, the fallback is the fixed 512 on the next line, and it is
      // returned without being cached or stored.
      InstanceCache.obtain(DefaultIntProvider.class, mInstanceCreator);
      value = 512;
    }
    return value;
  }

  @Override
  public String forceWarningTipCloseCidList() {
    mExposedManager.markExposed("warning_tip_force_close");
    if (ExposedManager.needsReporting("warning_tip_force_close") && iEnsure != null) {
        iEnsure.reportLogException(new Throwable(), "get settings key = warning_tip_force_close" + " time = " + ExposedManager.getSettingsUsingTime() + " thread name = " + Thread.currentThread().getName());
    }
    // Empty-string default set up front. A stored value, including an empty one, replaces it.
    String value = "";
    if (mStorage != null && mStorage.contains("warning_tip_force_close")) {
      value = mStorage.getString("warning_tip_force_close");
    } else {
      for (Migration migration : mMigrations) {
        if (migration.contains("warning_tip_force_close") && mStorage != null) {
          value = (migration.getString("warning_tip_force_close"));
          mStorage.putString("warning_tip_force_close", value);
          mStorage.apply();
          return value;
        }
      }
    }
    return value;
  }

  @Override
  public boolean isColdBootCacheEnabled() {
    mExposedManager.markExposed("cold_boot_cache");
    if (ExposedManager.needsReporting("cold_boot_cache") && iEnsure != null) {
        iEnsure.reportLogException(new Throwable(), "get settings key = cold_boot_cache" + " time = " + ExposedManager.getSettingsUsingTime() + " thread name = " + Thread.currentThread().getName());
    }
    boolean value;
    if (mStorage != null && mStorage.contains("cold_boot_cache")) {
      value = mStorage.getBoolean("cold_boot_cache");
    } else {
      for (Migration migration : mMigrations) {
        if (migration.contains("cold_boot_cache") && mStorage != null) {
          value = (JsonUtil.optBoolean(migration, "cold_boot_cache"));
          mStorage.putBoolean("cold_boot_cache", value);
          mStorage.apply();
          return value;
        }
      }
      value = false;
    }
    return value;
  }

  @Override
  public boolean isFreshAnimation() {
    mExposedManager.markExposed("fresh_animation");
    if (ExposedManager.needsReporting("fresh_animation") && iEnsure != null) {
        iEnsure.reportLogException(new Throwable(), "get settings key = fresh_animation" + " time = " + ExposedManager.getSettingsUsingTime() + " thread name = " + Thread.currentThread().getName());
    }
    boolean value;
    if (mStorage != null && mStorage.contains("fresh_animation")) {
      value = mStorage.getBoolean("fresh_animation");
    } else {
      for (Migration migration : mMigrations) {
        if (migration.contains("fresh_animation") && mStorage != null) {
          value = (JsonUtil.optBoolean(migration, "fresh_animation"));
          mStorage.putBoolean("fresh_animation", value);
          mStorage.apply();
          return value;
        }
      }
      value = false;
    }
    return value;
  }

  /**
   * Resolution order is the in-memory memo, then storage, then migrations, then the default.
   * Parsed results, and defaults too, go into mCachedSettings, so later calls skip parsing until
   * updateSettings evicts app_exceed.
   */
  @Override
  public ExpireInfo getExpireInfo() {
    mExposedManager.markExposed("app_exceed");
    if (ExposedManager.needsReporting("app_exceed") && iEnsure != null) {
        iEnsure.reportLogException(new Throwable(), "get settings key = app_exceed" + " time = " + ExposedManager.getSettingsUsingTime() + " thread name = " + Thread.currentThread().getName());
    }
    ExpireInfo value;
    if (mCachedSettings.containsKey("app_exceed")) {
      value = (ExpireInfo)mCachedSettings.get("app_exceed");
      // A null here can occur if updateSettings removes the key between containsKey and get. A
      // fresh default is returned and reported, but it is not cached.
      if (value == null) {
        DefaultExpireInfo defaultExpireInfo = InstanceCache.obtain(DefaultExpireInfo.class, mInstanceCreator);
        value = defaultExpireInfo.create();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null app_exceed");
        }
      }
    } else {
      if (mStorage != null && mStorage.contains("app_exceed")) {
        String str = mStorage.getString("app_exceed");
        // ExpireInfoConverter turns the stored string into an ExpireInfo. Any exception falls
        // through to the default and is reported with the offending string.
        ExpireInfoConverter converter = InstanceCache.obtain(ExpireInfoConverter.class, mInstanceCreator);
        try {
          value = converter.to(str);
        } catch (Exception e) {
          DefaultExpireInfo defaultExpireInfo = InstanceCache.obtain(DefaultExpireInfo.class, mInstanceCreator);
          value = defaultExpireInfo.create();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere(e, "gson from json error"+str);
          }
          e.printStackTrace();
        }
      } else {
        // In the migration path the raw string is stored before parsing, so a string that fails to
        // parse stays in storage and fails again on the next uncached call.
        for (Migration migration : mMigrations) {
          if (migration.contains("app_exceed") && mStorage != null) {
            String str = migration.getString("app_exceed");
            mStorage.putString("app_exceed", str);
            mStorage.apply();
            ExpireInfoConverter converter = InstanceCache.obtain(ExpireInfoConverter.class, mInstanceCreator);
            try {
              value = converter.to(str);
            } catch (Exception e) {
              DefaultExpireInfo defaultExpireInfo = InstanceCache.obtain(DefaultExpireInfo.class, mInstanceCreator);
              value = defaultExpireInfo.create();
              if (iEnsure != null) {
                iEnsure.ensureNotReachHere(e, "gson from json error"+str);
              }
              e.printStackTrace();
            }
            // This branch caches and returns on its own, so the shared caching block after the
            // if/else is never reached from a migration hit.
            if (value != null) {
              mCachedSettings.put("app_exceed", value);
            } else {
              DefaultExpireInfo defaultExpireInfo = InstanceCache.obtain(DefaultExpireInfo.class, mInstanceCreator);
              value = defaultExpireInfo.create();
              if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null str = "+str);
              }
            }
            return value;
          }
        }
        // No source has app_exceed. The default is created and then cached below, so later calls
        // return this same instance rather than building a new one.
        DefaultExpireInfo defaultExpireInfo = InstanceCache.obtain(DefaultExpireInfo.class, mInstanceCreator);
        value = defaultExpireInfo.create();
      }
      // The null check keeps the ConcurrentHashMap from throwing, and it substitutes a fresh
      // default if the converter returned null.
      if (value != null) {
        mCachedSettings.put("app_exceed", value);
      } else {
        DefaultExpireInfo defaultExpireInfo = InstanceCache.obtain(DefaultExpireInfo.class, mInstanceCreator);
        value = defaultExpireInfo.create();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null key = app_exceed");
        }
      }
    }
    return value;
  }

  @Override
  public String getRifleSettings() {
    mExposedManager.markExposed("commercial_rifle_settings");
    if (ExposedManager.needsReporting("commercial_rifle_settings") && iEnsure != null) {
        iEnsure.reportLogException(new Throwable(), "get settings key = commercial_rifle_settings" + " time = " + ExposedManager.getSettingsUsingTime() + " thread name = " + Thread.currentThread().getName());
    }
    String value;
    if (mStorage != null && mStorage.contains("commercial_rifle_settings")) {
      value = mStorage.getString("commercial_rifle_settings");
    } else {
      for (Migration migration : mMigrations) {
        if (migration.contains("commercial_rifle_settings") && mStorage != null) {
          value = (migration.getString("commercial_rifle_settings"));
          mStorage.putString("commercial_rifle_settings", value);
          mStorage.apply();
          return value;
        }
      }
      // Empty-string default, assigned only after the migration loop.
      value = "";
    }
    return value;
  }

  @Override
  public TabSettings getGlobalTips() {
    mExposedManager.markExposed("global_tips");
    if (ExposedManager.needsReporting("global_tips") && iEnsure != null) {
        iEnsure.reportLogException(new Throwable(), "get settings key = global_tips" + " time = " + ExposedManager.getSettingsUsingTime() + " thread name = " + Thread.currentThread().getName());
    }
    // Same memo, storage, migration and default order as getExpireInfo. Parsing goes through the
    // static ObjectSettingConverter.parseEntry, and the default comes from the static
    // DefaultPromptTextsProvider.buildDefaultPromptTexts.
    TabSettings value;
    if (mCachedSettings.containsKey("global_tips")) {
      value = (TabSettings)mCachedSettings.get("global_tips");
      if (value == null) {
        InstanceCache.obtain(DefaultPromptTextsProvider.class, mInstanceCreator);
        value = DefaultPromptTextsProvider.buildDefaultPromptTexts();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null global_tips");
        }
      }
    } else {
      if (mStorage != null && mStorage.contains("global_tips")) {
        String str = mStorage.getString("global_tips");
        // The returned converter instance is not used. Parsing happens through the static method
        // below.
        InstanceCache.obtain(ObjectSettingConverter.class, mInstanceCreator);
        try {
          value = ObjectSettingConverter.parseEntry(str);
        } catch (Exception e) {
          InstanceCache.obtain(DefaultPromptTextsProvider.class, mInstanceCreator);
          value = DefaultPromptTextsProvider.buildDefaultPromptTexts();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere(e, "gson from json error"+str);
          }
          e.printStackTrace();
        }
      } else {
        for (Migration migration : mMigrations) {
          if (migration.contains("global_tips") && mStorage != null) {
            String str = migration.getString("global_tips");
            mStorage.putString("global_tips", str);
            mStorage.apply();
            InstanceCache.obtain(ObjectSettingConverter.class, mInstanceCreator);
            try {
              value = ObjectSettingConverter.parseEntry(str);
            } catch (Exception e) {
              InstanceCache.obtain(DefaultPromptTextsProvider.class, mInstanceCreator);
              value = DefaultPromptTextsProvider.buildDefaultPromptTexts();
              if (iEnsure != null) {
                iEnsure.ensureNotReachHere(e, "gson from json error"+str);
              }
              e.printStackTrace();
            }
            if (value != null) {
              mCachedSettings.put("global_tips", value);
            } else {
              InstanceCache.obtain(DefaultPromptTextsProvider.class, mInstanceCreator);
              value = DefaultPromptTextsProvider.buildDefaultPromptTexts();
              if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null str = "+str);
              }
            }
            return value;
          }
        }
        // The built default is cached below, so repeated calls share one TabSettings until
        // global_tips is updated.
        InstanceCache.obtain(DefaultPromptTextsProvider.class, mInstanceCreator);
        value = DefaultPromptTextsProvider.buildDefaultPromptTexts();
      }
      if (value != null) {
        mCachedSettings.put("global_tips", value);
      } else {
        InstanceCache.obtain(DefaultPromptTextsProvider.class, mInstanceCreator);
        value = DefaultPromptTextsProvider.buildDefaultPromptTexts();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null key = global_tips");
        }
      }
    }
    return value;
  }

  @Override
  public boolean getNeedPreLoad() {
    mExposedManager.markExposed("need_pre_load");
    if (ExposedManager.needsReporting("need_pre_load") && iEnsure != null) {
        iEnsure.reportLogException(new Throwable(), "get settings key = need_pre_load" + " time = " + ExposedManager.getSettingsUsingTime() + " thread name = " + Thread.currentThread().getName());
    }
    // Default true, like device_monitor, which makes this the second boolean that starts enabled.
    boolean value = true;
    if (mStorage != null && mStorage.contains("need_pre_load")) {
      value = mStorage.getBoolean("need_pre_load");
    } else {
      for (Migration migration : mMigrations) {
        if (migration.contains("need_pre_load") && mStorage != null) {
          value = (JsonUtil.optBoolean(migration, "need_pre_load"));
          mStorage.putBoolean("need_pre_load", value);
          mStorage.apply();
          return value;
        }
      }
    }
    return value;
  }

  @Override
  public String getTrackSDKSettings() {
    mExposedManager.markExposed("track_sdk_settings");
    if (ExposedManager.needsReporting("track_sdk_settings") && iEnsure != null) {
        iEnsure.reportLogException(new Throwable(), "get settings key = track_sdk_settings" + " time = " + ExposedManager.getSettingsUsingTime() + " thread name = " + Thread.currentThread().getName());
    }
    String value = "";
    if (mStorage != null && mStorage.contains("track_sdk_settings")) {
      value = mStorage.getString("track_sdk_settings");
    } else {
      for (Migration migration : mMigrations) {
        if (migration.contains("track_sdk_settings") && mStorage != null) {
          value = (migration.getString("track_sdk_settings"));
          mStorage.putString("track_sdk_settings", value);
          mStorage.apply();
          return value;
        }
      }
    }
    return value;
  }

  @Override
  public boolean isTTPlayerEnabled() {
    mExposedManager.markExposed("ttplayer_enabled");
    if (ExposedManager.needsReporting("ttplayer_enabled") && iEnsure != null) {
        iEnsure.reportLogException(new Throwable(), "get settings key = ttplayer_enabled" + " time = " + ExposedManager.getSettingsUsingTime() + " thread name = " + Thread.currentThread().getName());
    }
    boolean value;
    if (mStorage != null && mStorage.contains("ttplayer_enabled")) {
      value = mStorage.getBoolean("ttplayer_enabled");
    } else {
      for (Migration migration : mMigrations) {
        if (migration.contains("ttplayer_enabled") && mStorage != null) {
          value = (JsonUtil.optBoolean(migration, "ttplayer_enabled"));
          mStorage.putBoolean("ttplayer_enabled", value);
          mStorage.apply();
          return value;
        }
      }
      // The fallback is computed by DefaultCarBrandFlagProvider each time storage and migrations
      // lack the key, and it is never persisted.
      InstanceCache.obtain(DefaultCarBrandFlagProvider.class, mInstanceCreator);
      value = DefaultCarBrandFlagProvider.computeDefaultCarBrandFlag();
    }
    return value;
  }

  @Override
  public boolean isHardwareDecodeEnabeld() {
    mExposedManager.markExposed("hardware_decode_enabled");
    if (ExposedManager.needsReporting("hardware_decode_enabled") && iEnsure != null) {
        iEnsure.reportLogException(new Throwable(), "get settings key = hardware_decode_enabled" + " time = " + ExposedManager.getSettingsUsingTime() + " thread name = " + Thread.currentThread().getName());
    }
    boolean value;
    if (mStorage != null && mStorage.contains("hardware_decode_enabled")) {
      value = mStorage.getBoolean("hardware_decode_enabled");
    } else {
      for (Migration migration : mMigrations) {
        if (migration.contains("hardware_decode_enabled") && mStorage != null) {
          value = (JsonUtil.optBoolean(migration, "hardware_decode_enabled"));
          mStorage.putBoolean("hardware_decode_enabled", value);
          mStorage.apply();
          return value;
        }
      }
      // The fallback comes from DefaultSingleFlagProvider's static method, not from a constant.
      InstanceCache.obtain(DefaultSingleFlagProvider.class, mInstanceCreator);
      value = DefaultSingleFlagProvider.computeDefaultSingleFlag();
    }
    return value;
  }

  @Override
  public int getAdDisplayTime() {
    mExposedManager.markExposed("ad_display_time");
    if (ExposedManager.needsReporting("ad_display_time") && iEnsure != null) {
        iEnsure.reportLogException(new Throwable(), "get settings key = ad_display_time" + " time = " + ExposedManager.getSettingsUsingTime() + " thread name = " + Thread.currentThread().getName());
    }
    // Default 3 applies only when neither storage nor any migration has ad_display_time.
    int value = 3;
    if (mStorage != null && mStorage.contains("ad_display_time")) {
      value = mStorage.getInt("ad_display_time");
    } else {
      for (Migration migration : mMigrations) {
        if (migration.contains("ad_display_time") && mStorage != null) {
          value = (migration.getInt("ad_display_time"));
          mStorage.putInt("ad_display_time", value);
          mStorage.apply();
          return value;
        }
      }
    }
    return value;
  }

  @Override
  public int getMultipleClickTimeInterval() {
    mExposedManager.markExposed("multiple_click_time_interval");
    if (ExposedManager.needsReporting("multiple_click_time_interval") && iEnsure != null) {
        iEnsure.reportLogException(new Throwable(), "get settings key = multiple_click_time_interval" + " time = " + ExposedManager.getSettingsUsingTime() + " thread name = " + Thread.currentThread().getName());
    }
    // Default 500 applies only when neither storage nor any migration has
    // multiple_click_time_interval.
    int value = 500;
    if (mStorage != null && mStorage.contains("multiple_click_time_interval")) {
      value = mStorage.getInt("multiple_click_time_interval");
    } else {
      for (Migration migration : mMigrations) {
        if (migration.contains("multiple_click_time_interval") && mStorage != null) {
          value = (migration.getInt("multiple_click_time_interval"));
          mStorage.putInt("multiple_click_time_interval", value);
          mStorage.apply();
          return value;
        }
      }
    }
    return value;
  }

  @Override
  public int getLocationTimeLimit() {
    mExposedManager.markExposed("location_time_limit");
    if (ExposedManager.needsReporting("location_time_limit") && iEnsure != null) {
        iEnsure.reportLogException(new Throwable(), "get settings key = location_time_limit" + " time = " + ExposedManager.getSettingsUsingTime() + " thread name = " + Thread.currentThread().getName());
    }
    // Default 3000 applies only when neither storage nor any migration has location_time_limit.
    int value = 3000;
    if (mStorage != null && mStorage.contains("location_time_limit")) {
      value = mStorage.getInt("location_time_limit");
    } else {
      for (Migration migration : mMigrations) {
        if (migration.contains("location_time_limit") && mStorage != null) {
          value = (migration.getInt("location_time_limit"));
          mStorage.putInt("location_time_limit", value);
          mStorage.apply();
          return value;
        }
      }
    }
    return value;
  }

  /**
   * Same memo, storage, migration and default order as the other object settings, but parsing uses
   * Gson directly instead of a dedicated converter.
   */
  @Override
  public NetworkTimeout getNetworkTimeout() {
    mExposedManager.markExposed("get_network_timeout");
    if (ExposedManager.needsReporting("get_network_timeout") && iEnsure != null) {
        iEnsure.reportLogException(new Throwable(), "get settings key = get_network_timeout" + " time = " + ExposedManager.getSettingsUsingTime() + " thread name = " + Thread.currentThread().getName());
    }
    NetworkTimeout value;
    if (mCachedSettings.containsKey("get_network_timeout")) {
      value = (NetworkTimeout)mCachedSettings.get("get_network_timeout");
      if (value == null) {
        InstanceCache.obtain(NetworkTimeoutProvider.class, mInstanceCreator);
        value = NetworkTimeoutProvider.createDefault();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null get_network_timeout");
        }
      }
    } else {
      if (mStorage != null && mStorage.contains("get_network_timeout")) {
        String str = mStorage.getString("get_network_timeout");
        try {
          // The anonymous TypeToken subclass captures NetworkTimeout as the target type. A
          // malformed string throws and falls back to NetworkTimeoutProvider.createDefault().
          value = GSON.fromJson(str, new com.google.gson.reflect.TypeToken<NetworkTimeout>() {}.getType());
        } catch (Exception e) {
          InstanceCache.obtain(NetworkTimeoutProvider.class, mInstanceCreator);
          value = NetworkTimeoutProvider.createDefault();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere(e, "gson from json error"+str);
          }
          e.printStackTrace();
        }
      } else {
        for (Migration migration : mMigrations) {
          if (migration.contains("get_network_timeout") && mStorage != null) {
            String str = migration.getString("get_network_timeout");
            mStorage.putString("get_network_timeout", str);
            mStorage.apply();
            try {
              value = GSON.fromJson(str, new com.google.gson.reflect.TypeToken<NetworkTimeout>() {}.getType());
            } catch (Exception e) {
              InstanceCache.obtain(NetworkTimeoutProvider.class, mInstanceCreator);
              value = NetworkTimeoutProvider.createDefault();
              if (iEnsure != null) {
                iEnsure.ensureNotReachHere(e, "gson from json error"+str);
              }
              e.printStackTrace();
            }
            if (value != null) {
              mCachedSettings.put("get_network_timeout", value);
            } else {
              InstanceCache.obtain(NetworkTimeoutProvider.class, mInstanceCreator);
              value = NetworkTimeoutProvider.createDefault();
              if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null str = "+str);
              }
            }
            return value;
          }
        }
        // The default is cached below, so later calls return it without recomputing until
        // get_network_timeout is updated.
        InstanceCache.obtain(NetworkTimeoutProvider.class, mInstanceCreator);
        value = NetworkTimeoutProvider.createDefault();
      }
      if (value != null) {
        mCachedSettings.put("get_network_timeout", value);
      } else {
        InstanceCache.obtain(NetworkTimeoutProvider.class, mInstanceCreator);
        value = NetworkTimeoutProvider.createDefault();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null key = get_network_timeout");
        }
      }
    }
    return value;
  }

  @Override
  public ArrayList<CarplayTabInfo> getTabDataList() {
    mExposedManager.markExposed("tab_data_list");
    if (ExposedManager.needsReporting("tab_data_list") && iEnsure != null) {
        iEnsure.reportLogException(new Throwable(), "get settings key = tab_data_list" + " time = " + ExposedManager.getSettingsUsingTime() + " thread name = " + Thread.currentThread().getName());
    }
    // The value is an ArrayList<CarplayTabInfo>. Casting from the cache is unchecked, because the
    // map stores Object.
    ArrayList<CarplayTabInfo> value;
    if (mCachedSettings.containsKey("tab_data_list")) {
      value = (ArrayList<CarplayTabInfo>)mCachedSettings.get("tab_data_list");
      if (value == null) {
        DefaultCarplayTabInfo defaultCarplayTabInfo = InstanceCache.obtain(DefaultCarplayTabInfo.class, mInstanceCreator);
        value = defaultCarplayTabInfo.create();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null tab_data_list");
        }
      }
    } else {
      if (mStorage != null && mStorage.contains("tab_data_list")) {
        String str = mStorage.getString("tab_data_list");
        CarplayTabInfoConverter converter = InstanceCache.obtain(CarplayTabInfoConverter.class, mInstanceCreator);
        try {
          // CarplayTabInfoConverter turns the JSON string into the list. If it returns null, the
          // caching step below substitutes a default list.
          value = converter.to(str);
        } catch (Exception e) {
          DefaultCarplayTabInfo defaultCarplayTabInfo = InstanceCache.obtain(DefaultCarplayTabInfo.class, mInstanceCreator);
          value = defaultCarplayTabInfo.create();
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere(e, "gson from json error"+str);
          }
          e.printStackTrace();
        }
      } else {
        for (Migration migration : mMigrations) {
          if (migration.contains("tab_data_list") && mStorage != null) {
            String str = migration.getString("tab_data_list");
            mStorage.putString("tab_data_list", str);
            mStorage.apply();
            CarplayTabInfoConverter converter = InstanceCache.obtain(CarplayTabInfoConverter.class, mInstanceCreator);
            try {
              value = converter.to(str);
            } catch (Exception e) {
              DefaultCarplayTabInfo defaultCarplayTabInfo = InstanceCache.obtain(DefaultCarplayTabInfo.class, mInstanceCreator);
              value = defaultCarplayTabInfo.create();
              if (iEnsure != null) {
                iEnsure.ensureNotReachHere(e, "gson from json error"+str);
              }
              e.printStackTrace();
            }
            if (value != null) {
              mCachedSettings.put("tab_data_list", value);
            } else {
              DefaultCarplayTabInfo defaultCarplayTabInfo = InstanceCache.obtain(DefaultCarplayTabInfo.class, mInstanceCreator);
              value = defaultCarplayTabInfo.create();
              if (iEnsure != null) {
                iEnsure.ensureNotReachHere("value == null str = "+str);
              }
            }
            return value;
          }
        }
        // With no stored or migrated list, a default list from DefaultCarplayTabInfo is cached and
        // shared by later calls.
        DefaultCarplayTabInfo defaultCarplayTabInfo = InstanceCache.obtain(DefaultCarplayTabInfo.class, mInstanceCreator);
        value = defaultCarplayTabInfo.create();
      }
      if (value != null) {
        mCachedSettings.put("tab_data_list", value);
      } else {
        DefaultCarplayTabInfo defaultCarplayTabInfo = InstanceCache.obtain(DefaultCarplayTabInfo.class, mInstanceCreator);
        value = defaultCarplayTabInfo.create();
        if (iEnsure != null) {
          iEnsure.ensureNotReachHere("value == null key = tab_data_list");
        }
      }
    }
    return value;
  }

  /**
   * Writes one batch of server values into storage. When settingsData is null, it first decides
   * whether to load locally cached data instead. If no data results, nothing is written.
   */
  @Override
  public void updateSettings(SettingsData settingsData) {
    MetaInfo metaInfo = MetaInfo.getInstance(GlobalConfig.getContext());
    if (settingsData == null) {
      // A version mismatch means this group's stored layout may differ, so local data is reloaded
      // and VERSION is recorded.
      if (VERSION != metaInfo.getSettingsVersion("aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings")) {
        String keyString = "";
        settingsData = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData(keyString);
        try {
          // In single shared-preferences mode, the version is recorded only when local data was
          // found, so a missing cache leaves the mismatch in place and the next call retries the
          // reload.
          if (ExposedManager.isUseOneSpForAppSettingsStatic()) {
            if (settingsData != null) {
              metaInfo.setSettingsVersion("aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings", VERSION);
            }
          } else {
            metaInfo.setSettingsVersion("aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings", VERSION);
          }
        } catch (Throwable e) {
          // If the mode check throws, the version is still recorded when data was loaded, and the
          // error is reported.
          if (settingsData != null) {
            metaInfo.setSettingsVersion("aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings", VERSION);
          }
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere(e, "isUseOneSpForAppSettingsStatic error");
          }
        }
      } else if (metaInfo.needUpdate("aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings", "")) {
        settingsData = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("");
      } else {
        try {
          // Otherwise, single shared-preferences mode loads local data once and then marks the
          // migration done, so later null calls skip this step.
          if (settingsData == null && ExposedManager.isUseOneSpForAppSettingsStatic() && !metaInfo.isOneSpMigrateDone("aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings")) {
            settingsData = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("");
            metaInfo.setOneSpMigrateDone("aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings");
          }
        } catch (Throwable e) {
          if (iEnsure != null) {
            iEnsure.ensureNotReachHere(e, "isUseOneSpForAppSettingsStatic error");
          }
        }
      }
    }
    // Only keys present in the app settings JSON are written, and absent keys keep their stored
    // values. For example, data containing only {"use_h265": true} changes use_h265 and nothing
    // else.
    if (settingsData != null && mStorage != null) {
      JSONObject jsonObject = settingsData.getAppSettings();
      if (jsonObject != null) {
        if (jsonObject.has("fresh_animation")) {
          mStorage.putBoolean("fresh_animation", JsonUtil.optBoolean(jsonObject, "fresh_animation"));
        }
      
        if (jsonObject.has("global_tips")) {
          mStorage.putString("global_tips", jsonObject.optString("global_tips"));
          // Object settings are memoized, so their cache entry is removed and the next getter
          // reparses the new string. Primitive settings need no eviction, because they are read
          // from storage on every call.
          mCachedSettings.remove("global_tips");
        }
      
        if (jsonObject.has("device_monitor")) {
          mStorage.putBoolean("device_monitor", JsonUtil.optBoolean(jsonObject, "device_monitor"));
        }
      
        if (jsonObject.has("need_pre_load")) {
          mStorage.putBoolean("need_pre_load", JsonUtil.optBoolean(jsonObject, "need_pre_load"));
        }
      
        if (jsonObject.has("ad_display_time")) {
          // org.json optInt yields 0 for a value that cannot be read as a number, so such a
          // payload stores 0.
          mStorage.putInt("ad_display_time", jsonObject.optInt("ad_display_time"));
        }
      
        if (jsonObject.has("app_exceed")) {
          mStorage.putString("app_exceed", jsonObject.optString("app_exceed"));
          mCachedSettings.remove("app_exceed");
        }
      
        if (jsonObject.has("ttplayer_enabled")) {
          mStorage.putBoolean("ttplayer_enabled", JsonUtil.optBoolean(jsonObject, "ttplayer_enabled"));
        }
      
        if (jsonObject.has("hardware_decode_enabled")) {
          mStorage.putBoolean("hardware_decode_enabled", JsonUtil.optBoolean(jsonObject, "hardware_decode_enabled"));
        }
      
        if (jsonObject.has("change_network_client")) {
          mStorage.putBoolean("change_network_client", JsonUtil.optBoolean(jsonObject, "change_network_client"));
        }
      
        if (jsonObject.has("exo_preload")) {
          mStorage.putInt("exo_preload", jsonObject.optInt("exo_preload"));
        }
      
        if (jsonObject.has("warning_tip_force_close")) {
          mStorage.putString("warning_tip_force_close", jsonObject.optString("warning_tip_force_close"));
        }
      
        if (jsonObject.has("apm_monitor_enable")) {
          mStorage.putBoolean("apm_monitor_enable", JsonUtil.optBoolean(jsonObject, "apm_monitor_enable"));
        }
      
        if (jsonObject.has("commercial_rifle_settings")) {
          mStorage.putString("commercial_rifle_settings", jsonObject.optString("commercial_rifle_settings"));
        }
      
        if (jsonObject.has("track_sdk_settings")) {
          mStorage.putString("track_sdk_settings", jsonObject.optString("track_sdk_settings"));
        }
      
        if (jsonObject.has("multiple_click_time_interval")) {
          mStorage.putInt("multiple_click_time_interval", jsonObject.optInt("multiple_click_time_interval"));
        }
      
        if (jsonObject.has("cold_boot_cache")) {
          mStorage.putBoolean("cold_boot_cache", JsonUtil.optBoolean(jsonObject, "cold_boot_cache"));
        }
      
        if (jsonObject.has("tab_data_list")) {
          mStorage.putString("tab_data_list", jsonObject.optString("tab_data_list"));
          mCachedSettings.remove("tab_data_list");
        }
      
        if (jsonObject.has("show_blur_cover")) {
          mStorage.putBoolean("show_blur_cover", JsonUtil.optBoolean(jsonObject, "show_blur_cover"));
        }
      
        if (jsonObject.has("location_time_limit")) {
          mStorage.putInt("location_time_limit", jsonObject.optInt("location_time_limit"));
        }
      
        if (jsonObject.has("get_network_timeout")) {
          mStorage.putString("get_network_timeout", jsonObject.optString("get_network_timeout"));
          mCachedSettings.remove("get_network_timeout");
        }
      
        if (jsonObject.has("use_h265")) {
          mStorage.putBoolean("use_h265", JsonUtil.optBoolean(jsonObject, "use_h265"));
        }
      
        if (jsonObject.has("show_light_mode_switch")) {
          mStorage.putBoolean("show_light_mode_switch", JsonUtil.optBoolean(jsonObject, "show_light_mode_switch"));
        }
      
        if (jsonObject.has("tmall_player_type")) {
          mStorage.putInt("tmall_player_type", jsonObject.optInt("tmall_player_type"));
        }
      
        if (jsonObject.has("xiaodu_player_type")) {
          mStorage.putInt("xiaodu_player_type", jsonObject.optInt("xiaodu_player_type"));
        }
      
      }
      // One apply after all puts persists the batch together. The token is then recorded for this
      // group, and the token is recorded even if the JSON object was null.
      mStorage.apply();
      metaInfo.setStorageKeyUpdateToken("aweme_settings_com.ss.android.ugc.aweme.setting.settings.AwemeSettings", settingsData.getToken());
    }
  }
  /**
   * Factory that InstanceCache.obtain calls to build helper objects. Each listed class is
   * constructed with its no-argument constructor. A new converter, provider or migration class
   * needs its own branch here.
   */
  private final InstanceCreator mInstanceCreator = new InstanceCreator() {
    @Override
    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> cls) {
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
      if (cls == SharedPrefsMigration.class) {
        return (T) new SharedPrefsMigration();
      }
      // Any class not listed yields null, and a caller that dereferences the result would then
      // fail, as the converter and DefaultExpireInfo callers do.
      return null;
    }
  };
}
