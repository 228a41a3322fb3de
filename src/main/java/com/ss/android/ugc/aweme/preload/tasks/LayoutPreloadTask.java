package com.ss.android.ugc.aweme.preload.tasks;

import android.content.Context;

import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.startup.inflater.CachedViewInflater;

/**
 * Queued by the main activity: the feed list page (the host's "fragment_feed").
 */
public class LayoutPreloadTask extends CachedViewInflater {

    @Override
    protected int[] getLayouts(Context context) {
        return new int[]{customLayout(AwemeApplication.FRAGMENT_FEED_KEY)};
    }
}
