package com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The feed's pull-to-refresh layout: the AndroidX SwipeRefreshLayout under the name the feed
 * pages and their layouts use (setRefreshing, setOnRefreshListener, setProgressViewOffset).
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
