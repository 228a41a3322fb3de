/*
 * Maps URL patterns to Routers and opens a URL by handing it to the first pattern that matches.
 * Routes come from registered RouteInitializers, which run lazily whenever the map is found empty.
 * Each pattern is bound to an ActivityRouter built on the static Application set by the
 * constructor. The instance also owns the ParamRegistry shared by RouteUrlBuilder, which records
 * types, and ActivityRouter, which consumes and clears them.
 */
package com.ss.android.ugc.aweme.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.common.utility.Logger;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.lego.LegoScheduler;
import com.ss.android.ugc.aweme.utils.AppExpireUtils;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Facade class for opening urls.
 */
public class RouterFacade {

    private static final String TAG = "com.ss.android.ugc.aweme.q.f";

    /**
     * Insertion order decides which pattern wins when several match a URL.
     */
    private static final LinkedHashMap<String, Router> routes = new LinkedHashMap<>();

    private static Application application;
    public static Set<RouteInitializer> initializers = new LinkedHashSet<>();

    public static volatile RouterFacade instance;

    /**
     * Submits the router init task when no instance exists yet, then makes sure routes are
     * registered before returning the current instance.
     */
    public static RouterFacade getInstance() {
        if (instance == null) {
            LegoScheduler.submitTask(AwemeApplication.getInstance().getRouterInitTask());
        }
        initRoutes();
        return instance;
    }

    /**
     * Locks on the route map so that concurrent first calls run the initializers once; a non-empty
     * map means registration already happened. If the initializers register nothing, they run
     * again on the next call.
     */
    private static void initRoutes() {
        synchronized (routes) {
            if (routes.size() != 0) {
                return;
            }
            for (RouteInitializer initializer : initializers) {
                initializer.register();
            }
        }
    }

    ParamRegistry paramTypes;

    public RouterFacade(Application application) {
        RouterFacade.application = application;
        paramTypes = new ParamRegistry();
    }

    /**
     * Call this after the constructor, since each router captures the static Application as its
     * fallback context. The first Router registered for a URL is kept and later ones are dropped,
     * though a new ActivityRouter is still built.
     */
    public static void register(String url, Class<? extends Activity> activity) {
        Logger.d(TAG, "add activity url " + url + " activity " + activity );
        Router router = new ActivityRouter(application, url, activity);
        if (routes.get(url) == null) {
            routes.put(url, router);
        }
    }

    /**
     * Returns false for an empty url or when no pattern matches, and otherwise returns the
     * router's result. Without an Activity, the target starts in a new task.
     */
    public static boolean open(String url) {
        Logger.d(TAG, "open url " + url);
        initRoutes();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Router r = null;
        for (String path : routes.keySet()) {
            if (UrlMatcher.matches(path, url)) {
                r = routes.get(path);
                break;
            }
        }
        if (!hasRouter(r, url)) {
            return false;
        }

        boolean result = r.open(url);
        return result;
    }

    /**
     * Uses the same lookup as open(String). Here the Activity is the launch context, which allows
     * start-for-result and custom transitions.
     */
    public static boolean open(Activity activity, String url) {
        Logger.d(TAG, "open url with activity " + url);
        initRoutes();
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Router r = null;
        for (String path : routes.keySet()) {
            if (UrlMatcher.matches(path, url)) {
                r = routes.get(path);
                break;
            }
        }
        if (!hasRouter(r, url)) {
            return false;
        }

        return r.open(activity, url);
    }

    private static boolean hasRouter(Router r, String url) {
        if (r == null) {
            // An unmatched URL is logged only in test mode; otherwise callers just see false.
            if(AppExpireUtils.isInTestMode()){
                Log.e(TAG,"No router matched! url " + url);
            }
            return false;
        }
        return true;
    }

    public interface RouteInitializer {
        void register();
    }
}
