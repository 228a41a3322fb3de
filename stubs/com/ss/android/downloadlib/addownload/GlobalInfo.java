// Stand-in for the maker's ad download SDK (not served by any registry): the ad downloader's
// global state: the app context, the download settings (JSON, empty until set), the clean manager.
package com.ss.android.downloadlib.addownload;

import android.content.Context;

import org.json.JSONObject;

public class GlobalInfo {
    private static final String SDK_VERSION = "stand-in";

    private static volatile Context context;
    private static volatile JSONObject downloadSettings = new JSONObject();
    private static volatile CleanManager cleanManager;

    public interface CleanManager {
        long getLastScanSpaceSize();
    }

    public static void setContext(Context value) {
        context = value == null ? null : value.getApplicationContext() != null ? value.getApplicationContext() : value;
    }

    public static Context getContext() {
        return context;
    }

    public static JSONObject getDownloadSettings() {
        return downloadSettings;
    }

    public static CleanManager getCleanManager() {
        return cleanManager;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }
}
