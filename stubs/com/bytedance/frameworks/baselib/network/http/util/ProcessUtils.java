// Stand-in for the maker's network framework (com.bytedance.frameworks.baselib.network, not served
// by any registry): process helpers.
package com.bytedance.frameworks.baselib.network.http.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    /** True when this process's name is the application's package name. */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String processName = currentProcessName(context);
        return processName == null || processName.equals(context.getPackageName());
    }

    private static String currentProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
