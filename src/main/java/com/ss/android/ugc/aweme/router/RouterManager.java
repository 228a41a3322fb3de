/*
 * Process-wide router that maps URL rules to IRouter handlers and opens a URL by handing it to the
 * first handler whose rule matches. init must run once before getInstance, which throws otherwise;
 * getInstance also runs the registered initializers while no rule is stored, so rules can be
 * registered lazily. The instance owns the RouterExtraTypes registry that RouterUrlBuilder fills
 * and ActivityRouter reads. The four open methods share one lookup: an empty URL returns false,
 * keys are tried in insertion order with UriUtils.match, and no match logs in debug builds and
 * returns false.
 */
package com.ss.android.ugc.aweme.router;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bytedance.common.utility.Logger;
import com.ss.android.ugc.aweme.framework.core.AppTracker;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public class RouterManager {
    private static final String TAG = RouterManager.class.getName();
    /**
     * Insertion order decides which rule wins when several rules match one URL.
     */
    private static final LinkedHashMap<String, IRouter> routerMap = new LinkedHashMap<>();
    /**
     * Set only in the constructor; passed as the context of every ActivityRouter added by
     * addActivityRouter.
     */
    private static Application mApp;
    private static RouterManager routerManager;
    /**
     * LinkedHashSet: initializers run in the order added, and adding the same one twice keeps one.
     */
    private static Set<IRouterInitializer> initializers = new LinkedHashSet<>();

    public interface IRouterInitializer {
        public void initialize();
    }

    private RouterExtraTypes mRouterExtraTypes;

    private RouterManager(Application app) {
        mApp = app;
        mRouterExtraTypes = new RouterExtraTypes();
    }

    /**
     * Keeps the first router registered for a URL; unlike addRouter, a second call with the same
     * url is ignored.
     */
    public static void addActivityRouter(String url, Class<? extends Activity> activity) {
        Logger.d(TAG, "add activity url " + url + " activity " + activity);
        ActivityRouter activityRouter = new ActivityRouter(mApp, url, activity);
        if (routerMap.get(url) == null) {
            routerMap.put(url, activityRouter);
        }
    }

    public static void addInitializer(IRouterInitializer initializer) {
        initializers.add(initializer);
    }

    /**
     * Returns false for a missing router, logging only when AppTracker reports a debug build.
     */
    private boolean alertError(IRouter router, String url) {
        if (null == router) {
            if (AppTracker.get().isDebug()) {
                Log.e(TAG, "No router matched! url " + url);
            }
            return false;
        }

        return true;
    }

    /**
     * Every call while routerMap is empty reruns all initializers; once one adds a rule, later
     * calls skip them.
     */
    public static RouterManager getInstance() {
        if (routerManager == null) {
            throw new RuntimeException("RouterManager need init first before use!");
        }

        initRouter();

        return routerManager;
    }

    /**
     * 添加 Router 管理类初始化方法
     */
    public static void init(Application app) {
        // Only the first Application passed is kept; later calls do nothing.
        if (routerManager == null) {
            synchronized (RouterManager.class) {
                if (routerManager == null) {
                    routerManager = new RouterManager(app);
                }
            }
        }
    }

    /**
     * Runs under the routerMap lock, so a second thread waits and then skips the initializers if
     * they added any rule.
     */
    private static void initRouter() {
        synchronized (routerMap) {
            if (routerMap.size() != 0) {
                return ;
            }
            for (IRouterInitializer initializer : initializers) {
                initializer.initialize();
            }
        }
    }

    /**
     * 添加自定义 Router （含 url 和 Router 映射）
     * @param router {@link IRouter}
     */
    public void addRouter(String url, IRouter router) {
        Logger.d(TAG, "add router " + url);
        // Overwrites any router already stored for this url, keeping its map position.
        routerMap.put(url, router);
    }

    public RouterExtraTypes getRouterExtraTypes() {
        return  this.mRouterExtraTypes;
    }

    /**
     * open scheme url
     * @param url scheme url
     * @return {@link IRouter#open(String)}
     */
    public boolean open(String url) {
        Logger.d(TAG, "open url " + url);
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        IRouter router = null;

        for (String routerKey : routerMap.keySet()) {
            if (UriUtils.match(routerKey, url)) {
                router = routerMap.get(routerKey);
                break;
            }
        }

        if (!alertError(router, url)) {
            return false;
        }

        return router.open(url);
    }

    /**
     * open scheme url for result
     * @param activity {@link Activity}
     * @param url scheme url
     * @param requestCode request code
     * @return {@link IRouter#open(Activity, String)}
     */
    public boolean openForResult(Activity activity, String url, int requestCode) {
        Logger.d(TAG, "open url with activity " + url);
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        IRouter router = null;

        for (String routerKey : routerMap.keySet()) {
            if (UriUtils.match(routerKey, url)) {
                router = routerMap.get(routerKey);
                break;
            }
        }

        if (!alertError(router, url)) {
            return false;
        }

        // The RESULT options are set on the shared router only for this open, then cleared so
        // later plain opens start normally. Other router types never receive the request code.
        if (router instanceof ActivityRouter) {
            ActivityRouter activityRouter = (ActivityRouter)router;
            ActivityRouterOptions options =
                    new ActivityRouterOptions.Builder().withStartType(ActivityRouterOptions.RESULT_START_TYPE).build();
            options.setRequestCode(requestCode);

            activityRouter.setRouterOptions(options);
            try {
                return activityRouter.open(activity, url);
            } finally {
                activityRouter.setRouterOptions(null);
            }
        } else {
            return router.open(activity, url);
        }
    }

    /**
     * 移除自定义 Router
     * @param url 对应的 url
     */
    public void removeRouter(String url) {
        // Removing rules down to none makes the next getInstance rerun the initializers.
        Logger.d(TAG, "remove router " + url);
        routerMap.remove(url);
    }

    /**
     * open scheme url
     * @param activity {@link Activity}
     * @param url scheme url
     * @return {@link IRouter#open(Activity, String)}
     */
    public boolean open(Activity activity, String url) {
        Logger.d(TAG, "open url with activity " + url);
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        IRouter router = null;

        for (String routerKey : routerMap.keySet()) {
            if (UriUtils.match(routerKey, url)) {
                router = routerMap.get(routerKey);
                break;
            }
        }

        if (!alertError(router, url)) {
            return false;
        }

        return router.open(activity, url);
    }

    /**
     * open scheme url with animator
     * @param sharedView animator with view
     */
    public boolean open(Activity activity, String url, View sharedView) {
        Logger.d(TAG, "open url with activity " + url);
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        IRouter router = null;

        for (String routerKey : routerMap.keySet()) {
            if (UriUtils.match(routerKey, url)) {
                router = routerMap.get(routerKey);
                break;
            }
        }

        if (!alertError(router, url)) {
            return false;
        }

        // Only this overload passes sharedView, which ActivityRouter uses for a scale-up start
        // when it has no options.
        return router.open(activity, url, sharedView);
    }
}
