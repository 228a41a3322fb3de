package com.bytedance.ies.uikit.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Base screen of the kit: runs the app's init hook and reports resume/pause to the activity hook. */
public class AbsActivity extends AppCompatActivity {
    private boolean active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHooks.InitHook hook = AppHooks.getInitHook();
        if (hook != null) {
            hook.tryInit(this);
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

    /** True between onResume and onPause. */
    public boolean isActive() {
        return active;
    }
}
