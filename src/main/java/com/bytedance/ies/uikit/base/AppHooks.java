/*
 * Holds the two process-wide hooks in volatile static fields, so a hook set on one thread is seen
 * by base activities on others; a later set replaces the earlier hook, and null clears it, which
 * callers treat as no hook.
 */
package com.bytedance.ies.uikit.base;

import android.app.Activity;
import android.content.Context;

/**
 * Process-wide hooks that the UI kit's base activities call: the host sets them once at start-up.
 */
public final class AppHooks {
    public interface ActivityLifeCycleHook {
        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);
    }

    public interface InitHook {
        void tryInit(Context context);
    }

    private static volatile ActivityLifeCycleHook activityHook;
    private static volatile InitHook initHook;

    private AppHooks() {
    }

    public static void setActivityHook(ActivityLifeCycleHook hook) {
        activityHook = hook;
    }

    public static ActivityLifeCycleHook getActivityHook() {
        return activityHook;
    }

    public static void setInitHook(InitHook hook) {
        initHook = hook;
    }

    public static InitHook getInitHook() {
        return initHook;
    }
}
