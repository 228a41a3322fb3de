/*
 * Holds the host's PoiSearchConfig in one static field and hands its parts to the rest of the SDK.
 * setPoiSearchConfig must run first: it checks the config, stores it and passes it on to
 * PoiSettingsApi. Before that, the getters for app id, device id, context, network and listener
 * return null, monitorEvent does nothing and execute falls back to PoiExecutor. Task scheduling,
 * identity values, network, listener and monitoring all read that same field, so replacing the
 * config changes what every later call sees.
 */
package com.bytedance.ug.sdk.poi.manager;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bytedance.ug.sdk.poi.client.PoiSearchConfig;
import com.bytedance.ug.sdk.poi.client.PoiSearchListener;
import com.bytedance.ug.sdk.poi.depend.IExecutor;
import com.bytedance.ug.sdk.poi.depend.IMonitor;
import com.bytedance.ug.sdk.poi.depend.INetwork;
import com.bytedance.ug.sdk.poi.depend.IPoiDepend;
import com.bytedance.ug.sdk.poi.settings.PoiSettingsApi;
import com.bytedance.ug.sdk.poi.thread.PoiExecutor;
import com.bytedance.ug.sdk.poi.utils.Logger;

import org.json.JSONObject;

public class HostCommonService {
    /**
     * the current poiSearchConfig by host
     */
    private static PoiSearchConfig sPoiSearchConfig;

    private HostCommonService() {

    }

    /**
     * Checks the required parts in a fixed order: config, application, depend, app id, host,
     * secret key. The first one that is missing or empty is logged and ends the check with false,
     * so only one problem is reported per call.
     */
    private static boolean checkInitConfiguration(PoiSearchConfig poiSearchConfig) {
        if (poiSearchConfig == null) {
            Logger.d("PoiSearchConfig", "The parameter poiSearchConfig is null when invoke init method");
            return false;
        }

        if (poiSearchConfig.getApplication() == null) {
            Logger.d("PoiSearchConfig", "The parameter application is null when invoke init method");
            return false;
        }

        IPoiDepend poiDepend = poiSearchConfig.getPoiDepend();

        if (poiDepend == null) {
            Logger.d("PoiSearchConfig", "The parameter poiDepend is null when invoke init method");
            return false;
        }

        if (TextUtils.isEmpty(poiDepend.getAppId())) {
            Logger.d("PoiSearchConfig", "The parameter app id is empty when invoke init method");
            return false;
        }

        if (TextUtils.isEmpty(poiDepend.getHost())) {
            Logger.d("PoiSearchConfig", "The parameter host is empty when invoke init method");
            return false;
        }

        if (TextUtils.isEmpty(poiDepend.getSecretKey())) {
            Logger.d("PoiSearchConfig", "The parameter secret key is empty when invoke init method");
            return false;
        }

        return true;
    }

    /**
     * put the runnable task into the thread pool .
     *
     * @param runnable the runnable task
     */
    public static void execute(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        // A host-supplied executor wins. With no config, or a config that gives no executor, the
        // task goes to the SDK's own PoiExecutor, so a non-null runnable is always handed to one
        // of the two.
        IExecutor executor = null;
        if (sPoiSearchConfig != null) {
            executor = sPoiSearchConfig.getExecutor();
        }

        if (executor == null) {
            PoiExecutor.execute(runnable);
        } else {
            executor.execute(runnable);
        }
    }

    /**
     * get the app id
     *
     * @return the app id
     */
    public static String getAppId() {
        IPoiDepend poiDepend = null;
        if (sPoiSearchConfig != null) {
            poiDepend = sPoiSearchConfig.getPoiDepend();
        }

        return poiDepend != null ? poiDepend.getAppId() : null;
    }

    /**
     * get the app version
     *
     * @return app version
     */
    public static String getAppVersion() {
        IPoiDepend poiDepend = null;
        if (sPoiSearchConfig != null) {
            poiDepend = sPoiSearchConfig.getPoiDepend();
        }

        String appVersion = null;
        if (poiDepend != null) {
            appVersion = poiDepend.getAppVersion();
        }

        // A null or empty version from the depend falls back to the installed package's
        // versionName. For example, a depend returning "" makes this read the version from the
        // package manager instead.
        return !TextUtils.isEmpty(appVersion) ? appVersion : getAppVersion(sPoiSearchConfig.getApplication().getApplicationContext());
    }

    /**
     * get the application context
     *
     * @return application context
     */
    public static Context getContext() {
        if (sPoiSearchConfig == null) {
            return null;
        }

        Application application = sPoiSearchConfig.getApplication();
        return application != null ? application.getApplicationContext() : null;
    }

    /**
     * get the device id
     *
     * @return device id
     */
    public static String getDeviceId() {
        IPoiDepend poiDepend = null;
        if (sPoiSearchConfig != null) {
            poiDepend = sPoiSearchConfig.getPoiDepend();
        }

        return poiDepend != null ? poiDepend.getDeviceId() : null;
    }

    /**
     * Returns the host's INetwork as configured, or null before a config is set; no default
     * network is supplied here.
     */
    public static INetwork getNetwork() {
        return sPoiSearchConfig != null ? sPoiSearchConfig.getNetwork() : null;
    }

    public static PoiSearchListener getPoiSearchListener() {
        return sPoiSearchConfig != null ? sPoiSearchConfig.getPoiSearchListener() : null;
    }

    /**
     * out exposed monitor event
     *
     * @param logType the event name
     * @param category the category {@link JSONObject}
     * @param params the metrics {@link JSONObject}
     */
    public static void monitorEvent(String logType, JSONObject category, JSONObject params) {
        IMonitor monitor = null;
        if (sPoiSearchConfig != null) {
            monitor = sPoiSearchConfig.getMonitor();
        }

        // Without a configured monitor the event is dropped silently; nothing is queued for later.
        if (monitor != null) {
            monitor.monitorEvent(logType, category, params);
        }
    }

    /**
     * set the PoiSearchConfig
     *
     * @param poiSearchConfig the PoiSearchConfig
     */
    public static void setPoiSearchConfig(PoiSearchConfig poiSearchConfig) {
        if (!checkInitConfiguration(poiSearchConfig)) {
            throw new IllegalArgumentException("The required parameter must be configured when init SDK which you can check with debug log!");
        }

        // Stored only after validation passes, so an invalid config throws and leaves any earlier
        // config in place for every getter.
        sPoiSearchConfig = poiSearchConfig;

        // Settings defaults are taken from the config just stored, so they follow each successful
        // call.
        PoiSettingsApi.setDefaultConfig(sPoiSearchConfig);
    }

    /**
     * Looks up this app's own package with no flags and returns its versionName. A null context
     * gives null, and any lookup failure is printed and also gives null.
     */
    public static String getAppVersion(Context context) {
        if (context == null) {
            return null;
        }

        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
