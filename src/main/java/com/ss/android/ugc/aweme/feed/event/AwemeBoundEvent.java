package com.ss.android.ugc.aweme.feed.event;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * Posted when an aweme was bound to the current feed page.
 */
public class AwemeBoundEvent {
    public final Aweme aweme;

    public AwemeBoundEvent(Aweme aweme) {
        this.aweme = aweme;
    }
}
