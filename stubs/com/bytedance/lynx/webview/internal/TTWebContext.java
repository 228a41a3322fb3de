// Stand-in for the maker's TTWebView SDK (not served by any registry): the SDK's shared context.
// It holds the application context, the SDK's preferences and the UI handler. The web engine (core
// download, library loading, the WebView provider hook) is not rebuilt: no TTWebView core is loaded,
// the system WebView serves, and the counters and providers of the engine stay empty.
package com.bytedance.lynx.webview.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.lynx.webview.glue.AppInfoGetter;

import java.util.HashMap;
import java.util.Map;

public final class TTWebContext {
    private static volatile TTWebContext sInstance;
    private static volatile Handler sUIHandler;
    private static volatile boolean sHasLoadLibrary;

    private final Context context;
    private final SdkSharedPrefs sdkSharedPrefs;
    private final LibraryLoader libraryLoader = new LibraryLoader();

    private TTWebContext(Context context) {
        this.context = context;
        this.sdkSharedPrefs = new SdkSharedPrefs(context);
    }

    /** The context made by ensureCreateInstance, or null before it. */
    public static TTWebContext getInstance() {
        return sInstance;
    }

    /** Makes the context from context's application once; null when context is null. */
    public static TTWebContext ensureCreateInstance(Context context) {
        if (sInstance == null && context != null) {
            synchronized (TTWebContext.class) {
                if (sInstance == null) {
                    Context app = context.getApplicationContext();
                    sInstance = new TTWebContext(app != null ? app : context);
                }
            }
        }
        return sInstance;
    }

    public static Handler getUIHandler() {
        if (sUIHandler == null) {
            synchronized (TTWebContext.class) {
                if (sUIHandler == null) {
                    sUIHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sUIHandler;
    }

    /** The host's app info source; the host sets none through the tree, so null. */
    public static AppInfoGetter getAppInfoGetter() {
        return null;
    }

    public static boolean getAppInfoValid() {
        return getAppInfoGetter() != null;
    }

    public static void setHasLoadLibrary() {
        sHasLoadLibrary = true;
    }

    /** No package is loaded by the stand-in's engine, so the callback is not registered (false). */
    public static boolean registerPackageLoadedCallback(String packageName, Runnable callback) {
        return false;
    }

    public Context getContext() {
        return context;
    }

    public SdkSharedPrefs getSdkSharedPrefs() {
        return sdkSharedPrefs;
    }

    public LibraryLoader getLibraryLoader() {
        return libraryLoader;
    }

    /** TTWebViews alive; the stand-in makes none. */
    public int getWebViewCount() {
        return 0;
    }

    /** 0: the TTWebView core is not in use. */
    public int getUseStatus() {
        return 0;
    }

    /** The URL a TTWebView loaded last; none. */
    public String getLatestUrl() {
        return null;
    }

    /** The version of the web view that serves: the system WebView's. */
    public String getLoadSoVersionCode(boolean fromCache) {
        return Version.SystermVersion;
    }

    /** The version of the downloaded core; none is downloaded, so empty. */
    public String getLocalSoVersionCode(boolean fromCache) {
        return "";
    }

    /** The engine's details for a crash report; the engine is not run, so none. */
    public Map<String, String> getCrashInfo() {
        return new HashMap<>();
    }

    /** The WebView provider the SDK hooked in; none. */
    public Object getHookProvider() {
        return null;
    }

    /** The WebView provider in use as the system holds it; none is hooked, so null too. */
    public Object getRealProvider() {
        return null;
    }
}
