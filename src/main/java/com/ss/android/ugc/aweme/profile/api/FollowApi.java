/*
 * Builds a follow-action request URL from a user id, an action type and an optional relation
 * value. It runs the request through ApiClient and stamps the requested user id onto the returned
 * FollowStatus.
 */
package com.ss.android.ugc.aweme.profile.api;

import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.aweme.app.network.ApiClient;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;

public final class FollowApi {
    public static FollowStatus followUser(String userId, int actionType) {
        // -1 is the value meaning no relation, so the 'from' parameter is left off the URL.
        return followUser(userId, actionType, -1);
    }

    public static FollowStatus followUser(String userId, int actionType, int relationType) {
        UrlBuilder builder = new UrlBuilder("https://api.example/app/v1/commit/follow/user/");
        builder.addParam("user_id", userId);
        builder.addParam("type", actionType);
        if (relationType != -1) {
            builder.addParam("from", relationType);
        }
        FollowStatus status = ApiClient.execute(builder.toString(), FollowStatus.class, null, null);
        // The id comes from the argument rather than the response, and FollowPresenter later keys
        // its status cache by it.
        status.setUserId(userId);
        return status;
    }
}
