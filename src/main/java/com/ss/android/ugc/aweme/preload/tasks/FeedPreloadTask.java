package com.ss.android.ugc.aweme.preload.tasks;

import android.content.Context;

import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.startup.inflater.CachedViewInflater;

/**
 * Queued by the main activity with the feed item provider: the video detail page (the host's
 * "fragment_detail").
 */
public class FeedPreloadTask extends CachedViewInflater {

    @Override
    protected int[] getLayouts(Context context) {
        return new int[]{customLayout(AwemeApplication.FRAGMENT_DETAIL_KEY)};
    }
}
