/*
 * Helpers for telling which process the code is running in: the main process, checked through
 * ToolUtils, or a sub-process, matched by a suffix of the name read from /proc.
 */
package com.ss.android.ugc.aweme.app;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.common.util.ToolUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ProcessUtils {

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the process name followed by NUL-separated arguments. String.trim
            // strips leading and trailing NULs as well as spaces, so a single-name line reduces to
            // the bare name. An empty file gives null, and any error is printed and also gives
            // null.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Returns the current thread's id, not a process id, when this is the main process, and 0
     * otherwise.
     */
    public static long isMainProcessRetId(Context context) {
        if (ToolUtils.isMainProcess(context)) {
            return Thread.currentThread().getId();
        }
        return 0;
    }

    public static boolean isSubProcess(Context context, String process) {
        String processName = getProcessName(android.os.Process.myPid());
        // Matches by suffix, so a process argument such as ":push" matches "com.example:push"; an
        // unreadable name never matches.
        if (processName != null && processName.endsWith(process)) {
            return true;
        } else {
            return false;
        }
    }
}
