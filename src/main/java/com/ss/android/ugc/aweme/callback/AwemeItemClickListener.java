package com.ss.android.ugc.aweme.callback;

import android.view.View;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * Told when a video of a list is tapped; eventType names the list for the click's log event.
 */
public interface AwemeItemClickListener {
    void onItemClick(View view, Aweme aweme, String eventType);
}
