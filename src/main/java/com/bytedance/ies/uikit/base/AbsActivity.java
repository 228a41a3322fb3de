package com.bytedance.ies.uikit.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the UI kit: tracks whether it is resumed and whether its views may still be
 * touched, runs the init hook once per process, and reports resume/pause to the activity hook.
 */
public abstract class AbsActivity extends AppCompatActivity {
    private static boolean initHookCalled;
    private boolean active;
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHooks.InitHook hook = AppHooks.getInitHook();
        if (hook != null && !initHookCalled) {
            initHookCalled = true;
            hook.tryInit(getApplicationContext());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
        AppHooks.ActivityLifeCycleHook hook = AppHooks.getActivityHook();
        if (hook != null) {
            hook.onActivityResumed(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        active = false;
        AppHooks.ActivityLifeCycleHook hook = AppHooks.getActivityHook();
        if (hook != null) {
            hook.onActivityPaused(this);
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    /** True between onResume and onPause. */
    public boolean isActive() {
        return active;
    }

    /** False once the activity is finishing or destroyed. */
    public boolean isViewValid() {
        return !destroyed && !isFinishing();
    }
}
