// Stand-in for the maker's TTWebView SDK (not served by any registry): the process helpers, over
// ActivityManager.
package com.bytedance.lynx.webview.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.bytedance.lynx.webview.internal.TTWebContext;

import java.util.ArrayList;
import java.util.List;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    /** This process's name, or null when the system does not tell it. */
    public static String getCurProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : runningProcesses(context)) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /** The app's running processes (those the system shows it), from the SDK context. */
    public static List<ActivityManager.RunningAppProcessInfo> getAllProcessInfo() {
        return runningProcesses(TTWebContext.getInstance().getContext());
    }

    private static List<ActivityManager.RunningAppProcessInfo> runningProcesses(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        return list != null ? list : new ArrayList<>();
    }
}
