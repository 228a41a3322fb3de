package com.ss.android.ugc.aweme.startup.inflater;

import android.content.Context;

import com.ss.android.ugc.aweme.app.AwemeApplication;

/**
 * The feed list page (the host's "fragment_feed" layout).
 */
public class DefaultInflater extends CachedViewInflater {

    @Override
    protected int[] getLayouts(Context context) {
        return new int[]{customLayout(AwemeApplication.FRAGMENT_FEED_KEY)};
    }
}
