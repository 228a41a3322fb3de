package com.ss.android.ugc.aweme.utils;

import com.ss.android.ugc.aweme.profile.model.User;

/**
 * What a viewer may see of another user's relations (following/follower lists). allow_status 1
 * (the default) means the account opens its relations to others; 0 keeps them to itself.
 */
public final class UserPermissionUtils {
    private UserPermissionUtils() {
    }

    /** True when the lists belong to someone else whose account keeps its relations closed. */
    public static boolean isFollowRestricted(User user, boolean isMine) {
        return user != null && !isMine && user.getAllowStatus() == 0;
    }

    /** True when the server marks the user as blocked ("is_block"). */
    public static boolean isUserBlocked(User user) {
        return user != null && user.isBlock();
    }

    /** True when the user's lists cannot be shown at all: an unknown or blocked user. */
    public static boolean isFollowListHidden(User user) {
        return user == null || user.getUid() == null || user.isBlock();
    }
}
