package com.ss.android.ugc.aweme.feed.event;

import com.ss.android.ugc.aweme.feed.ui.DisFollowAwemeLayout;

import java.lang.ref.WeakReference;

/**
 * Posted in a follow feed when the long-press panel is shown (showing = true) or hidden.
 */
public class FollowStatusEvent {
    public final boolean showing;
    /** The panel's disfollow layout (may be gone): set up for the author when the panel shows. */
    public final WeakReference<DisFollowAwemeLayout> layoutRef;
    /** When hidden: whether the user confirmed the unfollow rather than cancelling. */
    public final boolean confirmed;

    public FollowStatusEvent(boolean showing) {
        this(showing, null, false);
    }

    public FollowStatusEvent(boolean showing, DisFollowAwemeLayout layout, boolean confirmed) {
        this.showing = showing;
        this.layoutRef = new WeakReference<>(layout);
        this.confirmed = confirmed;
    }
}
