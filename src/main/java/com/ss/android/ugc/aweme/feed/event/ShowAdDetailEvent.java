package com.ss.android.ugc.aweme.feed.event;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * Asks the main screen to show the ad mask for an ad aweme.
 */
public class ShowAdDetailEvent {
    public final Aweme aweme;

    public ShowAdDetailEvent(Aweme aweme) {
        this.aweme = aweme;
    }
}
