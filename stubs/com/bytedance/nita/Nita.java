// Stand-in for the maker's Nita async-inflation SDK (not served by any registry): holds the views
// whose layouts are inflated ahead of use and commits them, for each activity created, to the
// scheduler of their type (the app tree's NitaSchdulerFactory, found by name); views kept for an
// activity are dropped when it is destroyed. Without the scheduler, BaseAsyncView.getView
// inflates on the spot.
package com.bytedance.nita;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.nita.api.BaseAsyncView;
import com.bytedance.nita.api.INitaMonitor;
import com.bytedance.nita.api.INitaView;
import com.bytedance.nita.memory.MemoryManager;
import com.bytedance.nita.schduler.NitaSchduler;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Nita {

    private static final String TAG = "Nita";
    private static final String SCHEDULER_FACTORY = "com.bytedance.nita.schduler.NitaSchdulerFactory";

    public static final Nita INSTANCE = new Nita();

    public static volatile INitaMonitor nitaInflateMonitor;

    private final List<INitaView> views = new CopyOnWriteArrayList<>();
    private volatile WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private boolean callbacksRegistered;
    private Object schedulerFactory;
    private Method getSchduler;
    private boolean schedulerLookedUp;

    private Nita() {
    }

    public synchronized void init(Context context) {
        if (callbacksRegistered) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (!(app instanceof Application)) {
            Log.w(TAG, "no Application, views are inflated on demand only");
            return;
        }
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = new WeakReference<>(activity);
                for (INitaView view : views) {
                    commit(view, activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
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

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity.get() == activity) {
                    currentActivity = new WeakReference<>(null);
                }
                MemoryManager.clear(activity);
            }
        });
        callbacksRegistered = true;
    }

    /** Adds view; its layouts are inflated ahead of use for the current activity and later ones. */
    public void addNitaView(INitaView view) {
        if (view == null || views.contains(view)) {
            return;
        }
        views.add(view);
        Activity activity = currentActivity.get();
        if (activity != null) {
            commit(view, activity);
        }
    }

    public void setMonitor(INitaMonitor monitor) {
        nitaInflateMonitor = monitor;
    }

    /** Drops every view kept for later use. */
    public static void clearAll() {
        MemoryManager.clearAll();
    }

    private void commit(INitaView view, Activity activity) {
        NitaSchduler scheduler = schedulerFor(view);
        if (scheduler != null) {
            int count = view instanceof BaseAsyncView ? ((BaseAsyncView) view).getCount() : 1;
            scheduler.commitInflate(view, activity, count);
        }
    }

    private synchronized NitaSchduler schedulerFor(INitaView view) {
        if (!schedulerLookedUp) {
            schedulerLookedUp = true;
            try {
                Class<?> factory = Class.forName(SCHEDULER_FACTORY);
                schedulerFactory = factory.getField("INSTANCE").get(null);
                getSchduler = factory.getMethod("getSchduler", INitaView.class);
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "no scheduler factory, views are inflated on demand only");
            }
        }
        if (getSchduler == null) {
            return null;
        }
        try {
            return (NitaSchduler) getSchduler.invoke(schedulerFactory, view);
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.e(TAG, "no scheduler for " + view.viewTag(), e);
            return null;
        }
    }
}
