package com.ss.android.ugc.aweme.startup.inflater;

import android.content.Context;

import com.ss.android.ugc.aweme.app.AwemeApplication;

/**
 * The video detail page (the host's "fragment_detail" layout), opened later than the feed.
 */
public class LazyInflater extends CachedViewInflater {

    @Override
    protected int[] getLayouts(Context context) {
        return new int[]{customLayout(AwemeApplication.FRAGMENT_DETAIL_KEY)};
    }
}
