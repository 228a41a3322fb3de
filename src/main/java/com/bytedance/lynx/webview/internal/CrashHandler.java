/*
 * Counts crashes in SDK preferences within a 24-hour window that starts at the first counted
 * crash, and disables the SDK when too many occur. It also forwards debug text to a single
 * registered listener.
 */
package com.bytedance.lynx.webview.internal;

import android.text.TextUtils;

import com.bytedance.lynx.webview.glue.EventType;
import com.bytedance.lynx.webview.util.FileUtils;
import com.bytedance.lynx.webview.util.Log;

public class CrashHandler {
    /**
     * 86400000 ms is 24 hours.
     */
    static final long CRASH_MAX_TIME_INTERVAL = 86400000;

    private static DebugInfoListener sDebugInfoListener = null;
    private static final int CRASH_MAX_NUMBER = 20;
    private static final String SYSTEM_MD5 = "0000000000";

    /**
     * Trace: the first call stores the time and count 1, and calls 2 to 20 within 24 hours raise
     * the count to 20. The 21st call sees 20, resets the count to 0, saves a disabled status,
     * calls deleteUselessMD5DirsWithFilter and reports. Any call 24 hours or more after the first
     * crash restarts the window at count 1.
     */
    public static void notifyCrash() {
        SdkSharedPrefs sharedPrefs = TTWebContext.getInstance().getSdkSharedPrefs();
        int crashMDNumber = sharedPrefs.getCrashNumber();
        long crashTime = System.currentTimeMillis();
        if (crashMDNumber == 0) {
            sharedPrefs.saveFirstCrashTime(crashTime);
        }
        long firstCrashTime = sharedPrefs.getFirstCrashTime();
        Log.i("addCrashNumber :" + crashMDNumber + ",currentTime:" + crashTime + ",firstCrashTime:" + firstCrashTime);
        if (crashMDNumber < CRASH_MAX_NUMBER || crashTime - firstCrashTime >= CRASH_MAX_TIME_INTERVAL) {
            if (crashTime - firstCrashTime >= CRASH_MAX_TIME_INTERVAL) {
                sharedPrefs.saveCrashNumber(1);
                sharedPrefs.saveFirstCrashTime(crashTime);
                return;
            }
            sharedPrefs.saveCrashNumber(crashMDNumber + 1);
            return;
        }
        sharedPrefs.saveCrashNumber(0);
        sharedPrefs.saveEnableStatus(false);
        FileUtils.deleteUselessMD5DirsWithFilter(null);
        EventStatistics.sendCategoryEvent(EventType.CRASH_TOO_MANNY, null);
    }

    public static void registerDebugInfoListener(DebugInfoListener debugInfoListener) {
        sDebugInfoListener = debugInfoListener;
    }

    public static void sendDebugInfo(String debugInfo) {
        if (sDebugInfoListener != null && !TextUtils.isEmpty(debugInfo)) {
            Log.d(debugInfo);
            // The prefix is joined to the text with no separator.
            sDebugInfoListener.onReceiveDebugInfo("TT_WEBVIEW" + debugInfo);
        }
    }
}
