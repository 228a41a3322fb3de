/*
 * Backs the two boolean settings keys with a Storage. Each getter marks the key exposed, may
 * report a stack trace for the read, then reads Storage, falls back to the registered migration
 * (copying its value into Storage), and finally to the default provider. updateSettings writes
 * keys present in new settings data into Storage, and when given null uses MetaInfo's stored
 * version and update state to decide whether to load the locally cached settings first. With a
 * null Storage the getters skip both Storage and migrations and return the default.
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

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ABAwemeSettings$$Impl implements ABAwemeSettings {

	/**
	 * Compared with the version MetaInfo recorded for this storage key; a mismatch makes
	 * updateSettings(null) load local cached data.
	 */
	private static final int VERSION = 788053437;

	private static final Gson GSON = new Gson();

	private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();

	private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<>();

	private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();

	/**
	 * Holds the single SharedPrefsMigration added in the constructor; getters consult it only when
	 * Storage lacks a key.
	 */
	private final ArrayList<Migration> mMigrations = new ArrayList<>();

	private Storage mStorage;

	/**
	 * Builds a new instance for each class it recognizes and returns null for any other;
	 * InstanceCache.obtain calls it for the default provider and the migration.
	 */
	private final InstanceCreator mInstanceCreator = new InstanceCreator() {
		@SuppressWarnings("unchecked")
		@Override
		public final <T> T create(Class<T> cls) {
			if (cls == com.ss.android.ugc.aweme.setting.type.DefaultAnyOfFiveFlagsProvider.class) {
				return (T) new com.ss.android.ugc.aweme.setting.type.DefaultAnyOfFiveFlagsProvider();
			}
			if (cls == com.ss.android.ugc.aweme.setting.type.DefaultAnyOfFiveFlagsProvider.class) {
				return (T) new com.ss.android.ugc.aweme.setting.type.DefaultAnyOfFiveFlagsProvider();
			}
			if (cls == com.ss.android.ugc.aweme.setting.type.SharedPrefsMigration.class) {
				return (T) new com.ss.android.ugc.aweme.setting.type.SharedPrefsMigration();
			}
			return null;
		}
	};

	private ExposedManager mExposedManager;
	private IEnsure iEnsure;

	public ABAwemeSettings$$Impl(Storage storage) {
		mStorage = storage;
		mExposedManager = ExposedManager.getInstance(GlobalConfig.getContext());
		iEnsure = ServiceManager.getService(IEnsure.class);
		mMigrations.add(InstanceCache.obtain(com.ss.android.ugc.aweme.setting.type.SharedPrefsMigration.class, mInstanceCreator));
	}

	@Override
	public boolean isWideVideoResizeByWidth() {
		// Exposure is marked and, when needed, a throwable carrying the read time and thread name
		// is reported before any value is read.
		mExposedManager.markExposed("wide_video_resize_by_width");
		if (ExposedManager.needsReporting("wide_video_resize_by_width")) {
			if (iEnsure != null) {
				iEnsure.reportLogException(new Throwable(), "get settings key = wide_video_resize_by_width time = " + ExposedManager.getSettingsUsingTime() +" thread name = "+Thread.currentThread().getName());
			}
		}
		if (mStorage != null && mStorage.contains("wide_video_resize_by_width")) {
			return mStorage.getBoolean("wide_video_resize_by_width");
		}
		// The first migration holding the key wins; its value is written to Storage and applied,
		// so later reads are served by the Storage branch. The mStorage check means no migration
		// is read without a Storage to copy into.
		for (Migration migration : mMigrations) {
			if (migration.contains("wide_video_resize_by_width") && mStorage != null) {
				boolean value = JsonUtil.optBoolean(migration, "wide_video_resize_by_width");
				mStorage.putBoolean("wide_video_resize_by_width", value);
				mStorage.apply();
				return value;
			}
		}
		// Reached when neither Storage nor a migration has the key.
		return InstanceCache.obtain(com.ss.android.ugc.aweme.setting.type.DefaultAnyOfFiveFlagsProvider.class, mInstanceCreator).computeDefaultAnyOfFiveFlags();
	}

	@Override
	public boolean hasTeenTab() {
		// Same lookup order as isWideVideoResizeByWidth, applied to the teen_tab key.
		mExposedManager.markExposed("teen_tab");
		if (ExposedManager.needsReporting("teen_tab")) {
			if (iEnsure != null) {
				iEnsure.reportLogException(new Throwable(), "get settings key = teen_tab time = " + ExposedManager.getSettingsUsingTime() +" thread name = "+Thread.currentThread().getName());
			}
		}
		if (mStorage != null && mStorage.contains("teen_tab")) {
			return mStorage.getBoolean("teen_tab");
		}
		for (Migration migration : mMigrations) {
			if (migration.contains("teen_tab") && mStorage != null) {
				boolean value = JsonUtil.optBoolean(migration, "teen_tab");
				mStorage.putBoolean("teen_tab", value);
				mStorage.apply();
				return value;
			}
		}
		return InstanceCache.obtain(com.ss.android.ugc.aweme.setting.type.DefaultAnyOfFiveFlagsProvider.class, mInstanceCreator).computeDefaultAnyOfFiveFlags();
	}

	@Override
	public void updateSettings(SettingsData settingsData) {
		MetaInfo metaInfo = MetaInfo.getInstance(GlobalConfig.getContext());

		// Null input means no fresh data; the branches below decide whether to load the locally
		// cached settings instead.
		if (settingsData == null) {
			// On a version mismatch the local cache is loaded. With one-SP mode on, the new
			// version is recorded only if data was found, so a later null call retries; otherwise
			// it is recorded at once.
			if (VERSION != metaInfo.getSettingsVersion("ab_aweme_settings_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings")) {
				settingsData = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("");
				try{
					if (ExposedManager.isUseOneSpForAppSettingsStatic()) {
						if (settingsData != null) {
							metaInfo.setSettingsVersion("ab_aweme_settings_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings", VERSION);
						}
					} else {
						metaInfo.setSettingsVersion("ab_aweme_settings_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings", VERSION);
					}
				} catch (Throwable e) {
					// If the one-SP check throws, the version is still recorded when data was
					// found, and the error is reported.
					if (settingsData != null) {
						metaInfo.setSettingsVersion("ab_aweme_settings_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings", VERSION);
					}
					if (iEnsure != null) {
						iEnsure.ensureNotReachHere(e, "isUseOneSpForAppSettingsStatic error");
					}
				}
			} else {
				// With the version current, the cache is loaded only when MetaInfo says this key
				// needs an update.
				if (metaInfo.needUpdate("ab_aweme_settings_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings", "")) {
					settingsData = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("");
				} else {
					try{
						if (settingsData == null && ExposedManager.isUseOneSpForAppSettingsStatic()) {
							// The one-SP migration loads the cache once; the done flag is set even
							// when the load returns null.
							if (!metaInfo.isOneSpMigrateDone("ab_aweme_settings_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings")) {
								settingsData = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("");
								metaInfo.setOneSpMigrateDone("ab_aweme_settings_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings");
							}
						}
					} catch (Throwable e) {
						if (iEnsure != null) {
							iEnsure.ensureNotReachHere(e, "isUseOneSpForAppSettingsStatic error");
						}
					}
				}
			}
		}

		// The do/while(false) lets the null check break out, skipping the writes and the token
		// update.
		do {
			if (settingsData == null || mStorage == null) {
				break;
			}
			JSONObject jsonObject = settingsData.getAppSettings();
			if (jsonObject != null) {
				// Only keys present in the JSON are written; absent keys keep their stored values.
				if (jsonObject.has("wide_video_resize_by_width")) {
					boolean value = JsonUtil.optBoolean(jsonObject, "wide_video_resize_by_width");
					mStorage.putBoolean("wide_video_resize_by_width", value);
				}
				if (jsonObject.has("teen_tab")) {
					boolean value = JsonUtil.optBoolean(jsonObject, "teen_tab");
					mStorage.putBoolean("teen_tab", value);
				}
			}
			// One apply covers both puts; the update token is saved after the apply call.
			mStorage.apply();
			metaInfo.setStorageKeyUpdateToken("ab_aweme_settings_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings",settingsData.getToken());
		} while (false);
	}

}
