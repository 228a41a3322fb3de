// Stand-in for the maker's APM SDK (not served by any registry): follows the app's activities and tells the
// registered observers. It watches the application that Apm was initialised with, from the first
// register on.
package com.bytedance.apm.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.apm.Apm;
import com.bytedance.services.apm.api.IActivityLifeObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ActivityLifeObserver implements Application.ActivityLifecycleCallbacks {

    private static final ActivityLifeObserver INSTANCE = new ActivityLifeObserver();

    private final List<IActivityLifeObserver> observers = new CopyOnWriteArrayList<>();
    private volatile String topActivityClassName = "";
    private int startedCount;
    private boolean watching;

    private ActivityLifeObserver() {
    }

    public static ActivityLifeObserver getInstance() {
        return INSTANCE;
    }

    public synchronized void register(IActivityLifeObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
        Context context = Apm.getInstance().getContext();
        if (!watching && context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
            watching = true;
        }
    }

    /** The class name of the activity last resumed, "" before any. */
    public String getTopActivityClassName() {
        return topActivityClassName;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (IActivityLifeObserver o : observers) {
            o.onActivityCreated(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        for (IActivityLifeObserver o : observers) {
            o.onActivityStarted(activity);
            if (startedCount == 1) {
                o.onFront(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivityClassName = activity.getClass().getName();
        for (IActivityLifeObserver o : observers) {
            o.onActivityResume(activity);
            o.onChange(activity, null);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (IActivityLifeObserver o : observers) {
            o.onActivityPause(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount = Math.max(0, startedCount - 1);
        if (startedCount == 0) {
            for (IActivityLifeObserver o : observers) {
                o.onBackground(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
