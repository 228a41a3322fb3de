// Stand-in for the maker's crash SDK "Npth" (not served by any registry): facts about the app's
// process.
package com.bytedance.crash.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public final class App {

    private App() {
    }

    /** True when this process's name is the package name (the main process). */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String name = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    name = info.processName;
                }
            }
        }
        return name == null || name.equals(context.getPackageName());
    }
}
