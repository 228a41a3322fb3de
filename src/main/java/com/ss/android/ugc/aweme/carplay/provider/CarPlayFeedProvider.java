package com.ss.android.ugc.aweme.carplay.provider;

import android.content.Context;
import android.view.View;

/**
 * Hands out the feed's item views (FeedListAdapter asks for one per new page).
 */
public interface CarPlayFeedProvider {

    View inflate(Context context, int layoutId);
}
