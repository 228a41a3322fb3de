// Stand-in for the maker's recorder SDK (VESDK; not served by any registry): the SDK's set-up and
// its log. The recorder and camera stand-ins write their log lines here; they go to the registered
// logger (levels 0..4: verbose, debug, info, warning, error) and, when none is registered or the
// registration asked for it, to android.util.Log. The log levels set here are kept as given.
package com.ss.android.vesdk;

import android.content.Context;
import android.util.Log;
import com.bef.effectsdk.AssetResourceFinder;
import java.io.File;

public final class VESDK {
    private static final String TAG = "VESDK";

    /** Receives the SDK's log lines. */
    public interface Logger {
        void onLog(int level, String message);
    }

    private static volatile Context appContext;
    private static volatile String workspace;
    private static volatile byte logLevel;
    private static volatile int effectLogLevel;
    private static volatile Logger logger;
    private static volatile boolean alsoToLogcat = true;
    private static volatile AssetResourceFinder effectResourceFinder;

    private VESDK() {
    }

    /** Keeps the context and makes the workspace folder. */
    public static void init(Context context, String workspacePath) {
        appContext = context.getApplicationContext();
        workspace = workspacePath;
        if (workspacePath != null && !workspacePath.isEmpty()) {
            File dir = new File(workspacePath);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                log(4, "cannot make workspace " + workspacePath);
            }
        }
        log(2, "init, workspace " + workspacePath);
    }

    public static void setLogLevel(byte level) {
        logLevel = level;
    }

    public static void setEffectLogLevel(int level) {
        effectLogLevel = level;
    }

    /** Registers the logger; alsoToLogcat: whether lines still go to android.util.Log too. */
    public static void registerLogger(Logger l, boolean alsoToLogcat) {
        logger = l;
        VESDK.alsoToLogcat = alsoToLogcat;
    }

    public static void setEffectResourceFinder(AssetResourceFinder finder) {
        effectResourceFinder = finder;
    }

    static void log(int level, String message) {
        Logger l = logger;
        if (l != null) {
            l.onLog(level, message);
        }
        if (l == null || alsoToLogcat) {
            Log.println(Math.min(Log.ERROR, Log.VERBOSE + Math.max(0, level)), TAG, message);
        }
    }
}
