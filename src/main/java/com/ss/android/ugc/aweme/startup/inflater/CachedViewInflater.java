package com.ss.android.ugc.aweme.startup.inflater;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.common.utility.Logger;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.lego.ActivityInflater;

import java.util.ArrayDeque;

/**
 * Base of the startup inflaters: when the scheduler runs one (on the lego handler thread), it
 * builds its layouts ahead of time. Views built for a live activity are kept and handed out once
 * by inflate/getView to a caller with that same activity as context; a caller with another
 * context, or finding none left, gets a freshly inflated view. Without a live activity the layouts
 * are only built and dropped, which loads their view classes and resources for the real inflation.
 * Layouts are laid out for a FrameLayout parent (attachToRoot false), so their root keeps its
 * layout params.
 */
public abstract class CachedViewInflater extends ActivityInflater {

    private static final String TAG = "CachedViewInflater";

    private final SparseArray<ArrayDeque<View>> cache = new SparseArray<>();

    /** The layouts to build, by id (0 entries, e.g. an absent custom resource, are skipped). */
    protected abstract int[] getLayouts(Context context);

    /** How many views of each layout to keep; 1 unless a list shows several at once. */
    protected int getCount() {
        return 1;
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return CarPlayMainActivity.class;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void inflate(Context context, Activity binder) {
        Context target = binder != null ? binder : context;
        if (target == null) {
            return;
        }
        for (int layoutId : getLayouts(target)) {
            if (layoutId == 0) {
                continue;
            }
            for (int i = 0; i < getCount(); i++) {
                try {
                    View view = build(target, layoutId);
                    if (binder != null) {
                        put(layoutId, view);
                    }
                } catch (RuntimeException e) {
                    // A layout that can't be built off the main thread is built on demand instead.
                    Logger.w(TAG, "preinflate failed: " + e);
                    return;
                }
            }
        }
    }

    /** A prebuilt view of layoutId for this context if there is one, else a new one. */
    public View inflate(Context context, int layoutId) {
        View view = take(context, layoutId);
        return view != null ? view : build(context, layoutId);
    }

    public View getView(Context context, int layoutId) {
        return inflate(context, layoutId);
    }

    /** Drops the kept views (e.g. when their activity is destroyed). */
    public synchronized void clear() {
        cache.clear();
    }

    /** The id of a layout the host maps by name, or 0 when it maps none. */
    protected static int customLayout(String key) {
        try {
            return AwemeApplication.getInstance().getCustomResource(key);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private synchronized void put(int layoutId, View view) {
        ArrayDeque<View> views = cache.get(layoutId);
        if (views == null) {
            views = new ArrayDeque<>();
            cache.put(layoutId, views);
        }
        views.add(view);
    }

    private synchronized View take(Context context, int layoutId) {
        ArrayDeque<View> views = cache.get(layoutId);
        if (views == null) {
            return null;
        }
        View view = views.poll();
        // A view built for an earlier activity instance is dropped, never reused.
        while (view != null && (view.getContext() != context || view.getParent() != null)) {
            view = views.poll();
        }
        return view;
    }

    private static View build(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }
}
