/*
 * Entry point that chooses between a prebuilt async view and ordinary inflation. init must run
 * first with an application context: it stores the config, starts Nita and sets logging. Until
 * then config is null, so inflate always falls back to InflateCore and preload does nothing.
 */
package com.by.inflate_lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.nita.Nita;
import com.bytedance.nita.utils.NitaExecutor;

public class AndInflater {
    static Context appContext;
    public static InflateConfig config;
    public static View inflate(Activity activity, int layoutId,
                               ViewGroup parent, boolean attachToRoot) {
        // Falls back to InflateCore when no config is set or when no async view is registered for
        // this layout id.
        if(config == null||AsyncViewRegistry.getViewById(layoutId)==null){
            return InflateCore.inflate(activity,layoutId,parent,attachToRoot);
        }
        View view = AsyncViewRegistry.getViewById(layoutId).getView(layoutId, activity);

        if (parent != null && attachToRoot) {
            // The view is attached with its own layout params and the parent is returned, matching
            // LayoutInflater's result when attaching.
            parent.addView(view, view.getLayoutParams());
            return parent;
        } else {
            return view;
        }
    }

    public static void init(Context context, InflateConfig config) {
        if (!(context instanceof Application)) {
            throw new IllegalStateException("context must be application");
        }
        AndInflater.appContext = context;
        AndInflater.config = config;
        Nita.INSTANCE.init(appContext);
        // Logging follows the prefetch flag, since the config has no separate logging switch.
        AndInflaterLog.setEnabled(config.isPrefetchEnabled());
    }

    // Only on API 24 and 25: creates a throwaway FrameLayout ahead of real inflation.
    public static void warmUpFrameLayout(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            new FrameLayout(context);
        }
    }

    public static void preload(Context context) {
        Log.d("devuser","preloadBoot");
        // Preloading needs a config with both async and preload enabled, and it runs on Nita's
        // work executor rather than the calling thread.
        if (config != null && config.isAsyncEnabled()&&config.isPreloadEnabled()) {
            NitaExecutor.INSTANCE.workExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    InflateCore.preloadViews();
                }
            });
        }
    }
}
