package com.bytedance.ies.uikit.base;

import android.app.Activity;
import android.content.Context;

/**
 * Hooks the host application sets for the kit's base screens: an init hook that an
 * {@link AbsActivity} calls when it is created, and an activity hook told of its resume and pause.
 */
public final class AppHooks {
    private static InitHook initHook;
    private static ActivityLifeCycleHook activityHook;

    private AppHooks() {
    }

    public static void setInitHook(InitHook hook) {
        initHook = hook;
    }

    public static InitHook getInitHook() {
        return initHook;
    }

    public static void setActivityHook(ActivityLifeCycleHook hook) {
        activityHook = hook;
    }

    public static ActivityLifeCycleHook getActivityHook() {
        return activityHook;
    }

    public interface InitHook {
        void tryInit(Context context);
    }

    public interface ActivityLifeCycleHook {
        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);
    }
}
