/*
 * Finds the current process's name by matching its pid in ActivityManager's list of running
 * processes, and caches the first match in a static field.
 */
package cn.lorriren.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public final class ProcessUtils {
    private static String processName;
    
    /**
     * get current process name
     */
    public static String getProcessName(Context context) {
        String name = processName;
        // A null or empty cache triggers a fresh lookup, so a failed lookup is retried on the next
        // call.
        if (!TextUtils.isEmpty(name)) {
            return name;
        }

        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfos = mActivityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                    return processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
