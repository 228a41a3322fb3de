/*
 * Reports how long the feed recommend fragment took to reach its resumed state, through one shared
 * instance bound to the application context. resumeState starts at -1. monitorOnResumed sends the
 * stopwatch's elapsed milliseconds only in the main process and only while the state is 1, then
 * moves it to 2 so a repeat call reports nothing unless the state returns to 1.
 */
package com.ss.android.ugc.aweme.app;

import android.app.Application;
import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.google.common.base.Stopwatch;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.aweme.base.MonitorDispatcher;

import java.util.concurrent.TimeUnit;

public final class FeedPerformanceMonitor {
    private static final String TAG = "h";
    private static FeedPerformanceMonitor instance;
    private final Context context;
    private final boolean isMainProcess;
    private final Stopwatch stopwatch;
    private int resumeState;

    public static synchronized FeedPerformanceMonitor getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than an Activity or other short-lived context,
            // since the instance lives for the whole process.
            if (!(context instanceof Application)) {
                context = context.getApplicationContext();
            }
            instance = new FeedPerformanceMonitor(context);
        }
        return instance;
    }

    private FeedPerformanceMonitor(Context context) {
        this.resumeState = -1;
        this.context = context;
        this.isMainProcess = ToolUtils.isMainProcess(context);
        // Created unstarted, so elapsed reads zero until something starts it.
        this.stopwatch = Stopwatch.createUnstarted();
    }


    
    public final void monitorOnResumed() {
        if (this.isMainProcess && this.resumeState == 1) {
            MonitorDispatcher.monitorDirectOnTimer("aweme_app_performance", "feed_recommend_fragment_on_resumed", stopwatch.elapsed(TimeUnit.MILLISECONDS));
            this.resumeState = 2;
            Logger.d(TAG, "monitorFeedRecommendFragmentOnResume: " + stopwatch.toString());
        }
    }
}
