package com.ss.android.ugc.aweme.utils;

import com.ss.android.ugc.aweme.lego.LegoScheduler;
import com.ss.android.ugc.aweme.startup.inflater.BackgroundInflater;
import com.ss.android.ugc.aweme.startup.inflater.DefaultInflater;
import com.ss.android.ugc.aweme.startup.inflater.DeferredInflater;
import com.ss.android.ugc.aweme.startup.inflater.LazyInflater;

/**
 * Posted by the main activity at the end of onCreate: queues the inflaters that AwemeApplication
 * registered but did not queue (content page, feed page, detail page, comment panel), now that
 * the activity they build for is live; each runs once.
 */
public final class UiTask implements Runnable {

    @Override
    public void run() {
        new LegoScheduler.PendingInflaters()
                .enqueueInflater(BackgroundInflater.class)
                .enqueueInflater(DefaultInflater.class)
                .enqueueInflater(LazyInflater.class)
                .enqueueInflater(DeferredInflater.class)
                .flushInflaters();
    }
}
