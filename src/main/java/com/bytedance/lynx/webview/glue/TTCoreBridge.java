/*
 * Static, @Keep entry points through which engine-side code reaches host services. These include
 * the application context and UI handler, app info, the loaded native library directory and
 * version, JSON config lookups with defaults, logging, and event statistics. Also included are
 * per-request traffic counting and WebView tags. Apart from choosing a context in
 * getCurProcessName, each method forwards a single call to TTWebContext, JsonConfigManager,
 * EventStatistics, Log, ProcessUtils, URLRequestFlowCount or WebViewTagManager. The class holds no
 * state of its own.
 */
package com.bytedance.lynx.webview.glue;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.Keep;

import com.bytedance.lynx.webview.extension.URLRequestFlowCount;
import com.bytedance.lynx.webview.extension.WebViewTagManager;
import com.bytedance.lynx.webview.internal.EventStatistics;
import com.bytedance.lynx.webview.internal.JsonConfigManager;
import com.bytedance.lynx.webview.internal.TTWebContext;
import com.bytedance.lynx.webview.util.Log;
import com.bytedance.lynx.webview.util.ProcessUtils;

import java.util.Map;
import java.util.Set;

@Keep
public class TTCoreBridge {
    @Keep
    static public Context getApplicationContext() {
        return TTWebContext.getInstance().getContext();
    }

    /**
     * Returns the application context; no separate resources context is kept.
     */
    @Keep
    static public Context getResourcesContext() {
        return getApplicationContext();
    }

    @Keep
    static public AppInfoGetter getAppInfoGetter() {
        return TTWebContext.getAppInfoGetter();
    }

    @Keep
    static public Handler getUIHandler() {
        return TTWebContext.getUIHandler();
    }

    @Keep
    static public String getSoDirectory() {
        // Asks the library loader for the directory it loaded the native library from.
        return TTWebContext.getInstance().getLibraryLoader().getLoadedSoDirectory();
    }

    @Keep
    static public boolean getAppInfoValid() {
        return TTWebContext.getAppInfoValid();
    }

    @Keep
    static public void ensureResourcesLoaded(Context context) {
        TTWebContext.getInstance().getLibraryLoader().ensureResourcesLoaded(context);
    }

    @Keep
    static public void setHasLoadLibrary() {
        TTWebContext.setHasLoadLibrary();
    }

    /**
     * Each config getter passes the key and defValue straight to JsonConfigManager, which decides
     * when the default applies.
     */
    @Keep
    static public int getIntConfig(String configName, int defValue) {
        return JsonConfigManager.getInstance().getIntByKey(configName, defValue);
    }

    @Keep
    static public boolean getBooleanConfig(String configName, boolean defValue) {
        return JsonConfigManager.getInstance().getBooleanByKey(configName, defValue);
    }

    @Keep
    static public String getStringConfig(String configName, String defValue) {
        return JsonConfigManager.getInstance().getStringByKey(configName, defValue);
    }

    /**
     * Resolves a feature flag for the given processType, so one feature can hold different values
     * in different processes.
     */
    @Keep
    static public boolean getProcessFeature(String feature, int processType, boolean defValue) {
        return JsonConfigManager.getInstance().getProcessFeature(feature, processType, defValue);
    }

    @Keep
    public static void glueSendAlog(String... logs) {
        Log.eAlog(logs);
    }

    /**
     * Typed Java-side events use an EventType. The native entry below takes a raw int type plus an
     * event name and goes through sendCommonEvent instead.
     */
    @Keep
    public static void glueSendCategoryEvent(EventType type, Object metrics) {
        EventStatistics.sendCategoryEvent(type, metrics);
    }

    @Keep
    public static void nativeSendCategoryEvent(int typeInt, String name, Object metrics) {
        EventStatistics.sendCommonEvent(typeInt, name, metrics);
    }

    @Keep
    public static void addEventExtentionInfo(String key, String value) {
        EventStatistics.addEventExtentionInfo(key, value);
    }

    @Keep
    public static void reportData(String webViewTag, Map<String, Object> data, Map<String, Object> nativeMetrics) {
        EventStatistics.reportData(webViewTag, data, nativeMetrics);
    }

    @Keep
    public static boolean registerPackageLoadedCallback(String packageName, Runnable callback) {
        return TTWebContext.registerPackageLoadedCallback(packageName, callback);
    }

    @Keep
    public static String getCurProcessName(Context context) {
        String processName;
        // A null context falls back to the context held by TTWebContext, so callers without one
        // still get a process name.
        if (context == null) {
            processName = ProcessUtils.getCurProcessName(getApplicationContext());
        } else {
            processName = ProcessUtils.getCurProcessName(context);
        }
        return processName;
    }

    @Keep
    public static String getLoadSoVersionCode() {
        // Always passes true to TTWebContext's version lookup.
        return TTWebContext.getInstance().getLoadSoVersionCode(true);
    }

    @Keep
    public static void onURLRequestCompletedForFlowCount(String hostName, long receiveBytesCount, long sendBytesCount, long requestBeginTime, Set<String> TagList) {
        // Hands the host, bytes received and sent, request start time and tag set to
        // URLRequestFlowCount for traffic accounting.
        URLRequestFlowCount.onURLRequestCompletedForFlowCount(hostName, receiveBytesCount, sendBytesCount, requestBeginTime, TagList);
    }

    @Keep
    public static Set<String> getTagList() {
        return WebViewTagManager.getTagList();
    }
}
