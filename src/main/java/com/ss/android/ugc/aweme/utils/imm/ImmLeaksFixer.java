package com.ss.android.ugc.aweme.utils.imm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bytedance.common.utility.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Works around the InputMethodManager leak of Android 4.4 to 7.1: the manager keeps views of a
 * destroyed activity in its fields (mCurRootView, mServedView, mNextServedView, ...). When an
 * activity is destroyed, every such field whose view belongs to that activity is cleared, except
 * the fields in the "won't fix" list given (clearing those breaks input on some ROMs).
 */
public final class ImmLeaksFixer implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "IMMLeaks";

    /** Fields not to clear on any device. */
    public static final String[] WONT_FIXED_FIELDS = {"mLastSrvView"};

    private static final String[] FIELDS = {"mCurRootView", "mServedView", "mNextServedView", "mLastSrvView"};

    private final List<String> wontFixed;

    public ImmLeaksFixer(List<String> wontFixed) {
        this.wontFixed = wontFixed != null ? wontFixed : new ArrayList<String>();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : FIELDS) {
            if (wontFixed.contains(name)) {
                continue;
            }
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View && ((View) value).getContext() == activity) {
                    field.set(imm, null);
                }
            } catch (Throwable t) {
                Logger.d(TAG, "cannot clear " + name + ": " + t);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
