/*
 * Keeps process-wide startup flags in one lazily created singleton: whether a plugin loaded,
 * whether this is the first open, and whether a start crash was hit or fixed. isFirstOpen starts
 * true and the others start false. Most setters return the instance for chaining; setFirstOpen
 * returns nothing.
 */
package com.ss.android.ugc.aweme.app;

public class AppLifeCircleCacheManager {
    private static AppLifeCircleCacheManager sInstance;
    private boolean isFantsyPluginLoadSuccess;
    private boolean isFirstOpen = true;
    private boolean isFixedStartCrash = false;
    private boolean isHitStartCrash;

    /**
     * Double-checked creation: the lock is taken only while no instance exists, and the inner
     * check stops two threads from each creating one.
     */
    public static AppLifeCircleCacheManager getInstance() {
        AppLifeCircleCacheManager appLifeCircleCacheManager;
        if (sInstance != null) {
            appLifeCircleCacheManager = sInstance;
        } else {
            synchronized (AppLifeCircleCacheManager.class) {
                if (sInstance != null) {
                    appLifeCircleCacheManager = sInstance;
                } else {
                    sInstance = new AppLifeCircleCacheManager();
                    appLifeCircleCacheManager = sInstance;
                }
            }
        }
        return appLifeCircleCacheManager;
    }

    /**
     * Returns the field without creating it, so it is null until getInstance or setsInstance has
     * run.
     */
    public static AppLifeCircleCacheManager getsInstance() {
        return sInstance;
    }

    /**
     * Replaces the shared instance, and later getInstance calls return it; passing null makes the
     * next getInstance call create a fresh one.
     */
    public static void setsInstance(AppLifeCircleCacheManager sInstance) {
        AppLifeCircleCacheManager.sInstance = sInstance;
    }

    public boolean isFantsyPluginLoadSuccess() {
        return this.isFantsyPluginLoadSuccess;
    }

    public boolean isFirstOpen() {
        return this.isFirstOpen;
    }

    public boolean isFixedStartCrash() {
        return this.isFixedStartCrash;
    }

    public boolean isHitStartCrash() {
        return this.isHitStartCrash;
    }

    public AppLifeCircleCacheManager setFantsyPluginLoadSuccess(boolean fantsyPluginLoadSuccess) {
        this.isFantsyPluginLoadSuccess = fantsyPluginLoadSuccess;
        return this;
    }

    public void setFirstOpen(boolean firstOpen) {
        this.isFirstOpen = firstOpen;
    }

    public AppLifeCircleCacheManager setFixedStartCrash(boolean fixedStartCrash) {
        this.isFixedStartCrash = fixedStartCrash;
        return this;
    }

    public AppLifeCircleCacheManager setHitStartCrash(boolean hitStartCrash) {
        this.isHitStartCrash = hitStartCrash;
        return this;
    }
}
