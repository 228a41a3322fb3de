/*
 * Serves the same two boolean keys as ABAwemeSettings$$Impl but under settings id
 * ab_aweme_settings_4sdk. Getters read Storage and otherwise the default provider, with no
 * migrations and no exposure marking, only the optional stack-trace report. updateSettings follows
 * the same MetaInfo-driven reload rules, passing ab_aweme_settings_4sdk to the local cache and the
 * update check so this instance reads its own cached data.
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

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ABAwemeSettingsIncSDK$$Impl implements ABAwemeSettingsIncSDK {

	/**
	 * Same value as in ABAwemeSettings$$Impl, but compared against the version stored under this
	 * class's own key, so the two are tracked separately.
	 */
	private static final int VERSION = 788053437;

	private static final Gson GSON = new Gson();

	private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap<>();

	private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap<>();

	private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap<>();

	private Storage mStorage;

	/**
	 * Only the default provider is created; any other class yields null, and no other class is
	 * requested by this implementation.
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
			return null;
		}
	};

	private ExposedManager mExposedManager;
	private IEnsure iEnsure;

	/**
	 * Unlike the base implementation, no migration is registered, so a key missing from Storage
	 * goes straight to the default.
	 */
	public ABAwemeSettingsIncSDK$$Impl(Storage storage) {
		mStorage = storage;
		mExposedManager = ExposedManager.getInstance(GlobalConfig.getContext());
		iEnsure = ServiceManager.getService(IEnsure.class);
	}

	@Override
	public boolean isWideVideoResizeByWidth() {
		// No markExposed call here; only the optional report runs before the read.
		if (ExposedManager.needsReporting("wide_video_resize_by_width")) {
			if (iEnsure != null) {
				iEnsure.reportLogException(new Throwable(), "get settings key = wide_video_resize_by_width time = " + ExposedManager.getSettingsUsingTime() +" thread name = "+Thread.currentThread().getName());
			}
		}
		if (mStorage != null && mStorage.contains("wide_video_resize_by_width")) {
			return mStorage.getBoolean("wide_video_resize_by_width");
		}
		// Also the result whenever Storage is null.
		return InstanceCache.obtain(com.ss.android.ugc.aweme.setting.type.DefaultAnyOfFiveFlagsProvider.class, mInstanceCreator).computeDefaultAnyOfFiveFlags();
	}

	@Override
	public boolean hasTeenTab() {
		// Same order as isWideVideoResizeByWidth: optional report, Storage, then default provider.
		if (ExposedManager.needsReporting("teen_tab")) {
			if (iEnsure != null) {
				iEnsure.reportLogException(new Throwable(), "get settings key = teen_tab time = " + ExposedManager.getSettingsUsingTime() +" thread name = "+Thread.currentThread().getName());
			}
		}
		if (mStorage != null && mStorage.contains("teen_tab")) {
			return mStorage.getBoolean("teen_tab");
		}
		return InstanceCache.obtain(com.ss.android.ugc.aweme.setting.type.DefaultAnyOfFiveFlagsProvider.class, mInstanceCreator).computeDefaultAnyOfFiveFlags();
	}

	@Override
	public void updateSettings(SettingsData settingsData) {
		MetaInfo metaInfo = MetaInfo.getInstance(GlobalConfig.getContext());

		// Null input triggers the cache decision below; each LocalCache and needUpdate call here
		// passes the settings id ab_aweme_settings_4sdk.
		if (settingsData == null) {
			// On a version mismatch the cache is loaded; in one-SP mode the version is saved only
			// when data was found, so the next null call tries again.
			if (VERSION != metaInfo.getSettingsVersion("ab_aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK")) {
				settingsData = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("ab_aweme_settings_4sdk");
				try{
					if (ExposedManager.isUseOneSpForAppSettingsStatic()) {
						if (settingsData != null) {
							metaInfo.setSettingsVersion("ab_aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK", VERSION);
						}
					} else {
						metaInfo.setSettingsVersion("ab_aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK", VERSION);
					}
				} catch (Throwable e) {
					// A throwing one-SP check still saves the version if data was loaded, then
					// reports the error.
					if (settingsData != null) {
						metaInfo.setSettingsVersion("ab_aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK", VERSION);
					}
					if (iEnsure != null) {
						iEnsure.ensureNotReachHere(e, "isUseOneSpForAppSettingsStatic error");
					}
				}
			} else {
				// With a matching version, the cache is loaded only when MetaInfo reports this key
				// needs an update.
				if (metaInfo.needUpdate("ab_aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK", "ab_aweme_settings_4sdk")) {
					settingsData = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("ab_aweme_settings_4sdk");
				} else {
					try{
						if (settingsData == null && ExposedManager.isUseOneSpForAppSettingsStatic()) {
							// The one-time one-SP migration marks itself done whether or not
							// cached data was found.
							if (!metaInfo.isOneSpMigrateDone("ab_aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK")) {
								settingsData = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("ab_aweme_settings_4sdk");
								metaInfo.setOneSpMigrateDone("ab_aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK");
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

		// Breaks out before writing when there is no data or no Storage, leaving the token
		// unchanged.
		do {
			if (settingsData == null || mStorage == null) {
				break;
			}
			JSONObject jsonObject = settingsData.getAppSettings();
			if (jsonObject != null) {
				// Keys absent from the JSON are not touched, so earlier stored values survive a
				// partial update.
				if (jsonObject.has("wide_video_resize_by_width")) {
					boolean value = JsonUtil.optBoolean(jsonObject, "wide_video_resize_by_width");
					mStorage.putBoolean("wide_video_resize_by_width", value);
				}
				if (jsonObject.has("teen_tab")) {
					boolean value = JsonUtil.optBoolean(jsonObject, "teen_tab");
					mStorage.putBoolean("teen_tab", value);
				}
			}
			// Applied once after both puts; the update token for this key is saved afterwards.
			mStorage.apply();
			metaInfo.setStorageKeyUpdateToken("ab_aweme_settings_4sdk_com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK",settingsData.getToken());
		} while (false);
	}

}
