package com.ss.android.ugc.aweme.feed.event;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * Posted when the feed pager settles on another aweme.
 */
public class CurrentAwemeChangedEvent {
    public final Aweme aweme;

    public CurrentAwemeChangedEvent(Aweme aweme) {
        this.aweme = aweme;
    }
}
