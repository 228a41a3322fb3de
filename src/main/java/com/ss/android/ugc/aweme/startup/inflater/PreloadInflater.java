package com.ss.android.ugc.aweme.startup.inflater;

import android.content.Context;

import com.ss.android.ugc.aweme.app.AwemeApplication;

/**
 * Queued by AwemeApplication.init with StartupInflater: builds the feed item layout once ahead of
 * the first feed page.
 */
public class PreloadInflater extends CachedViewInflater {

    @Override
    protected int[] getLayouts(Context context) {
        return new int[]{customLayout(AwemeApplication.CARPLAY_ITEM_FEED_KEY)};
    }
}
