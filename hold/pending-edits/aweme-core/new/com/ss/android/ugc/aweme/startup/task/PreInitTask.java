package com.ss.android.ugc.aweme.startup.task;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.bytedance.crash.Npth;
import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;

import java.io.FileInputStream;

/**
 * First-batch bookkeeping: the moment startup began (FinalInitTask reports the total against it)
 * and this process's name for the crash reports.
 */
public final class PreInitTask extends LegoTask {

    /** SystemClock.uptimeMillis() when startup began; 0 before this task ran. */
    public static volatile long startUptime;

    @Override
    public TaskStage getStage() {
        return TaskStage.MAIN;
    }

    @Override
    public void run(Context context) {
        startUptime = SystemClock.uptimeMillis();
        String name = processName();
        if (name != null) {
            Npth.setCurProcessName(name);
        }
    }

    private static String processName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            int n = in.read(buf);
            int end = 0;
            while (end < n && buf[end] != 0) {
                end++;
            }
            return end > 0 ? new String(buf, 0, end) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
