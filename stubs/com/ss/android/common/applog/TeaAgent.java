// Stand-in for the maker's applog SDK (not served by any registry): starts applog and device
// register (ids made on this machine), tracks launch sessions from activity resume/pause, and
// records events locally.
package com.ss.android.common.applog;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.ss.android.common.lib.AppLogNewUtils;
import com.ss.android.deviceregister.base.RegistrationHeaderHelper;
import com.ss.android.deviceregister.core.RealRegisterServiceController;
import com.ss.android.deviceregister.core.RegisterServiceController;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public final class TeaAgent {

    private static final String TAG = "TeaAgent";
    /** A resume later than this after the last pause starts a new session. */
    private static final long SESSION_INTERVAL_MS = 30_000L;

    static volatile TeaConfig sConfig;
    static volatile String sAbSdkVersion;

    private static final Object SESSION_LOCK = new Object();
    private static String sSessionId;
    private static long sSessionStart;
    private static long sLastPause;
    private static int sResumed;

    private TeaAgent() {
    }

    public static void init(TeaConfig config) {
        Context context = config.context.getApplicationContext() != null
                ? config.context.getApplicationContext() : config.context;
        synchronized (TeaAgent.class) {
            sConfig = config;
        }
        if (GlobalContext.getContext() == null) {
            GlobalContext.setContext(context);
        }
        if (config.appContext != null) {
            NetUtil.setAppContextIfAbsent(config.appContext);
            if (RegistrationHeaderHelper.getAppContext() == null) {
                RegistrationHeaderHelper.setAppContext(config.appContext);
            }
        }
        if (config.preInstallChannelCallback != null) {
            RegisterServiceController.setPreInstallChannelCallback(config.preInstallChannelCallback);
        }
        if (config.customerHeader != null && !config.customerHeader.isEmpty()) {
            RegisterServiceController.addCustomHeader(config.customerHeader);
        }
        Log.i(TAG, "init, autoActive=" + config.autoActive + ", " + config.urlConfig);
        startDeviceRegister(context);
    }

    /**
     * Starts the app's DeviceRegisterManager (its init is package-private, so it is reached by
     * reflection); without it, registers this machine directly.
     */
    private static void startDeviceRegister(Context context) {
        try {
            Class<?> manager = Class.forName("com.ss.android.deviceregister.DeviceRegisterManager");
            Method init = manager.getDeclaredMethod("init", Context.class, boolean.class);
            init.setAccessible(true);
            init.invoke(null, context, false);
            return;
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            Log.w(TAG, "no DeviceRegisterManager, registering directly");
        } catch (IllegalAccessException e) {
            Log.e(TAG, "DeviceRegisterManager.init not callable", e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "DeviceRegisterManager.init failed", e.getCause());
        }
        if (!RegisterServiceController.isRegistered()) {
            RealRegisterServiceController controller = new RealRegisterServiceController(context, false);
            RegistrationHeaderHelper.setRegisterController(controller);
            controller.init();
        }
    }

    public static String getServerDeviceId() {
        return AppLog.getServerDeviceId();
    }

    public static String getInstallId() {
        return AppLog.getInstallId();
    }

    public static String getClientUDID() {
        return AppLog.getClientUdid();
    }

    public static String getSessionKey() {
        return AppLog.getSessionKey();
    }

    public static void setSessionKey(String sessionKey) {
        AppLog.setSessionKey(sessionKey);
    }

    public static void setAbSDKVersion(String abSdkVersion) {
        sAbSdkVersion = abSdkVersion;
    }

    /** Waits (off the main thread, for a short while) until the device ids exist. */
    public static void tryWaitDeviceInit() {
        RegisterServiceController.tryWaitDeviceInit(GlobalContext.getContext());
    }

    public static void onActivityCreate(Activity activity) {
        RegisterServiceController.onUpdateActivityTime();
    }

    public static void onResume(Activity activity) {
        onResume(activity, activity != null ? activity.getClass().getSimpleName() : null,
                activity != null ? activity.hashCode() : 0);
    }

    public static void onResume(Activity activity, String pageName, int pageId) {
        RegisterServiceController.onUpdateActivityTime();
        long now = SystemClock.elapsedRealtime();
        synchronized (SESSION_LOCK) {
            if (sSessionId != null && sResumed == 0 && now - sLastPause > SESSION_INTERVAL_MS) {
                endSessionLocked("background", sLastPause);
            }
            if (sSessionId == null) {
                sSessionId = UUID.randomUUID().toString();
                sSessionStart = now;
                record("launch", "page", pageName);
            }
            sResumed++;
        }
    }

    public static void onPause(Activity activity) {
        onPause(activity, activity != null ? activity.getClass().getSimpleName() : null,
                activity != null ? activity.hashCode() : 0);
    }

    public static void onPause(Activity activity, String pageName, int pageId) {
        RegisterServiceController.onUpdateActivityTime();
        synchronized (SESSION_LOCK) {
            sResumed = Math.max(0, sResumed - 1);
            sLastPause = SystemClock.elapsedRealtime();
        }
    }

    public static void onEvent(Context context, String tag, String label) {
        AppLog.onEvent(context, "umeng", tag, label, 0, 0, null);
    }

    public static void onEvent(Context context, String category, String tag, String label, long value,
                               long extValue, JSONObject extJson) {
        AppLog.onEvent(context, category, tag, label, value, extValue, extJson);
    }

    static void endSession(String reason) {
        synchronized (SESSION_LOCK) {
            if (sSessionId != null) {
                endSessionLocked(reason, SystemClock.elapsedRealtime());
            }
        }
    }

    private static void endSessionLocked(String reason, long end) {
        JSONObject params = new JSONObject();
        try {
            params.put("session_id", sSessionId);
            params.put("duration_ms", Math.max(0, end - sSessionStart));
            params.put("reason", reason);
        } catch (JSONException ignored) {
            // keys and values are plain
        }
        AppLogNewUtils.onEventV3("terminate", params);
        sSessionId = null;
        sResumed = 0;
    }

    private static void record(String event, String key, String value) {
        JSONObject params = new JSONObject();
        try {
            params.put("session_id", sSessionId);
            if (value != null) {
                params.put(key, value);
            }
        } catch (JSONException ignored) {
            // keys and values are plain
        }
        AppLogNewUtils.onEventV3(event, params);
    }
}
