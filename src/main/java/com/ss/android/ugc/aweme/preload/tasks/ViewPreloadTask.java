package com.ss.android.ugc.aweme.preload.tasks;

import android.content.Context;

import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.startup.inflater.CachedViewInflater;

/**
 * Queued by the main activity: the feed switcher page (the host's "fragment_car_play_feed_change").
 */
public class ViewPreloadTask extends CachedViewInflater {

    @Override
    protected int[] getLayouts(Context context) {
        return new int[]{customLayout(AwemeApplication.FEED_CHANGE_LAYOUT_KEY)};
    }
}
