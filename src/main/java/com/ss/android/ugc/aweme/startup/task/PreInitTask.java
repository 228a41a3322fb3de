package com.ss.android.ugc.aweme.startup.task;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.bytedance.crash.Npth;
import com.bytedance.news.common.service.manager.ServiceManager;
import com.ss.android.ugc.aweme.framework.core.impl.ThemedService;
import com.ss.android.ugc.aweme.framework.services.IThemedService;
import com.ss.android.ugc.aweme.framework.services.IUserService;
import com.ss.android.ugc.aweme.services.UserService;
import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;

import java.io.FileInputStream;

/**
 * First-batch bookkeeping: the moment startup began (FinalInitTask reports the total against it),
 * this process's name for the crash reports, and the SDK's own services (IUserService,
 * IThemedService) in the service registry, where the image and network layers look them up.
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
        ServiceManager.registerService(IUserService.class, new UserService());
        ServiceManager.registerService(IThemedService.class, new ThemedService());
    }

    private static String processName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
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
