package com.ss.android.ugc.aweme.social.event;

import com.ss.android.ugc.aweme.profile.model.User;

/**
 * Posted on the EventBus when the viewer follows (status 1) or unfollows (status 0) a user, before
 * the request is sent.
 */
public class FollowStatusEvent {
    public final int status;
    public final User user;

    public FollowStatusEvent(int status, User user) {
        this.status = status;
        this.user = user;
    }
}
