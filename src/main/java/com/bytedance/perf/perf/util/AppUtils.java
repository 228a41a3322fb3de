/*
 * Static helpers that resolve the Application object, the current process name and the debuggable
 * flag. After a successful first read, the process name and the debug flag are cached in static
 * fields, so later calls skip the /proc and ApplicationInfo lookups. isMainProcess builds on the
 * cached process name.
 */
package com.bytedance.perf.perf.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class AppUtils {
    private static Boolean sDebuglabel;
    public static String sProcessName;
    public static boolean sIsMainProcess;
    
    public static Application getApplication(Context context) {
        if (context == null) {
            return null;
        }

        if (context instanceof Application) {
            return (Application) context;
        }

        return (Application) context.getApplicationContext();
    }

    public static String getProcessName(int pid) {
        // Once sProcessName holds a non-empty value, it is returned for whatever pid is passed.
        if (!TextUtils.isEmpty(sProcessName)) {
            return sProcessName;
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim() strips characters up to a space from both ends, which also removes
                // trailing NUL separators from the cmdline content.
                processName = processName.trim();
            }
            // A null or empty read is stored as well, but the isEmpty check above makes the next
            // call read the file again.
            sProcessName = processName;
            return processName;
        } catch (Throwable throwable) {
            // Failures such as a missing /proc entry are printed and fall through to return null,
            // and nothing is cached.
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    public static boolean isDebug(Context context) {
        // A Boolean is used so that null means not yet computed. A null context or an exception
        // returns false without caching, so a later call with a usable context can still compute
        // the flag.
        if (null != sDebuglabel) {
            return sDebuglabel;
        }

        if (null == context) {
            return false;
        }
        try {
            return (sDebuglabel = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isMainProcess(Context context) {
        final String processName = AppUtils.getProcessName(Process.myPid());
        // A name with a colon, such as com.example.app:push, is treated as a secondary process.
        // Otherwise the process counts as main only if its name exactly equals the package name.
        if (processName != null && processName.contains(":")) {
            return false;
        }

        return processName != null && processName.equals(context.getPackageName());
    }
}
