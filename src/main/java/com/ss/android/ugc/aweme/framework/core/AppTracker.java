/*
 * Process-wide singleton holding app-level values that Framework.init copies in at startup, plus
 * the activity currently in front. The setters for application, channel, flavor and debug are
 * package-private, so only classes in this package can change them; anyone can read them through
 * get(). The current activity is held weakly and can be replaced at any time by
 * setCurrentActivity.
 */
package com.ss.android.ugc.aweme.framework.core;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;

public class AppTracker {
    private Application mApplication;
    private String mChannel;
    /**
     * A weak reference lets a finished activity be garbage collected; after that,
     * getCurrentActivity returns null.
     */
    private WeakReference<Activity> mCurrentActivity;
    private String mFlavor;
    private boolean mDebug = false;

    /**
     * The JVM builds TRACKER the first time get() touches Holder, and class initialization makes
     * that creation thread-safe.
     */
    private static final class Holder {
        private static final AppTracker TRACKER = new AppTracker();
    }

    public static AppTracker get() {
        return Holder.TRACKER;
    }

    private AppTracker() {
    }

    void setChannel(String channel) {
        this.mChannel = channel;
    }

    void setDebug(boolean debug) {
        this.mDebug = debug;
    }

    void setFlavor(String flavor) {
        this.mFlavor = flavor;
    }

    /**
     * Each call replaces the previous reference.
     */
    public void setCurrentActivity(Activity activity) {
        this.mCurrentActivity = new WeakReference<>(activity);
    }

    void setApplication(Application application) {
        this.mApplication = application;
    }

    public Application getApplication() {
        return this.mApplication;
    }

    public String getChannel() {
        return this.mChannel;
    }

    public Activity getCurrentActivity() {
        WeakReference<Activity> weakReference = this.mCurrentActivity;
        // The reference is null before the first setCurrentActivity call, so null is returned then
        // as well as after collection.
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public String getFlavor() {
        return this.mFlavor;
    }

    public boolean isDebug() {
        return this.mDebug;
    }
}
