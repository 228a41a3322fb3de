package com.ss.android.ugc.aweme.startup.inflater;

import android.content.Context;

import com.ss.android.ugc.aweme.app.AwemeApplication;

/**
 * The feed switcher page (the host's "fragment_car_play_feed_change" layout), which
 * CarplayFeedChangeFragment takes with getView.
 */
public class FeedViewInflater extends CachedViewInflater {

    @Override
    protected int[] getLayouts(Context context) {
        return new int[]{customLayout(AwemeApplication.FEED_CHANGE_LAYOUT_KEY)};
    }
}
