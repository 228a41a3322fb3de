/*
 * Gives callers one entry point for remote settings, with two runtime paths chosen by
 * CarModelDetector.isSuperApp. In the super app it sets up an IndividualManager per settingsId and
 * keeps a map of which ones a sync refreshes; otherwise it uses the global SettingsManager with a
 * one-shot update listener. syncSettings and obtainSettings both call ensureInitialized first, so
 * whichever runs first performs setup exactly once. obtainSettings then resolves a settings
 * interface, via its @Settings settingsId, to the matching manager's instance.
 */
package com.ss.android.ugc.aweme.setting;

import android.text.TextUtils;

import com.bytedance.apm.ApmAgent;
import com.bytedance.common.utility.Logger;
import com.bytedance.news.common.settings.IndividualManager;
import com.bytedance.news.common.settings.LazyConfig;
import com.bytedance.news.common.settings.SettingsConfig;
import com.bytedance.news.common.settings.SettingsManager;
import com.bytedance.news.common.settings.SettingsUpdateListener;
import com.bytedance.news.common.settings.api.SettingsData;
import com.bytedance.news.common.settings.api.annotation.ILocalSettings;
import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector;
import com.ss.android.ugc.aweme.base.MonitorDispatcher;
import com.ss.android.ugc.aweme.setting.impl.SettingsRequestServiceImpl;
import com.ss.android.ugc.aweme.setting.settings.HostSettings;
import com.ss.android.ugc.aweme.utils.AppExpireUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SettingsCenter {

    /**
     * 刷新全局settings
     * 触发settings请求
     */
    public static void syncSettings() {
        // Setup must come before the update so that the managers exist, or the listener is
        // registered, before any request is sent.
        ensureInitialized();
        Logger.d("SettingsCenter", "syncSettings");

        updateSettings();
    }

    // settingsId -> 是否在同步时更新
    private static ConcurrentHashMap<String, Boolean> individualSettingsFlags = new ConcurrentHashMap<>();
    /**
     * Set by the listener once the first SettingsManager update arrives; volatile so that other
     * threads see it.
     */
    static volatile boolean settingsUpdated = false;
    /**
     * Guards ensureInitialized; volatile so that the unlocked fast check sees a completed setup.
     */
    private static volatile boolean listenerRegistered;

    private static void updateSettings() {
        if (CarModelDetector.isSuperApp()) {

            for (Map.Entry<String, Boolean> entry : individualSettingsFlags.entrySet()) {
                // Only ids mapped to true are refreshed here. With the flags set in
                // initIndividualManagers, that means aweme_settings_4sdk is refreshed and
                // ab_aweme_settings_4sdk is skipped.
                if (entry.getValue()) {
                    IndividualManager manager = IndividualManager.obtainManager(entry.getKey());
                    manager.updateSettings(true);
                }
            }

        } else {
            SettingsManager.updateSettings(true);

        }
    }

    private static void ensureInitialized() {
        if (listenerRegistered) {
            return;
        }

        // Double-checked: a second caller waiting on the lock sees the flag set by the first and
        // returns without registering again.
        synchronized (SettingsManager.class) {
            if (listenerRegistered) {
                return;
            }
            if (CarModelDetector.isSuperApp()) {
                initIndividualManagers();

            } else {
                SettingsManager.registerListener(new SettingsUpdateListener() {
                    @Override
                    public void onSettingsUpdate(SettingsData settingsData) {
                        Logger.i("SettingsCenter", "settings update : \n" + settingsData.getAppSettings() + "\n" + settingsData.getUserSettings());

                        MonitorDispatcher.onSettingsDone();
                        settingsUpdated = true;
                        // Removes itself after the first update, so the steps below run only once.
                        SettingsManager.unregisterListener(this);

                        try {
                            if (AppExpireUtils.isInTestMode()) {
                                Logger.i("SettingsCenter", "report TestMode");
                                JSONObject reportDataJson = new JSONObject();
                                reportDataJson.put("test_mode_flavor", "superappSampleCar01");
                                reportDataJson.put("test_mode_cid", "a8c3ac0");
                                ApmAgent.monitorEvent("test_mode_report", reportDataJson, null, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Shows the expiry dialog over whichever activity is current at update
                        // time.
                        AppExpireUtils.showExpireDialog(AwemeApplication.getInstance().getCurrentActivity());
                    }
                }, true);
            }
            // Set only after setup finishes inside the lock, so the fast path never skips an
            // unfinished setup.
            listenerRegistered = true;
        }

    }


    /**
     * super app 环境下为各settingsId初始化IndividualManager
     */
    private static void initIndividualManagers() {
        IndividualManager iManager_01 = IndividualManager.obtainManager("aweme_settings_4sdk");
        // Each manager gets a config built from the global context and a new
        // SettingsRequestServiceImpl.
        iManager_01.init(new LazyConfig() {
            @Override
            public SettingsConfig create() {
                return new SettingsConfig.Builder()
                        .context(GlobalContext.getContext())
                        .requestService(new SettingsRequestServiceImpl())
                        .build();
            }
        });

        IndividualManager iManager_02 = IndividualManager.obtainManager("ab_aweme_settings_4sdk");
        iManager_02.init(new LazyConfig() {
            @Override
            public SettingsConfig create() {
                return new SettingsConfig.Builder()
                        .context(GlobalContext.getContext())
                        .requestService(new SettingsRequestServiceImpl())
                        .build();
            }
        });
        IndividualManager iManager = IndividualManager.obtainManager("aweme_settings_4sdk");
        iManager.init(new LazyConfig() {
            @Override
            public SettingsConfig create() {
                return new SettingsConfig.Builder()
                        .context(GlobalContext.getContext())
                        .requestService(new SettingsRequestServiceImpl())
                        .build();
            }
        });


        // The map's keys also decide which ids obtainSettings accepts in the super app; the value
        // only controls refresh on sync.
        individualSettingsFlags.put("aweme_settings_4sdk", true);
        individualSettingsFlags.put("ab_aweme_settings_4sdk", false);

    }

    public static <T> T obtainSettings(Class<T> tClass) {
        ensureInitialized();
        Logger.d("SettingsCenter", "obtain tClass: " + tClass.getSimpleName());
        // Rejects types that implement neither ISettings nor ILocalSettings.
        if (!isSettingsClass(tClass)) {
            throw new IllegalArgumentException("tClass必须是ISettings或ILocalSettings的子类");
        }
        String settingsId = getSettingsId(tClass);
        // An empty id, which includes a missing @Settings annotation, is rejected on both paths.
        if (TextUtils.isEmpty(settingsId)) {
            Logger.d("SettingsCenter", "settingsId is empty");
            throw new IllegalArgumentException("SettingsCenter不再支持settingsId为空串的Settings，如一定要使用请先判断环境后直接使用SettingsManager");
        }

        if (CarModelDetector.isSuperApp()) {
            // Only ids registered in initIndividualManagers resolve; any other id throws even if
            // its class is valid.
            if (individualSettingsFlags.containsKey(settingsId)) {
                Logger.d("SettingsCenter", "in sdk, settingsId is not empty");
                return IndividualManager.obtainManager(settingsId).obtain(tClass);
            } else {
                throw new IllegalArgumentException(settingsId + "对应IndividualManager尚未被配置");
            }

        } else {
            // apk 环境下通过 SettingsManager 获取 HostSettings
            if (tClass.getInterfaces().length > 0) {
                // Searches tClass's direct interfaces, skipping ISettings and ILocalSettings
                // themselves, for a settings interface that has no settingsId and that
                // HostSettings implements; the first match returns the HostSettings instance cast
                // to T. Example: tClass has settingsId "a" and extends interface P. P extends
                // ISettings, has no @Settings and is implemented by HostSettings, so the call
                // yields SettingsManager.obtain(HostSettings.class).
                for (Class tClass1 : tClass.getInterfaces()) {
                    if (tClass1 != ISettings.class && tClass1 != ILocalSettings.class) {
                        if (isSettingsClass(tClass1)) {
                            String interSettingsId = getSettingsId(tClass1);
                            if (TextUtils.isEmpty(interSettingsId)) {
                                if (tClass1.isAssignableFrom(HostSettings.class)) {
                                    Logger.d("SettingsCenter", "in apk, " + tClass1.getSimpleName() + " is the super of " + tClass.getSimpleName() + ", and its settingsId is empty");
                                    return (T) SettingsManager.obtain(HostSettings.class);
                                }
                            }
                        }
                    }
                }
            } else {
                // A tClass with no direct interfaces cannot reach HostSettings on this path.
                throw new IllegalArgumentException("请检查tClass @Settings注解中settingsId是否异常或或tClass继承结构是否异常");
            }
        }
        // Reached when the interface search finds no match.
        throw new IllegalArgumentException("tClass必须是ISettings或ILocalSettings的子类，或在APK环境下希望直接使用IndividualManager, 或HostSettings未继承tClass");
    }

    private static boolean isSettingsClass(Class tClass) {
        return ISettings.class.isAssignableFrom(tClass) || ILocalSettings.class.isAssignableFrom(tClass);
    }

    private static String getSettingsId(Class tClass) {
        // Any failure reading the annotation is treated like its absence and yields an empty id.
        try {
            Settings annotationObj = (Settings) tClass.getAnnotation(Settings.class);
            if (annotationObj == null) {
                return "";
            }
            return annotationObj.settingsId();
        } catch (Exception ignore) {
        }
        return "";
    }
}
