package com.ss.android.ugc.aweme.lego.registry;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ss.android.ugc.aweme.lego.ActivityInflater;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Inflaters by key class. An inflater builds views for one activity class ahead of time; it gets
 * the live instance of that activity when one has been recorded in activities.
 */
public final class InflaterRegistry {
    public Context context;
    /** Live activities by class, recorded by the activities themselves and by LifecycleCallbacks. */
    public final Map<Class<?>, WeakReference<Activity>> activities = new ConcurrentHashMap<>();

    private final Map<Class<?>, ActivityInflater> inflaters = new ConcurrentHashMap<>();
    private final Set<Class<?>> prepared = Collections.synchronizedSet(new HashSet<>());
    private final Set<Class<?>> inflated = Collections.synchronizedSet(new HashSet<>());

    public void register(Class<?> keyClazz, ActivityInflater inflater) {
        inflaters.put(keyClazz, inflater);
    }

    @SuppressWarnings("unchecked")
    public <T> T getInflater(Class<?> keyClazz) {
        return (T) inflaters.get(keyClazz);
    }

    /** Marks the key as wanted; only registered keys can be prepared. */
    public void prepare(Class<?> keyClazz) {
        if (inflaters.containsKey(keyClazz)) {
            prepared.add(keyClazz);
        }
    }

    public boolean isInflated(Class<?> keyClazz) {
        return inflated.contains(keyClazz);
    }

    /**
     * Runs the key's inflater once, with the live activity of its class if there is one. Unknown
     * keys and keys already inflated are skipped.
     */
    public void inflate(Class<?> keyClazz) {
        ActivityInflater inflater = inflaters.get(keyClazz);
        if (inflater == null || !inflated.add(keyClazz)) {
            return;
        }
        Activity binder = null;
        WeakReference<Activity> ref = activities.get(inflater.getActivityClass());
        if (ref != null) {
            binder = ref.get();
        }
        inflater.inflate(binder != null ? binder : context, binder);
    }

    /**
     * Records each created activity and forgets it when destroyed; the inflaters of a destroyed
     * activity's class may then run again for the next instance.
     */
    public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.put(activity.getClass(), new WeakReference<>(activity));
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

        @Override
        public void onActivityDestroyed(Activity activity) {
            WeakReference<Activity> ref = activities.get(activity.getClass());
            if (ref != null && ref.get() == activity) {
                activities.remove(activity.getClass());
            }
            Map<Class<?>, ActivityInflater> snapshot = new HashMap<>(inflaters);
            for (Map.Entry<Class<?>, ActivityInflater> entry : snapshot.entrySet()) {
                if (entry.getValue().getActivityClass() == activity.getClass()) {
                    inflated.remove(entry.getKey());
                }
            }
        }
    }
}
