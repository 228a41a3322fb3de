/*
 * Null-tolerant checks on an Aweme: private status code 2 counts as friends-only, private status
 * code 1 counts as private, and author follow status 2 counts as mutual friend. Any null along the
 * way gives false.
 */
package com.ss.android.ugc.aweme.feed;

import com.ss.android.ugc.aweme.feed.model.Aweme;

public final class AwemeUtils {
    public static boolean isFriendsOnly(Aweme aweme) {
        return aweme != null && aweme.getStatus() != null && aweme.getStatus().getPrivateStatus() == 2;
    }

    public static boolean isPrivate(Aweme aweme) {
        return aweme != null && aweme.getStatus() != null && aweme.getStatus().getPrivateStatus() == 1;
    }

    public static boolean isMutualFriend(Aweme aweme) {
        return aweme != null && aweme.getAuthor() != null && aweme.getAuthor().getFollowStatus() == 2;
    }
}
