// Stand-in for the maker's crash SDK "Npth" (not served by any registry): catches uncaught Java
// exceptions, logs a crash record with the app's common params, tells the registered callbacks and
// hands the crash on to the previous handler. Native crashes and ANRs are not watched.
package com.bytedance.crash;

import android.content.Context;
import android.util.Log;

import com.bytedance.crash.runtime.ConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Npth {

    private static final String TAG = "Npth";

    private static final ConfigManager CONFIG_MANAGER = new ConfigManager();
    private static final List<Registration> CALLBACKS = new CopyOnWriteArrayList<>();

    private static volatile ICommonParams sParams;
    private static volatile String sProcessName;
    private static volatile boolean sInstalled;

    private static final class Registration {
        final ICrashCallback callback;
        final CrashType type;

        Registration(ICrashCallback callback, CrashType type) {
            this.callback = callback;
            this.type = type;
        }
    }

    private Npth() {
    }

    public static void setCurProcessName(String processName) {
        sProcessName = processName;
    }

    /**
     * @param javaCrash   watch uncaught Java exceptions
     * @param nativeCrash not watched by this stand-in
     * @param anr         not watched by this stand-in
     */
    public static void init(Context context, ICommonParams params, boolean javaCrash, boolean nativeCrash, boolean anr) {
        sParams = params;
        NpthBus.init(context, params);
        if (javaCrash) {
            installJavaHandler();
        }
        Log.i(TAG, "init, process=" + sProcessName + ", java=" + javaCrash + ", native=" + nativeCrash + ", anr=" + anr);
    }

    public static void registerCrashCallback(ICrashCallback callback, CrashType type) {
        if (callback != null && type != null) {
            CALLBACKS.add(new Registration(callback, type));
        }
    }

    public static ConfigManager getConfigManager() {
        return CONFIG_MANAGER;
    }

    private static synchronized void installJavaHandler() {
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                onJavaCrash(thread, throwable);
            } catch (Throwable t) {
                Log.e(TAG, "crash record failed", t);
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    private static void onJavaCrash(Thread thread, Throwable throwable) {
        String stack = Log.getStackTraceString(throwable);
        JSONObject record = new JSONObject();
        try {
            record.put("crash_type", CrashType.JAVA.name());
            record.put("process", sProcessName);
            record.put("thread", thread.getName());
            record.put("crash_time", System.currentTimeMillis());
            ICommonParams params = sParams;
            if (params != null) {
                Map<String, Object> common = params.getCommonParams();
                if (common != null) {
                    record.put("common", new JSONObject(common));
                }
                record.put("device_id", params.getDeviceId());
                record.put("user_id", params.getUserId());
                record.put("session_id", params.getSessionId());
            }
        } catch (JSONException e) {
            Log.w(TAG, "crash record incomplete", e);
        }
        Log.e(TAG, "java crash " + record + "\n" + stack);
        for (Registration r : CALLBACKS) {
            if (r.type == CrashType.ALL || r.type == CrashType.JAVA) {
                r.callback.onCrash(CrashType.JAVA, stack, thread);
            }
        }
    }
}
