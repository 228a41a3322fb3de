package com.ss.android.ugc.aweme.following.model;

/**
 * Pages the users the given user follows.
 */
public class FollowingListModel extends FollowUserListModel {
    public FollowingListModel(String userId) {
        super(userId);
    }

    @Override
    protected String listName() {
        return "following";
    }
}
