package com.ss.android.ugc.aweme.carplay.provider;

import android.content.Context;

import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.startup.inflater.CachedViewInflater;

/**
 * Builds three feed item views (the host's "carplay_item_feed" layout) for the main activity
 * ahead of time: the pager shows one page and keeps its neighbours.
 */
public class CarPlayFeedProviderImpl extends CachedViewInflater implements CarPlayFeedProvider {

    @Override
    protected int[] getLayouts(Context context) {
        return new int[]{customLayout(AwemeApplication.CARPLAY_ITEM_FEED_KEY)};
    }

    @Override
    protected int getCount() {
        return 3;
    }
}
