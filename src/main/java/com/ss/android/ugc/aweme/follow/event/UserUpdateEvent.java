package com.ss.android.ugc.aweme.follow.event;

import com.ss.android.ugc.aweme.profile.model.User;

/**
 * Posted when a user's relation to the signed-in user changed; action is the new follow status
 * (0: not followed).
 */
public class UserUpdateEvent {
    public final int action;
    public final User user;

    public UserUpdateEvent(int action, User user) {
        this.action = action;
        this.user = user;
    }
}
