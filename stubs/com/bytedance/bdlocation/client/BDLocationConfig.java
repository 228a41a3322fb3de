// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): the
// SDK's settings, as far as the app's code reads them. The host sets only the base URL, channel and
// host info (cube LocationSDK); the rest hold the SDK-off value: no network client of the host, no
// restricted mode, no GPS upload, no upload at start, no fallback locating. The app context is the
// running Application; whether the app is in the background follows its started activities.
package com.bytedance.bdlocation.client;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.bdlocation.intf.IAppBackgroundProvider;
import com.bytedance.bdlocation.intf.ILocationHostInfo;
import com.bytedance.bdlocation.netwok.ILocationNetworkApi;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BDLocationConfig {
    private static volatile boolean requestLocation = true;
    private static ActivityBackgroundProvider backgroundProvider;
    private static volatile String baseUrl;

    private BDLocationConfig() {
    }

    /** Debug output is on when the "BDLocation" log tag is enabled for debug (setprop log.tag.BDLocation D). */
    public static boolean isDebug() {
        return Log.isLoggable("BDLocation", Log.DEBUG);
    }

    /** The running Application, or null before it exists. */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** The SDK's start: from here on, whether the app is in the background is followed. */
    public static void init(Context context) {
        getAppBackgroundProvider();
    }

    /** The business's own host for the /location/ API; "" when none is set. */
    public static String getBaseUrl() {
        return baseUrl == null ? "" : baseUrl;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /** This stand-in serves every channel alike: nothing to keep. */
    public static void setChineseChannel(boolean chinese) {
    }

    /** The SDK core here reads no host info (LocationHostInfoUtils): nothing to keep. */
    public static void setHostInfo(ILocationHostInfo info) {
    }

    /** The host's network client; none, so the SDK's own requests are used. */
    public static ILocationNetworkApi getNetworkApi() {
        return null;
    }

    /** The locale for geocoding; none set, so callers take the default. */
    public static Locale getLocale() {
        return null;
    }

    public static String getWorldView() {
        return null;
    }

    public static int getRestrictedMode() {
        return 0;
    }

    public static boolean isRestrictedModeOn() {
        return false;
    }

    public static boolean isStrictRestrictedMode() {
        return false;
    }

    public static boolean isUploadGPS() {
        return false;
    }

    public static boolean isReportAtStart() {
        return false;
    }

    /** Delay (ms) of the device-status upload at start. */
    public static long getUploadDelayTime() {
        return 0L;
    }

    /** Delay (ms) after coming to the foreground before location requests are allowed again. */
    public static long getBootLegitimateTime() {
        return 0L;
    }

    public static boolean isAllowLocateFallback() {
        return false;
    }

    /** Whether clients may locate now (the scheduler turns this off in the background). */
    static boolean isRequestLocation() {
        return requestLocation;
    }

    public static void setRequestLocation(boolean allowed) {
        requestLocation = allowed;
    }

    public static synchronized IAppBackgroundProvider getAppBackgroundProvider() {
        if (backgroundProvider == null) {
            backgroundProvider = new ActivityBackgroundProvider((Application) getContext());
        }
        return backgroundProvider;
    }

    /**
     * Background while no activity of the app is started. The state at creation is the process's
     * importance; after that, activity starts and stops move it.
     */
    private static final class ActivityBackgroundProvider implements IAppBackgroundProvider,
            Application.ActivityLifecycleCallbacks {
        private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
        private int started;
        private volatile boolean background;

        ActivityBackgroundProvider(Application app) {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            background = info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            started = background ? 0 : 1;
            if (app != null) {
                app.registerActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public boolean isBackground() {
            return background;
        }

        @Override
        public void addCallback(Callback callback) {
            callbacks.add(callback);
        }

        private void update(boolean nowBackground) {
            if (nowBackground != background) {
                background = nowBackground;
                for (Callback callback : callbacks) {
                    callback.onAppBackgroundSwitch(nowBackground);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            started++;
            update(false);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            started = Math.max(0, started - 1);
            update(started == 0);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
